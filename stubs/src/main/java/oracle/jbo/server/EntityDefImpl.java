// Stand-in for the ADF Business Components runtime (served by no registry): an entity definition,
// read from the entity's XML: its table, row class, attributes and association accessors.
package oracle.jbo.server;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.Key;

import org.w3c.dom.Element;

public class EntityDefImpl {
    private static final Map<String, EntityDefImpl> DEFS = new HashMap<>();

    final String table;
    final String rowClass;
    final List<AttributeDefImpl> attrs = new ArrayList<>();

    private EntityDefImpl(String name) {
        Element root = XmlDef.load(name, ".xml");
        table = root.getAttribute("DBObjectName");
        rowClass = root.getAttribute("RowClass");
        for (Element e : XmlDef.children(root)) {
            attrs.add(new AttributeDefImpl(e, attrs.size(), null));
        }
    }

    public static synchronized EntityDefImpl findDefObject(String name) {
        return DEFS.computeIfAbsent(name, EntityDefImpl::new);
    }

    EntityImpl newEntity(DBTransaction txn, Object[] values) {
        EntityImpl entity = (EntityImpl) XmlDef.newInstance(rowClass);
        entity.def = this;
        entity.txn = txn;
        entity.values = values;
        return entity;
    }

    /** A new entity, which its create method fills. */
    EntityImpl create(DBTransaction txn) {
        EntityImpl entity = newEntity(txn, new Object[attrs.size()]);
        entity.create(null);
        return entity;
    }

    /** The entity of the row that rs stands on: the transaction's own when it has it; null when removed. */
    EntityImpl load(DBTransaction txn, ResultSet rs) throws SQLException {
        Object[] values = new Object[attrs.size()];
        for (AttributeDefImpl a : attrs) {
            if (a.column != null) {
                values[a.index] = a.convert(rs.getObject(a.column));
            }
        }
        return txn.cached(this, values);
    }

    Key key(Object[] values) {
        List<Object> key = new ArrayList<>();
        for (AttributeDefImpl a : attrs) {
            if (a.primaryKey) {
                key.add(values[a.index]);
            }
        }
        return new Key(key.toArray());
    }

    /** The condition that finds a row by its primary key, one parameter per key attribute. */
    String whereKey() {
        List<String> terms = new ArrayList<>();
        for (AttributeDefImpl a : attrs) {
            if (a.primaryKey) {
                terms.add(a.column + " = ?");
            }
        }
        return String.join(" AND ", terms);
    }

    /** The entities that an association accessor of source reaches. */
    List<EntityImpl> related(EntityImpl source, AttributeDefImpl accessor) {
        EntityDefImpl target = findDefObject(accessor.target);
        List<String> terms = new ArrayList<>();
        List<Object> params = new ArrayList<>();
        for (String[] bind : accessor.binds) {
            terms.add(AttributeDefImpl.find(target.attrs, bind[0]).column + " = ?");
            params.add(source.getAttribute(bind[1]));
        }
        return source.txn.query("SELECT * FROM " + target.table + " WHERE " + String.join(" AND ", terms), params,
                                rs -> target.load(source.txn, rs));
    }
}
