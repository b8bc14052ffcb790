// Stand-in for the ADF Business Components runtime (served by no registry): a view object
// definition, read from its XML: query, bind variables, entity usage, attributes and accessors.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

public class ViewDefImpl {
    private static final Map<String, ViewDefImpl> DEFS = new HashMap<>();
    /** A named bind variable such as :bindTxnId (not a PostgreSQL cast such as ::text). */
    private static final Pattern BIND = Pattern.compile("(?<!:):(\\w+)");

    final String componentClass;
    final String rowClass;
    EntityDefImpl entity;
    /** The query with each bind variable turned into a JDBC parameter; null when the view object has none. */
    String sql;
    /** The bind variable of each JDBC parameter, in order. */
    final List<String> sqlBinds = new ArrayList<>();
    final List<AttributeDefImpl> attrs = new ArrayList<>();
    final Map<String, AttributeDefImpl> variables = new HashMap<>();

    private ViewDefImpl(String name) {
        Element root = XmlDef.load(name, ".xml");
        componentClass = root.hasAttribute("ComponentClass") ? root.getAttribute("ComponentClass")
            : ViewObjectImpl.class.getName();
        rowClass = root.hasAttribute("RowClass") ? root.getAttribute("RowClass") : ViewRowImpl.class.getName();
        for (Element e : XmlDef.children(root)) {
            switch (e.getTagName()) {
            case "EntityUsage":
                entity = EntityDefImpl.findDefObject(e.getAttribute("Entity"));
                break;
            case "Variable":
                variables.put(e.getAttribute("Name"), new AttributeDefImpl(e, -1, null));
                break;
            case "SQLQuery":
                StringBuffer jdbc = new StringBuffer();
                Matcher m = BIND.matcher(e.getTextContent());
                while (m.find()) {
                    sqlBinds.add(m.group(1));
                    m.appendReplacement(jdbc, "?");
                }
                sql = m.appendTail(jdbc).toString();
                break;
            default:
                attrs.add(new AttributeDefImpl(e, attrs.size(), entity));
            }
        }
    }

    public static synchronized ViewDefImpl findDefObject(String name) {
        return DEFS.computeIfAbsent(name, ViewDefImpl::new);
    }

    /** A new instance of the view object, of its component class, on the transaction. */
    ViewObjectImpl createInstance(DBTransaction txn) {
        ViewObjectImpl vo = (ViewObjectImpl) XmlDef.newInstance(componentClass);
        vo.def = this;
        vo.txn = txn;
        return vo;
    }
}
