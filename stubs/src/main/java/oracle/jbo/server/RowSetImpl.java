// Stand-in for the ADF Business Components runtime (served by no registry): rows with a current row.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import oracle.jbo.Row;
import oracle.jbo.RowSet;

public class RowSetImpl implements RowSet {
    final List<Row> rows = new ArrayList<>();
    /** Index of the current row, -1 for none. */
    int current = -1;

    RowSetImpl() {
    }

    RowSetImpl(List<? extends Row> rows) {
        this.rows.addAll(rows);
        current = rows.isEmpty() ? -1 : 0;
    }

    /** The rows; a view object runs its query first when it has not run yet. */
    List<Row> rows() {
        return rows;
    }

    public int getRowCount() {
        return rows().size();
    }

    public Row[] getAllRowsInRange() {
        return rows().toArray(new Row[0]);
    }

    public Row getRowAtRangeIndex(int index) {
        List<Row> all = rows();
        return index >= 0 && index < all.size() ? all.get(index) : null;
    }

    public Row getCurrentRow() {
        rows();
        return getRowAtRangeIndex(current);
    }

    public boolean setCurrentRow(Row row) {
        current = rows().indexOf(row);
        return current >= 0;
    }

    public Row[] getFilteredRows(String attrName, Object value) {
        return rows().stream().filter(r -> Objects.equals(r.getAttribute(attrName), value)).toArray(Row[]::new);
    }
}
