// Stand-in for the ADF Business Components runtime (served by no registry): an application module
// as its clients see it.
package oracle.jbo;

public interface ApplicationModule {
    ViewObject findViewObject(String name);

    /** Ends the module and its database connection. */
    void remove();
}
