package zalterex.model.entity;

import oracle.jbo.server.EntityImpl;

/**
 * Entity object of a PR item (table MM$PR$ITM); its attributes are read and written through
 * MmPrItmVORowImpl.
 */
public class MmPrItmEOImpl extends EntityImpl {
    /**
     * This is the default constructor (do not remove).
     */
    public MmPrItmEOImpl() {
    }
}
