// Stand-in for the ADF Business Components runtime (served by no registry): a set of rows.
package oracle.jbo;

public interface RowSet extends RowIterator {
    /** The rows whose attribute attrName equals value. */
    Row[] getFilteredRows(String attrName, Object value);
}
