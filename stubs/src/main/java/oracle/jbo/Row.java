// Stand-in for the ADF Business Components runtime (served by no registry): a row.
package oracle.jbo;

public interface Row extends AttributeList {
    void remove();
}
