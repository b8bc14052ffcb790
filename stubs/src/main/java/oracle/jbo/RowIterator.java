// Stand-in for the ADF Business Components runtime (served by no registry): rows with a current row.
package oracle.jbo;

public interface RowIterator {
    int getRowCount();

    Row[] getAllRowsInRange();

    /** The row at index (from 0), or null. */
    Row getRowAtRangeIndex(int index);

    Row getCurrentRow();

    boolean setCurrentRow(Row row);
}
