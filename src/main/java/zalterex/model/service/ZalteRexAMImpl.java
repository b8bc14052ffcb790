package zalterex.model.service;

import java.math.BigDecimal;

import java.util.Objects;

import oracle.jbo.Row;
import oracle.jbo.server.ApplicationModuleImpl;

import zalterex.model.service.common.ZalteRexAM;
import zalterex.model.view.MmPrItmVOImpl;
import zalterex.model.view.MmPrItmVORowImpl;
import zalterex.model.view.MmPrVOImpl;
import zalterex.model.view.MmPrVORowImpl;
import zalterex.model.view.SrchPRVOImpl;
import zalterex.model.view.srchTrnsVOImpl;
import zalterex.model.view.srchTrnsVORowImpl;

/**
 * The application module of the purchase requisitions; its client interface is ZalteRexAM.
 */
public class ZalteRexAMImpl extends ApplicationModuleImpl implements ZalteRexAM {
    /**
     * This is the default constructor (do not remove).
     */
    public ZalteRexAMImpl() {
    }

    /**
     * Container's getter for MmPrVO1.
     * @return MmPrVO1
     */
    public MmPrVOImpl getMmPrVO1() {
        return (MmPrVOImpl) findViewObject("MmPrVO1");
    }

    /**
     * Container's getter for MmPrItmVO1.
     * @return MmPrItmVO1
     */
    public MmPrItmVOImpl getMmPrItmVO1() {
        return (MmPrItmVOImpl) findViewObject("MmPrItmVO1");
    }

    /**
     * Container's getter for SrchPRVO1.
     * @return SrchPRVO1
     */
    public SrchPRVOImpl getSrchPRVO1() {
        return (SrchPRVOImpl) findViewObject("SrchPRVO1");
    }

    /**
     * Container's getter for srchTrnsVO1.
     * @return srchTrnsVO1
     */
    public srchTrnsVOImpl getsrchTrnsVO1() {
        return (srchTrnsVOImpl) findViewObject("srchTrnsVO1");
    }

    private MmPrVORowImpl currentPr() {
        return (MmPrVORowImpl) getMmPrVO1().getCurrentRow();
    }

    private MmPrItmVORowImpl currentItem() {
        return (MmPrItmVORowImpl) getMmPrItmVO1().getCurrentRow();
    }

    /**
     * Opens the PR of the transaction id with its items.
     */
    public void setPrItems(String txnId) {
        getMmPrVO1().setbindTxnId(txnId);
        getMmPrVO1().executeQuery();
        getMmPrItmVO1().setNamedWhereClauseParam("bindTxnId", txnId);
        getMmPrItmVO1().executeQuery();
    }

    public void Commit_MM_PR_VO() {
        getDBTransaction().commit();
    }

    /**
     * @return true when the quantity is not above the current item's pending quantity
     */
    public boolean checkPendingQty(BigDecimal poQty) {
        return poQty.compareTo(currentItem().getPendQty()) <= 0;
    }

    /**
     * Sets the current item's PO quantity, then takes it off its pending quantity.
     */
    public void updatePendingQty(BigDecimal poQty) {
        currentItem().setPoQty(poQty);
        updatePendingQty();
    }

    /**
     * Takes the current item's PO quantity off its pending quantity.
     */
    public void updatePendingQty() {
        getMmPrItmVO1().updatePendingQtyImpl();
    }

    /**
     * Runs SrchPRVO1 with the criteria of the search form row; an empty criterion matches all.
     */
    public void search() {
        srchTrnsVORowImpl row = (srchTrnsVORowImpl) getsrchTrnsVO1().getCurrentRow();
        SrchPRVOImpl vo = getSrchPRVO1();
        vo.setbindPrNo(row.getPrNo());
        vo.setbindPrType(row.getPrType());
        vo.setbindSrcDocId(row.getPrSrc());
        vo.setfromDate(row.getfromDate());
        vo.settoDate(row.gettoDate());
        vo.setbindReqArea(row.getReqId());
        vo.setbindPrStat(row.getPRStat());
        vo.setbindCldId(row.getcldId());
        vo.setbindSlocId(row.getslocId());
        vo.setbindOrgId(row.getorgId());
        vo.executeQuery();
    }

    public String getCurrentPrTnxId() {
        return currentPr().getPrTxnId();
    }

    public String getCurrentPrTnxIdTF() {
        return (String) getSrchPRVO1().getCurrentRow().getAttribute("PrTxnId");
    }

    public Integer getFYid() {
        return currentPr().getFyId();
    }

    /**
     * Gives the search form a row when it has none, and searches.
     * @return the number of PRs found
     */
    public Integer on_load_page() {
        srchTrnsVOImpl vo = getsrchTrnsVO1();
        if (vo.getRowCount() == 0) {
            vo.insertRow(vo.createRow());
        }
        search();
        return getSrchPRVO1().getRowCount();
    }

    public Integer getPRStatus() {
        return currentPr().getPrStat();
    }

    /**
     * Sets CnclItm to cnclItm on every item when allItems is true, else on the item at
     * focusRowIndex alone; that item is current afterwards.
     */
    public void checkUncheckAll(String cnclItm, Boolean allItems, Integer focusRowIndex) {
        MmPrItmVOImpl vo = getMmPrItmVO1();
        Row focusRow = vo.getRowAtRangeIndex(focusRowIndex);
        for (Row row : allItems ? vo.getAllRowsInRange() : new Row[] { focusRow }) {
            ((MmPrItmVORowImpl) row).setCnclItm(cnclItm);
        }
        vo.setCurrentRow(focusRow);
    }

    /**
     * @return true when there are items and every one has CnclItm "Y"
     */
    public boolean isAllCheckBoxMark() {
        Row[] rows = getMmPrItmVO1().getAllRowsInRange();
        for (Row row : rows) {
            if (!"Y".equals(((MmPrItmVORowImpl) row).getCnclItm())) {
                return false;
            }
        }
        return rows.length > 0;
    }

    public void setStatus(Integer prStatus) {
        currentPr().setPrStat(prStatus);
    }

    /**
     * Empties the search criteria and searches again.
     */
    public void resetAction() {
        srchTrnsVORowImpl row = (srchTrnsVORowImpl) getsrchTrnsVO1().getCurrentRow();
        row.setPrNo(null);
        row.setPrType(null);
        row.setPrSrc(null);
        row.setfromDate(null);
        row.settoDate(null);
        row.setReqId(null);
        row.setPRStat(null);
        search();
    }

    public void executePR() {
        getMmPrVO1().executeQuery();
    }

    public String getModifiedUser() {
        return Objects.toString(currentPr().getUsrIdMod(), null);
    }
}
