// Stand-in for the ADF Business Components runtime (served by no registry): a root application
// module with its view object instances and its transaction.
package oracle.jbo.server;

import java.util.HashMap;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ApplicationModuleImpl implements ApplicationModule {
    private final Map<String, ViewObjectImpl> viewObjects = new HashMap<>();
    private DBTransaction transaction;

    /** A root module of the definition's component class, with its view usages, on the transaction. */
    public static ApplicationModuleImpl createRoot(Element definition, DBTransaction transaction) {
        ApplicationModuleImpl am = (ApplicationModuleImpl) XmlDef.newInstance(definition.getAttribute("ComponentClass"));
        am.transaction = transaction;
        for (Element usage : XmlDef.children(definition)) {
            am.viewObjects.put(usage.getAttribute("Name"),
                               ViewDefImpl.findDefObject(usage.getAttribute("ViewObjectName")).createInstance(transaction));
        }
        return am;
    }

    public ViewObject findViewObject(String name) {
        return viewObjects.get(name);
    }

    public DBTransaction getDBTransaction() {
        return transaction;
    }

    public void remove() {
        transaction.disconnect();
    }
}
