// Stand-in for the ADF Business Components runtime (served by no registry): a view object instance.
package oracle.jbo;

public interface ViewObject extends RowSet {
    /** A new row; on an entity-based view object its entity is created too. */
    Row createRow();

    /** Puts row at the current position and makes it current. */
    void insertRow(Row row);
}
