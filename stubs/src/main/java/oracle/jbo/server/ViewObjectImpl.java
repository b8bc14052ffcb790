// Stand-in for the ADF Business Components runtime (served by no registry): a view object instance.
// It runs its definition's query with its bind variables and builds rows of the row class; one
// without a query holds only the rows created in it.
package oracle.jbo.server;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ViewObjectImpl extends RowSetImpl implements ViewObject {
    ViewDefImpl def;
    DBTransaction txn;
    private final Map<String, Object> variables = new HashMap<>();
    private boolean executed;

    /** The store of bind variables: one per instance, shared with the named where-clause parameters. */
    public ViewObjectImpl ensureVariableManager() {
        return this;
    }

    public Object getVariableValue(String name) {
        variable(name);
        return variables.get(name);
    }

    /** Sets the variable, the value converted to its declared type. */
    public void setVariableValue(String name, Object value) {
        variables.put(name, variable(name).convert(value));
    }

    public Object getNamedWhereClauseParam(String name) {
        return getVariableValue(name);
    }

    public void setNamedWhereClauseParam(String name, Object value) {
        setVariableValue(name, value);
    }

    private AttributeDefImpl variable(String name) {
        AttributeDefImpl v = def.variables.get(name);
        if (v == null) {
            throw new JboException("Bind variable not found: " + name);
        }
        return v;
    }

    public void executeQuery() {
        executed = true;
        if (def.sql != null) {
            List<Object> params = new ArrayList<>();
            for (String name : def.sqlBinds) {
                params.add(getVariableValue(name));
            }
            rows.clear();
            rows.addAll(txn.query(def.sql, params, this::fetch));
        }
        current = rows.isEmpty() ? -1 : 0;
    }

    @Override
    List<Row> rows() {
        if (!executed) {
            executeQuery();
        }
        return rows;
    }

    /** The row of the query's current result row; null when its entity was removed. */
    private Row fetch(ResultSet rs) throws SQLException {
        EntityImpl entity = def.entity == null ? null : def.entity.load(txn, rs);
        if (def.entity != null && entity == null) {
            return null;
        }
        ViewRowImpl row = newRow(entity);
        for (AttributeDefImpl a : def.attrs) {
            if (a.column != null && a.entityAttr == null) {
                row.slots[a.index] = a.convert(rs.getObject(a.column));
            }
        }
        return row;
    }

    private ViewRowImpl newRow(EntityImpl entity) {
        ViewRowImpl row = (ViewRowImpl) XmlDef.newInstance(def.rowClass);
        row.vo = this;
        row.entity = entity;
        row.slots = new Object[def.attrs.size()];
        return row;
    }

    public Row createRow() {
        return newRow(def.entity == null ? null : def.entity.create(txn));
    }

    public void insertRow(Row row) {
        List<Row> all = rows();
        current = Math.max(current, 0);
        all.add(current, row);
    }

    void removeRow(Row row) {
        Row currentRow = getCurrentRow();
        rows.remove(row);
        current = currentRow == row ? Math.min(current, rows.size() - 1) : rows.indexOf(currentRow);
    }
}
