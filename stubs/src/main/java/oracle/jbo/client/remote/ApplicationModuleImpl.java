// Stand-in for the ADF Business Components runtime (served by no registry): the base of a client
// proxy, whose exported calls reach the server application module by method name and types.
package oracle.jbo.client.remote;

import java.lang.reflect.InvocationTargetException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

public class ApplicationModuleImpl implements ApplicationModule {
    private oracle.jbo.server.ApplicationModuleImpl server;

    /** Makes server the module that this proxy's calls reach. */
    public void connect(oracle.jbo.server.ApplicationModuleImpl server) {
        this.server = server;
    }

    /** Calls the server module's method of that name and parameter types (null for none). */
    protected Object riInvokeExportedMethod(Object caller, String methodName, String[] paramTypes, Object[] args) {
        try {
            Class<?>[] types = new Class<?>[paramTypes == null ? 0 : paramTypes.length];
            for (int i = 0; i < types.length; i++) {
                types[i] = Class.forName(paramTypes[i]);
            }
            return server.getClass().getMethod(methodName, types).invoke(server, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new JboException(e);
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }

    public ViewObject findViewObject(String name) {
        return server.findViewObject(name);
    }

    public void remove() {
        server.remove();
    }
}
