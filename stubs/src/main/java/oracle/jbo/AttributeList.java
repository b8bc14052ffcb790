// Stand-in for the ADF Business Components runtime (served by no registry): named attribute values.
package oracle.jbo;

public interface AttributeList {
    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    /** The names of the attributes, view accessors left out. */
    String[] getAttributeNames();
}
