// Stand-in for the ADF Business Components runtime (served by no registry): a row of a view object.
// An attribute's slot is its entity's attribute, a transient value, or for an accessor a row set
// of the target view object with its bind variables taken from this row.
package oracle.jbo.server;

import java.util.List;

public class ViewRowImpl extends RowImpl {
    ViewObjectImpl vo;
    EntityImpl entity;
    Object[] slots;

    /** The entity behind this row (a view object here has one entity usage). */
    public EntityImpl getEntity(int index) {
        return entity;
    }

    List<AttributeDefImpl> attributeDefs() {
        return vo.def.attrs;
    }

    protected Object getAttributeInternal(int index) {
        AttributeDefImpl a = vo.def.attrs.get(index);
        if (a.target != null) {
            ViewObjectImpl rowSet = ViewDefImpl.findDefObject(a.target).createInstance(vo.txn);
            for (String[] bind : a.binds) {
                rowSet.setVariableValue(bind[0], getAttribute(bind[1]));
            }
            return rowSet;
        }
        return a.entityAttr != null ? entity.getAttributeInternal(a.entityAttr.index) : slots[index];
    }

    protected void setAttributeInternal(int index, Object value) {
        AttributeDefImpl a = vo.def.attrs.get(index);
        if (a.entityAttr != null) {
            entity.setAttributeInternal(a.entityAttr.index, value);
        } else {
            slots[index] = value;
        }
    }

    public void remove() {
        if (entity != null) {
            entity.remove();
        }
        vo.removeRow(this);
    }
}
