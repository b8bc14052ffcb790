// Stand-in for the ADF Business Components runtime (served by no registry): its date-time domain.
package oracle.jbo.domain;

public class Timestamp extends java.sql.Timestamp {
    public Timestamp(long time) {
        super(time);
    }
}
