package zalterex.model.entity;

import java.sql.CallableStatement;
import java.sql.SQLException;

import javax.el.ELContext;
import javax.el.ValueExpression;

import oracle.adf.share.ADFContext;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

import oracle.jdbc.OracleTypes;

/**
 * Entity object whose primary key is CldId, SlocId, OrgId, PrTxnId and WhId (see
 * createPrimaryKey). create fills that key from the page flow scope and the database. doDML adds
 * the PR number and the audit fields while posting.
 */
public class MmPrEOImpl extends EntityImpl {
    /**
     * AttributesEnum: enum for identifying attributes and accessors.
     */
    public enum AttributesEnum {
        /**
         * These constants must follow the attribute order of the entity definition. index() is
         * firstIndex plus ordinal, so moving a constant shifts the index of every constant after
         * it. With firstIndex 0, CldId is 0, PrNo is 6 and MmPrItm is 21.
         */
        CldId {
            public Object get(MmPrEOImpl obj) { return obj.getCldId(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setCldId((String)value); }
        },
        SlocId {
            public Object get(MmPrEOImpl obj) { return obj.getSlocId(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setSlocId((Integer)value); }
        },
        OrgId {
            public Object get(MmPrEOImpl obj) { return obj.getOrgId(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setOrgId((String)value); }
        },
        PrTxnId {
            public Object get(MmPrEOImpl obj) { return obj.getPrTxnId(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setPrTxnId((String)value); }
        },
        PrTxnDt {
            public Object get(MmPrEOImpl obj) { return obj.getPrTxnDt(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setPrTxnDt((Timestamp)value); }
        },
        FyId {
            public Object get(MmPrEOImpl obj) { return obj.getFyId(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setFyId((Integer)value); }
        },
        PrNo {
            public Object get(MmPrEOImpl obj) { return obj.getPrNo(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setPrNo((String)value); }
        },
        PrDt {
            public Object get(MmPrEOImpl obj) { return obj.getPrDt(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setPrDt((Timestamp)value); }
        },
        RqmtAreaId {
            public Object get(MmPrEOImpl obj) { return obj.getRqmtAreaId(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setRqmtAreaId((Integer)value); }
        },
        PrType {
            public Object get(MmPrEOImpl obj) { return obj.getPrType(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setPrType((Integer)value); }
        },
        PrStat {
            public Object get(MmPrEOImpl obj) { return obj.getPrStat(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setPrStat((Integer)value); }
        },
        AuthStat {
            public Object get(MmPrEOImpl obj) { return obj.getAuthStat(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setAuthStat((String)value); }
        },
        UsrIdCreate {
            public Object get(MmPrEOImpl obj) { return obj.getUsrIdCreate(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setUsrIdCreate((Integer)value); }
        },
        UsrIdCreateDt {
            public Object get(MmPrEOImpl obj) { return obj.getUsrIdCreateDt(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setUsrIdCreateDt((Timestamp)value); }
        },
        UsrIdMod {
            public Object get(MmPrEOImpl obj) { return obj.getUsrIdMod(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setUsrIdMod((Integer)value); }
        },
        UsrIdModDt {
            public Object get(MmPrEOImpl obj) { return obj.getUsrIdModDt(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setUsrIdModDt((Timestamp)value); }
        },
        WhId {
            public Object get(MmPrEOImpl obj) { return obj.getWhId(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setWhId((String)value); }
        },
        ReqdDt {
            public Object get(MmPrEOImpl obj) { return obj.getReqdDt(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setReqdDt((Timestamp)value); }
        },
        PrStatDt {
            public Object get(MmPrEOImpl obj) { return obj.getPrStatDt(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setPrStatDt((Timestamp)value); }
        },
        DocIdSrc {
            public Object get(MmPrEOImpl obj) { return obj.getDocIdSrc(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setDocIdSrc((String)value); }
        },
        DocDtSrc {
            public Object get(MmPrEOImpl obj) { return obj.getDocDtSrc(); }
            public void put(MmPrEOImpl obj, Object value) { obj.setDocDtSrc((Timestamp)value); }
        },
        MmPrItm {
            public Object get(MmPrEOImpl obj) { return obj.getMmPrItm(); }
            // MmPrItm has no typed setter, so put writes through setAttributeInternal at its
            // index.
            public void put(MmPrEOImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
        };
        private static AttributesEnum[] vals = null;
        private static int firstIndex = 0;

        public abstract Object get(MmPrEOImpl object);
        public abstract void put(MmPrEOImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        /**
         * One past the last index handled here, for example 0 + 22 = 22.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        /**
         * values() returns a new array on each call, so the result is cached in vals. Any thread
         * that still sees null just builds an equal array.
         */
        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * These are resolved once, at class load, from the enum, so they follow any reordering of its
     * constants.
     */
    public static final int CLDID = AttributesEnum.CldId.index();
    public static final int SLOCID = AttributesEnum.SlocId.index();
    public static final int ORGID = AttributesEnum.OrgId.index();
    public static final int PRTXNID = AttributesEnum.PrTxnId.index();
    public static final int PRTXNDT = AttributesEnum.PrTxnDt.index();
    public static final int FYID = AttributesEnum.FyId.index();
    public static final int PRNO = AttributesEnum.PrNo.index();
    public static final int PRDT = AttributesEnum.PrDt.index();
    public static final int RQMTAREAID = AttributesEnum.RqmtAreaId.index();
    public static final int PRTYPE = AttributesEnum.PrType.index();
    public static final int PRSTAT = AttributesEnum.PrStat.index();
    public static final int AUTHSTAT = AttributesEnum.AuthStat.index();
    public static final int USRIDCREATE = AttributesEnum.UsrIdCreate.index();
    public static final int USRIDCREATEDT = AttributesEnum.UsrIdCreateDt.index();
    public static final int USRIDMOD = AttributesEnum.UsrIdMod.index();
    public static final int USRIDMODDT = AttributesEnum.UsrIdModDt.index();
    public static final int WHID = AttributesEnum.WhId.index();
    public static final int REQDDT = AttributesEnum.ReqdDt.index();
    public static final int PRSTATDT = AttributesEnum.PrStatDt.index();
    public static final int DOCIDSRC = AttributesEnum.DocIdSrc.index();
    public static final int DOCDTSRC = AttributesEnum.DocDtSrc.index();
    public static final int MMPRITM = AttributesEnum.MmPrItm.index();

    /**
     * This is the default constructor (do not remove).
     */
    public MmPrEOImpl() {
    }

    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The string must match the full name of the entity definition.
        return EntityDefImpl.findDefObject("zalterex.model.entity.MmPrEO");
    }

    /**
     * Gets the attribute value for CLD_ID, using the alias name CldId.
     * @return the value of CLD_ID
     */
    public String getCldId() {
        return (String) getAttributeInternal(CLDID);
    }

    /**
     * Sets <code>value</code> as attribute value for CLD_ID, using the alias name CldId.
     * @param value value to set the CLD_ID
     */
    public void setCldId(String value) {
        setAttributeInternal(CLDID, value);
    }

    /**
     * Gets the attribute value for SLOC_ID, using the alias name SlocId.
     * @return the value of SLOC_ID
     */
    public Integer getSlocId() {
        return (Integer) getAttributeInternal(SLOCID);
    }

    /**
     * Sets <code>value</code> as attribute value for SLOC_ID, using the alias name SlocId.
     * @param value value to set the SLOC_ID
     */
    public void setSlocId(Integer value) {
        setAttributeInternal(SLOCID, value);
    }

    /**
     * Gets the attribute value for ORG_ID, using the alias name OrgId.
     * @return the value of ORG_ID
     */
    public String getOrgId() {
        return (String) getAttributeInternal(ORGID);
    }

    /**
     * Sets <code>value</code> as attribute value for ORG_ID, using the alias name OrgId.
     * @param value value to set the ORG_ID
     */
    public void setOrgId(String value) {
        setAttributeInternal(ORGID, value);
    }

    /**
     * Gets the attribute value for PR_TXN_ID, using the alias name PrTxnId.
     * @return the value of PR_TXN_ID
     */
    public String getPrTxnId() {
        return (String) getAttributeInternal(PRTXNID);
    }

    /**
     * Sets <code>value</code> as attribute value for PR_TXN_ID, using the alias name PrTxnId.
     * @param value value to set the PR_TXN_ID
     */
    public void setPrTxnId(String value) {
        setAttributeInternal(PRTXNID, value);
    }

    /**
     * Gets the attribute value for PR_TXN_DT, using the alias name PrTxnDt.
     * @return the value of PR_TXN_DT
     */
    public Timestamp getPrTxnDt() {
        return (Timestamp) getAttributeInternal(PRTXNDT);
    }

    /**
     * Sets <code>value</code> as attribute value for PR_TXN_DT, using the alias name PrTxnDt.
     * @param value value to set the PR_TXN_DT
     */
    public void setPrTxnDt(Timestamp value) {
        setAttributeInternal(PRTXNDT, value);
    }

    /**
     * Gets the attribute value for FY_ID, using the alias name FyId.
     * @return the value of FY_ID
     */
    public Integer getFyId() {
        return (Integer) getAttributeInternal(FYID);
    }

    /**
     * Sets <code>value</code> as attribute value for FY_ID, using the alias name FyId.
     * @param value value to set the FY_ID
     */
    public void setFyId(Integer value) {
        setAttributeInternal(FYID, value);
    }

    /**
     * Gets the attribute value for PR_NO, using the alias name PrNo.
     * @return the value of PR_NO
     */
    public String getPrNo() {
        return (String) getAttributeInternal(PRNO);
    }

    /**
     * Sets <code>value</code> as attribute value for PR_NO, using the alias name PrNo.
     * @param value value to set the PR_NO
     */
    public void setPrNo(String value) {
        setAttributeInternal(PRNO, value);
    }

    /**
     * Gets the attribute value for PR_DT, using the alias name PrDt.
     * @return the value of PR_DT
     */
    public Timestamp getPrDt() {
        return (Timestamp) getAttributeInternal(PRDT);
    }

    /**
     * Sets <code>value</code> as attribute value for PR_DT, using the alias name PrDt.
     * @param value value to set the PR_DT
     */
    public void setPrDt(Timestamp value) {
        setAttributeInternal(PRDT, value);
    }

    /**
     * Gets the attribute value for RQMT_AREA_ID, using the alias name RqmtAreaId.
     * @return the value of RQMT_AREA_ID
     */
    public Integer getRqmtAreaId() {
        return (Integer) getAttributeInternal(RQMTAREAID);
    }

    /**
     * Sets <code>value</code> as attribute value for RQMT_AREA_ID, using the alias name RqmtAreaId.
     * @param value value to set the RQMT_AREA_ID
     */
    public void setRqmtAreaId(Integer value) {
        setAttributeInternal(RQMTAREAID, value);
    }

    /**
     * Gets the attribute value for PR_TYPE, using the alias name PrType.
     * @return the value of PR_TYPE
     */
    public Integer getPrType() {
        return (Integer) getAttributeInternal(PRTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for PR_TYPE, using the alias name PrType.
     * @param value value to set the PR_TYPE
     */
    public void setPrType(Integer value) {
        setAttributeInternal(PRTYPE, value);
    }

    /**
     * Gets the attribute value for PR_STAT, using the alias name PrStat.
     * @return the value of PR_STAT
     */
    public Integer getPrStat() {
        return (Integer) getAttributeInternal(PRSTAT);
    }

    /**
     * Sets <code>value</code> as attribute value for PR_STAT, using the alias name PrStat.
     * @param value value to set the PR_STAT
     */
    public void setPrStat(Integer value) {
        setAttributeInternal(PRSTAT, value);
    }

    /**
     * Gets the attribute value for AUTH_STAT, using the alias name AuthStat.
     * @return the value of AUTH_STAT
     */
    public String getAuthStat() {
        return (String) getAttributeInternal(AUTHSTAT);
    }

    /**
     * Sets <code>value</code> as attribute value for AUTH_STAT, using the alias name AuthStat.
     * @param value value to set the AUTH_STAT
     */
    public void setAuthStat(String value) {
        setAttributeInternal(AUTHSTAT, value);
    }

    /**
     * Gets the attribute value for USR_ID_CREATE, using the alias name UsrIdCreate.
     * @return the value of USR_ID_CREATE
     */
    public Integer getUsrIdCreate() {
        return (Integer) getAttributeInternal(USRIDCREATE);
    }

    /**
     * Sets <code>value</code> as attribute value for USR_ID_CREATE, using the alias name UsrIdCreate.
     * @param value value to set the USR_ID_CREATE
     */
    public void setUsrIdCreate(Integer value) {
        setAttributeInternal(USRIDCREATE, value);
    }

    /**
     * Gets the attribute value for USR_ID_CREATE_DT, using the alias name UsrIdCreateDt.
     * @return the value of USR_ID_CREATE_DT
     */
    public Timestamp getUsrIdCreateDt() {
        return (Timestamp) getAttributeInternal(USRIDCREATEDT);
    }

    /**
     * Sets <code>value</code> as attribute value for USR_ID_CREATE_DT, using the alias name UsrIdCreateDt.
     * @param value value to set the USR_ID_CREATE_DT
     */
    public void setUsrIdCreateDt(Timestamp value) {
        setAttributeInternal(USRIDCREATEDT, value);
    }

    /**
     * Gets the attribute value for USR_ID_MOD, using the alias name UsrIdMod.
     * @return the value of USR_ID_MOD
     */
    public Integer getUsrIdMod() {
        return (Integer) getAttributeInternal(USRIDMOD);
    }

    /**
     * Sets <code>value</code> as attribute value for USR_ID_MOD, using the alias name UsrIdMod.
     * @param value value to set the USR_ID_MOD
     */
    public void setUsrIdMod(Integer value) {
        setAttributeInternal(USRIDMOD, value);
    }

    /**
     * Gets the attribute value for USR_ID_MOD_DT, using the alias name UsrIdModDt.
     * @return the value of USR_ID_MOD_DT
     */
    public Timestamp getUsrIdModDt() {
        return (Timestamp) getAttributeInternal(USRIDMODDT);
    }

    /**
     * Sets <code>value</code> as attribute value for USR_ID_MOD_DT, using the alias name UsrIdModDt.
     * @param value value to set the USR_ID_MOD_DT
     */
    public void setUsrIdModDt(Timestamp value) {
        setAttributeInternal(USRIDMODDT, value);
    }

    /**
     * Gets the attribute value for WH_ID, using the alias name WhId.
     * @return the value of WH_ID
     */
    public String getWhId() {
        return (String) getAttributeInternal(WHID);
    }

    /**
     * Sets <code>value</code> as attribute value for WH_ID, using the alias name WhId.
     * @param value value to set the WH_ID
     */
    public void setWhId(String value) {
        setAttributeInternal(WHID, value);
    }

    /**
     * Gets the attribute value for REQD_DT, using the alias name ReqdDt.
     * @return the value of REQD_DT
     */
    public Timestamp getReqdDt() {
        return (Timestamp) getAttributeInternal(REQDDT);
    }

    /**
     * Sets <code>value</code> as attribute value for REQD_DT, using the alias name ReqdDt.
     * @param value value to set the REQD_DT
     */
    public void setReqdDt(Timestamp value) {
        setAttributeInternal(REQDDT, value);
    }

    /**
     * Gets the attribute value for PR_STAT_DT, using the alias name PrStatDt.
     * @return the value of PR_STAT_DT
     */
    public Timestamp getPrStatDt() {
        return (Timestamp) getAttributeInternal(PRSTATDT);
    }

    /**
     * Sets <code>value</code> as attribute value for PR_STAT_DT, using the alias name PrStatDt.
     * @param value value to set the PR_STAT_DT
     */
    public void setPrStatDt(Timestamp value) {
        setAttributeInternal(PRSTATDT, value);
    }

    /**
     * Gets the attribute value for DOC_ID_SRC, using the alias name DocIdSrc.
     * @return the value of DOC_ID_SRC
     */
    public String getDocIdSrc() {
        return (String) getAttributeInternal(DOCIDSRC);
    }

    /**
     * Sets <code>value</code> as attribute value for DOC_ID_SRC, using the alias name DocIdSrc.
     * @param value value to set the DOC_ID_SRC
     */
    public void setDocIdSrc(String value) {
        setAttributeInternal(DOCIDSRC, value);
    }

    /**
     * Gets the attribute value for DOC_DT_SRC, using the alias name DocDtSrc.
     * @return the value of DOC_DT_SRC
     */
    public Timestamp getDocDtSrc() {
        return (Timestamp) getAttributeInternal(DOCDTSRC);
    }

    /**
     * Sets <code>value</code> as attribute value for DOC_DT_SRC, using the alias name DocDtSrc.
     * @param value value to set the DOC_DT_SRC
     */
    public void setDocDtSrc(Timestamp value) {
        setAttributeInternal(DOCDTSRC, value);
    }

    /**
     * @param index index of the attribute to get.
     * @return the attribute value
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indices in the range [firstIndex, count), here 0 to 21, go to the typed getters through
        // the enum. Any other index falls back to the framework.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * @param index index of the attribute to set.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // This uses the same range as the getter. The return keeps super from setting the value a
        // second time.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }


    /**
     * @return the associated entity oracle.jbo.RowIterator.
     */
    public RowIterator getMmPrItm() {
        // Returns the rows reached through the MmPrItm accessor.
        return (RowIterator) getAttributeInternal(MMPRITM);
    }

    /**
     * Creates a Key object based on given key constituents.
     * @return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(String cldId, Integer slocId,
                                       String orgId, String prTxnId,
                                       String whId) {
        // Values must follow the key attribute order CldId, SlocId, OrgId, PrTxnId, WhId. A Key
        // built in another order will not match the row.
        return new Key(new Object[] { cldId, slocId, orgId, prTxnId, whId });
    }

    /**
     * Defaults the key attributes from the page flow scope, a new transaction id and the user's warehouse.
     * @param attributeList list of attribute names/values to initialize the row
     */
    @Override
    protected void create(AttributeList attributeList) {
        // All four page flow scope values must be present. evaluateEL calls toString on the
        // result, so a missing value fails with a NullPointerException. A non-numeric service
        // location or user fails parseInt with a NumberFormatException.
        Integer sloc_id = Integer.parseInt(evaluateEL("#{pageFlowScope.GLBL_APP_SERV_LOC}").toString());
        String org_id = (String)evaluateEL("#{pageFlowScope.GLBL_APP_USR_ORG}");
        String cld_id =(String)evaluateEL("#{pageFlowScope.GLBL_APP_CLD_ID}");
        Integer userId = Integer.parseInt(evaluateEL("#{pageFlowScope.GLBL_APP_USR}").toString());

        // The transaction id comes from the database, so each new row costs one round trip here.
        // The fourth argument is passed as a fixed integer.
        String txnId = (String)callStoredFunction(OracleTypes.VARCHAR,
                                 "app.pkg_app.get_txn_id (?,?,?,?,?)",
                                 new Object[] {userId,org_id,sloc_id,new Integer(18514),
                                               cld_id});
        // Together with WhId below, these fill all five key attributes used by createPrimaryKey.
        // All of them are set before super.create runs.
        this.setSlocId(sloc_id);
        this.setOrgId(org_id);
        this.setCldId(cld_id);
        // FyId is always 1 on a new row and is not taken from the page flow scope.
        this.setFyId(1);
        this.setPrTxnId(txnId);
        this.setPrTxnDt(new Timestamp(System.currentTimeMillis()));

       // WhId is part of the key and is looked up from the cloud, location, organisation and user.
       // Whatever MM.GET_WH_ID returns, null included, becomes the key value.
       String whId = (String)callStoredFunction(OracleTypes.VARCHAR,"MM.GET_WH_ID(?,?,?,?)", new Object[]{ cld_id,sloc_id,org_id,userId
                                });
       this.setWhId(whId);

        // Called last, after the defaults above have been set.
        super.create(attributeList);
    }

       public void remove() {
        super.remove();
    }

    /**
     * Row locking is skipped for this entity.
     */
    public void lock() {

    }

    @Override
    protected void doDML(int operation, TransactionEvent e) {
        // These values are read for every operation, delete included, so posting a delete also
        // needs the page flow scope values. A failure here stops the post before any statement
        // runs.
        Integer userId = Integer.parseInt(evaluateEL("#{pageFlowScope.GLBL_APP_USR}").toString());
        Integer sloc_id = Integer.valueOf(evaluateEL("#{pageFlowScope.GLBL_APP_SERV_LOC}").toString());
        String org_id = (String)evaluateEL("#{pageFlowScope.GLBL_APP_USR_ORG}");
        String cld_id =(String)evaluateEL("#{pageFlowScope.GLBL_APP_CLD_ID}");
          // PrNo is drawn only on insert, at post time, so a row created and then discarded never
          // consumes a number.
          if (operation == DML_INSERT)
          {
            String tableName="MM$PR";
            // Arguments go in this order: service location, cloud id, organisation, table name, a
            // null, and 1. The table name is fixed to MM$PR.
            String prNo = (String)callStoredFunction(OracleTypes.VARCHAR,"MM.FN_MM_GEN_ID(?,?,?,?,?,?)", new Object[]{ sloc_id,cld_id, org_id,tableName,null,1
                                    });

            // Attributes set here, before super.doDML, are written by the same INSERT statement.
            this.setPrNo(prNo);
              this.setUsrIdCreate(userId);
              this.setUsrIdCreateDt(new Timestamp(System.currentTimeMillis()));
              // On insert, the creating user is also recorded as the last modifier.
              this.setUsrIdMod(userId);
            // Each timestamp comes from its own currentTimeMillis call, so the create, status and
            // modify dates can differ by a few milliseconds.
            this.setPrStatDt(new Timestamp(System.currentTimeMillis()));
              this.setUsrIdModDt(new Timestamp(System.currentTimeMillis()));

          }
          // An update sets only the modifier fields. The creation fields and PrNo keep their
          // values.
          if (operation == DML_UPDATE) {
              this.setUsrIdMod(userId);
              this.setUsrIdModDt(new Timestamp(System.currentTimeMillis()));
          }
          // Runs after the setters above, so their values are part of the statement.
          super.doDML(operation, e);
      }

    /**
     * Resolves an EL expression against the current ADFContext. The result is always a String
     * because toString is applied. An expression that resolves to null throws a
     * NullPointerException instead of returning null.
     */
    public static Object evaluateEL(String el) {
      ADFContext adfCtx = ADFContext.getCurrent();
      ELContext elContext = adfCtx.getELContext();
      ValueExpression valueExp =
        adfCtx.getExpressionFactory().createValueExpression(elContext, el,
                                                            Object.class);
      return valueExp.getValue(elContext).toString();
    }

    /**
     * Wraps stmt in the anonymous PL/SQL block "begin ? := stmt;end;". stmt is inserted as text;
     * only bindVars are bound as parameters.
     */
    protected Object callStoredFunction(int sqlReturnType, String stmt,
                                      Object[] bindVars) {
    CallableStatement st = null;
    try {
    //Create statement
    st =
        getDBTransaction().createCallableStatement("begin ? := " + stmt + ";end;",
                                                   0);
    //Register the first bind variable for the return value
    st.registerOutParameter(1, sqlReturnType);
    //Set the bind variables
    if (bindVars != null) {
      // Position 1 holds the return value, so bindVars[z] goes to position z + 2. For example, the
      // five arguments of get_txn_id take positions 2 to 6. A null bindVars binds nothing.
      for (int z = 0; z < bindVars.length; z++) {
        st.setObject(z + 2, bindVars[z]);
      }
    }
    //Execute the statement
    st.executeUpdate();
    //return the out param value
    return st.getObject(1);
    } catch (SQLException e) {
    // SQL errors reach the caller as a JboException, which ends the ADF operation.
    throw new JboException(e);
    } finally {
    if (st != null) {
    // A failure while closing is only printed, so it never replaces the result or the exception
    // from the try block.
    try {
      st.close();
    } catch (SQLException e) {
      e.printStackTrace();
    }
    }
    }
    }
                                                                                                
}
