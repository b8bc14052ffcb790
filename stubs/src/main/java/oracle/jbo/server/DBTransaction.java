// Stand-in for the ADF Business Components runtime (served by no registry): the transaction of a
// root application module, on one JDBC connection to PostgreSQL (which stands in for Oracle).
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.JboException;
import oracle.jbo.Key;

public class DBTransaction {
    /** Oracle's "begin ? := F(...);end;", which reaches PostgreSQL as the JDBC escape "{? = call F(...)}". */
    private static final Pattern FUNCTION_BLOCK = Pattern.compile("(?is)\\s*begin\\s*\\?\\s*:=\\s*(.*);\\s*end;\\s*");

    interface RowReader<T> {
        T read(ResultSet rs) throws SQLException;
    }

    private final Connection connection;
    /** Entities read or posted in this transaction, by definition and key. */
    private final Map<EntityDefImpl, Map<Key, EntityImpl>> entities = new HashMap<>();
    /** New, changed and removed entities, in the order of their first change. */
    private final Set<EntityImpl> changes = new LinkedHashSet<>();

    public DBTransaction(String url, String user, String password) {
        try {
            connection = DriverManager.getConnection(url, user, password);
            connection.setAutoCommit(false);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    public CallableStatement createCallableStatement(String stmt, int noRowsPrefetch) {
        Matcher block = FUNCTION_BLOCK.matcher(stmt);
        try {
            return connection.prepareCall(block.matches() ? "{? = call " + block.group(1) + "}" : stmt);
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    /** Posts every change through its entity's doDML, then commits. */
    public void commit() {
        try {
            for (EntityImpl e : changes) {
                e.post();
            }
            connection.commit();
        } catch (SQLException | RuntimeException e) {
            rollbackConnection();
            throw e instanceof RuntimeException ? (RuntimeException) e : new JboException((SQLException) e);
        }
        for (EntityImpl e : changes) {
            Map<Key, EntityImpl> cached = entities.computeIfAbsent(e.def, d -> new HashMap<>());
            cached.remove(e.key);
            if (e.status == EntityImpl.NEW || e.status == EntityImpl.MODIFIED) {
                e.key = e.def.key(e.values);
                e.status = EntityImpl.UNMODIFIED;
                cached.put(e.key, e);
            }
        }
        changes.clear();
    }

    /** Drops every change and every entity read. */
    public void rollback() {
        rollbackConnection();
        entities.clear();
        changes.clear();
    }

    private void rollbackConnection() {
        try {
            connection.rollback();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    void disconnect() {
        try {
            connection.close();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    void changed(EntityImpl entity) {
        changes.add(entity);
    }

    /** The entity with the key in values that this transaction holds, else a new unmodified one; null when removed. */
    EntityImpl cached(EntityDefImpl def, Object[] values) {
        EntityImpl entity = entities.computeIfAbsent(def, d -> new HashMap<>()).computeIfAbsent(def.key(values), key -> {
            EntityImpl e = def.newEntity(this, values);
            e.key = key;
            return e;
        });
        return entity.status == EntityImpl.DELETED ? null : entity;
    }

    /** The rows that reader makes of the query's result, nulls left out. */
    <T> List<T> query(String sql, List<?> params, RowReader<T> reader) {
        List<T> rows = new ArrayList<>();
        try (PreparedStatement st = prepare(sql, params); ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                T row = reader.read(rs);
                if (row != null) {
                    rows.add(row);
                }
            }
        } catch (SQLException e) {
            throw new JboException(e);
        }
        return rows;
    }

    void execute(String sql, List<?> params) {
        try (PreparedStatement st = prepare(sql, params)) {
            st.executeUpdate();
        } catch (SQLException e) {
            throw new JboException(e);
        }
    }

    private PreparedStatement prepare(String sql, List<?> params) throws SQLException {
        PreparedStatement st = connection.prepareStatement(sql);
        for (int i = 0; i < params.size(); i++) {
            st.setObject(i + 1, params.get(i));
        }
        return st;
    }
}
