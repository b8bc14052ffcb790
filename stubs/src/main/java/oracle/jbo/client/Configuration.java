// Stand-in for the ADF Business Components runtime (served by no registry): creates a root
// application module by the name of a configuration in the module's common/bc4j.xcfg.
package oracle.jbo.client;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.XmlDef;

import org.w3c.dom.Element;

public class Configuration {
    /**
     * A configuration with DeployPlatform "Remote" hands back the module's client proxy, whose calls
     * reach the server module; any other hands back the server module itself.
     */
    public static ApplicationModule createRootApplicationModule(String qualifiedAMDefName, String configName) {
        String pkg = qualifiedAMDefName.substring(0, qualifiedAMDefName.lastIndexOf('.'));
        Element config = XmlDef.children(XmlDef.load(pkg + ".common.bc4j", ".xcfg")).stream()
            .filter(c -> c.getAttribute("name").equals(configName)).findFirst()
            .orElseThrow(() -> new JboException("Configuration not found: " + configName));
        Element db = XmlDef.children(config).get(0);
        Element definition = XmlDef.load(qualifiedAMDefName, ".xml");
        ApplicationModuleImpl am = ApplicationModuleImpl.createRoot(definition, new DBTransaction(
            db.getAttribute("JDBCURL"), db.getAttribute("User"), db.getAttribute("Password")));
        if (!"Remote".equals(config.getAttribute("DeployPlatform"))) {
            return am;
        }
        oracle.jbo.client.remote.ApplicationModuleImpl proxy =
            (oracle.jbo.client.remote.ApplicationModuleImpl) XmlDef.newInstance(definition.getAttribute("ClientProxyName"));
        proxy.connect(am);
        return proxy;
    }

    public static void releaseRootApplicationModule(ApplicationModule am, boolean remove) {
        if (remove) {
            am.remove();
        }
    }
}
