// Stand-in for the ADF Business Components runtime (served by no registry): what entities and view
// rows share: attributes by name go through the row class's accessors (getAttrInvokeAccessor).
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.JboException;
import oracle.jbo.Row;

public abstract class RowImpl implements Row {
    abstract List<AttributeDefImpl> attributeDefs();

    protected abstract Object getAttributeInternal(int index);

    protected abstract void setAttributeInternal(int index, Object value);

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        return getAttributeInternal(index);
    }

    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        setAttributeInternal(index, value);
    }

    public Object getAttribute(String name) {
        AttributeDefImpl a = AttributeDefImpl.find(attributeDefs(), name);
        try {
            return getAttrInvokeAccessor(a.index, a);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    /** Sets the attribute, the value converted to its type. */
    public void setAttribute(String name, Object value) {
        AttributeDefImpl a = AttributeDefImpl.find(attributeDefs(), name);
        try {
            setAttrInvokeAccessor(a.index, a.convert(value), a);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    public String[] getAttributeNames() {
        List<String> names = new ArrayList<>();
        for (AttributeDefImpl a : attributeDefs()) {
            if (a.target == null) {
                names.add(a.name);
            }
        }
        return names.toArray(new String[0]);
    }
}
