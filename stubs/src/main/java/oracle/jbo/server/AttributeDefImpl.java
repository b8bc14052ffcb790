// Stand-in for the ADF Business Components runtime (served by no registry): the definition of an
// attribute, a view accessor or a bind variable, read from a component's XML element.
package oracle.jbo.server;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import oracle.jbo.JboException;
import oracle.jbo.domain.Timestamp;

import org.w3c.dom.Element;

public class AttributeDefImpl {
    final String name;
    final int index;
    final Class<?> type;
    /** The table column or query column; null for a transient value or an accessor. */
    final String column;
    final boolean primaryKey;
    /** The entity attribute behind a view attribute, or null. */
    final AttributeDefImpl entityAttr;
    /** For an accessor: the view object or entity definition it reads, else null. */
    final String target;
    /** For an accessor: pairs of (bind variable or target attribute, attribute of this row). */
    final String[][] binds;

    AttributeDefImpl(Element e, int index, EntityDefImpl entity) {
        name = e.getAttribute("Name");
        this.index = index;
        entityAttr = e.hasAttribute("EntityAttrName") ? find(entity.attrs, e.getAttribute("EntityAttrName")) : null;
        try {
            type = entityAttr != null ? entityAttr.type
                : Class.forName(e.hasAttribute("Type") ? e.getAttribute("Type") : "java.lang.Object");
        } catch (ClassNotFoundException ex) {
            throw new JboException(ex);
        }
        column = entityAttr != null ? entityAttr.column : e.hasAttribute("ColumnName") ? e.getAttribute("ColumnName") : null;
        primaryKey = "true".equals(e.getAttribute("PrimaryKey"));
        target = e.hasAttribute("ViewObjectName") ? e.getAttribute("ViewObjectName")
            : e.hasAttribute("Entity") ? e.getAttribute("Entity") : null;
        binds = e.hasAttribute("Binds")
            ? Arrays.stream(e.getAttribute("Binds").trim().split("\\s+")).map(b -> b.split("=")).toArray(String[][]::new)
            : new String[0][];
    }

    static AttributeDefImpl find(List<AttributeDefImpl> attrs, String name) {
        for (AttributeDefImpl a : attrs) {
            if (a.name.equals(name)) {
                return a;
            }
        }
        throw new JboException("Attribute not found: " + name);
    }

    Object convert(Object value) {
        return convert(type, value);
    }

    /** value as the type: from another number, a date, or text (a Timestamp as yyyy-mm-dd [hh:mm:ss]). */
    public static Object convert(Class<?> type, Object value) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        String text = value.toString();
        if (type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(text);
        }
        if (type == BigDecimal.class) {
            return new BigDecimal(text);
        }
        if (type == Boolean.class) {
            return Boolean.valueOf(text);
        }
        if (type == Timestamp.class) {
            return new Timestamp(value instanceof java.util.Date ? ((java.util.Date) value).getTime()
                : java.sql.Timestamp.valueOf(text.length() == 10 ? text + " 00:00:00" : text).getTime());
        }
        if (type == String.class) {
            return text;
        }
        throw new JboException("Cannot convert " + text + " to " + type.getName());
    }
}
