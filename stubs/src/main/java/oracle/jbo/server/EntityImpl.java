// Stand-in for the ADF Business Components runtime (served by no registry): an entity, one row of
// its table, whose changes its transaction posts through doDML.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;

public class EntityImpl extends RowImpl {
    public static final int DML_INSERT = 1;
    public static final int DML_UPDATE = 2;
    public static final int DML_DELETE = 3;

    static final int UNMODIFIED = 0;
    static final int NEW = 1;
    static final int MODIFIED = 2;
    static final int DELETED = 3;
    /** New, then removed: never posted. */
    static final int DEAD = 4;

    EntityDefImpl def;
    DBTransaction txn;
    Object[] values;
    /** The primary key as the database holds it; null until the entity is posted. */
    Key key;
    int status = UNMODIFIED;

    public DBTransaction getDBTransaction() {
        return txn;
    }

    List<AttributeDefImpl> attributeDefs() {
        return def.attrs;
    }

    protected Object getAttributeInternal(int index) {
        AttributeDefImpl a = def.attrs.get(index);
        return a.target == null ? values[index] : new RowSetImpl(def.related(this, a));
    }

    /** A change locks an unmodified entity and marks it modified. */
    protected void setAttributeInternal(int index, Object value) {
        if (status == UNMODIFIED) {
            lock();
            status = MODIFIED;
            txn.changed(this);
        }
        values[index] = value;
    }

    /** Makes this a new entity of the transaction. */
    protected void create(AttributeList attributeList) {
        status = NEW;
        txn.changed(this);
    }

    public void remove() {
        if (status == NEW) {
            status = DEAD;
        } else {
            lock();
            status = DELETED;
            txn.changed(this);
        }
    }

    /** Locks the table row (SELECT ... FOR UPDATE). */
    public void lock() {
        txn.query("SELECT 1 FROM " + def.table + " WHERE " + def.whereKey() + " FOR UPDATE",
                  Arrays.asList(key.getKeyValues()), rs -> 1);
    }

    /** Writes this entity's row: INSERT, UPDATE of every column, or DELETE, by primary key. */
    protected void doDML(int operation, TransactionEvent e) {
        List<String> columns = new ArrayList<>();
        List<Object> params = new ArrayList<>();
        for (AttributeDefImpl a : def.attrs) {
            if (a.column != null && operation != DML_DELETE) {
                columns.add(a.column);
                params.add(values[a.index]);
            }
        }
        if (operation != DML_INSERT) {
            params.addAll(Arrays.asList(key.getKeyValues()));
        }
        String sql = operation == DML_INSERT
            ? "INSERT INTO " + def.table + " (" + String.join(", ", columns) + ") VALUES ("
              + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")"
            : operation == DML_UPDATE
            ? "UPDATE " + def.table + " SET " + String.join(" = ?, ", columns) + " = ? WHERE " + def.whereKey()
            : "DELETE FROM " + def.table + " WHERE " + def.whereKey();
        txn.execute(sql, params);
    }

    /** Posts this entity's change, if it has one to post. */
    void post() {
        if (status != DEAD) {
            doDML(status == NEW ? DML_INSERT : status == MODIFIED ? DML_UPDATE : DML_DELETE, new TransactionEvent());
        }
    }
}
