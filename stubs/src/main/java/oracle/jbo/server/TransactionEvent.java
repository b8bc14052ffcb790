// Stand-in for the ADF Business Components runtime (served by no registry): the event that a
// transaction's post passes to each entity's doDML.
package oracle.jbo.server;

public class TransactionEvent {
}
