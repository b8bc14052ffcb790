/*
 * Drives ZalteRexAMImpl against a live database. Before each test, a faces request is installed,
 * the shared page flow scope is refilled with the four GLBL_APP_ values, a local root module is
 * created, and the fixture is rewritten and committed through that module's own connection. Each
 * test then calls the module's public methods and checks view rows, attributes and, through sql,
 * stored columns. After each test the module is released with remove, which closes its connection.
 * One test goes through the remote configuration instead, whose proxy reaches the server module by
 * reflection on method name and parameter types.
 */
package zalterex.model.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.adf.view.FacesRequest;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Timestamp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zalterex.model.service.client.ZalteRexAMClient;
import zalterex.model.service.common.ZalteRexAM;
import zalterex.model.view.MmPrItmVORowImpl;
import zalterex.model.view.MmPrVORowImpl;
import zalterex.model.view.srchTrnsVORowImpl;

/**
 * The jobs of the application module, then the rules they rest on, against the PostgreSQL database
 * of scripts/db-start.sh. Each test starts from the same two PRs: T1 (status 341, items ITM01 with
 * 10 pending and ITM02 with 5) and T2 (status 342, no items).
 */
class ZalteRexAMImplTest {
    private static final String AM_DEF = "zalterex.model.service.ZalteRexAM";
    /**
     * The whole batch runs as one statement through sql, which returns null for it because execute
     * reports an update count rather than a result set.
     */
    private static final String FIXTURE =
        "DELETE FROM MM$PR; DELETE FROM MM$DOC$NO;"
        + " INSERT INTO MM$PR (CLD_ID, SLOC_ID, ORG_ID, PR_TXN_ID, WH_ID, PR_NO, PR_DT, PR_TYPE, PR_STAT, FY_ID,"
        + " USR_ID_MOD, RQMT_AREA_ID) VALUES ('0000', 1, '01', 'T1', 'WH01', 'PR-1', '2026-01-10', 201, 341, 1, 5, 1),"
        + " ('0000', 1, '01', 'T2', 'WH01', 'PR-2', '2026-02-10', 202, 342, 1, 5, 2);"
        + " INSERT INTO MM$PR$ITM (CLD_ID, SLOC_ID, ORG_ID, WH_ID, PR_TXN_ID, ITM_ID, PEND_QTY, CNCL_ITM) VALUES"
        + " ('0000', 1, '01', 'WH01', 'T1', 'ITM01', 10, 'N'), ('0000', 1, '01', 'WH01', 'T1', 'ITM02', 5, 'N')";

    private ZalteRexAMImpl am;

    @BeforeEach
    void open() throws Exception {
        // A faces request must be current before any row is created, because create-time defaults
        // read #{pageFlowScope.NAME} through its EL; for example, a service location of "1" gives
        // SlocId 1.
        FacesRequest.install();
        Map<String, Object> scope = ADFContext.getCurrent().getPageFlowScope();
        // ADFContext is one static instance shared by every test, so values put by an earlier
        // test, such as GLBL_APP_USR "2", would otherwise carry over.
        scope.clear();
        scope.put("GLBL_APP_CLD_ID", "0000");
        scope.put("GLBL_APP_SERV_LOC", "1");
        scope.put("GLBL_APP_USR_ORG", "01");
        scope.put("GLBL_APP_USR", "1");
        // The cast holds only because this configuration is not DeployPlatform "Remote"; for a
        // Remote configuration, Configuration hands back a client proxy instead.
        am = (ZalteRexAMImpl) Configuration.createRootApplicationModule(AM_DEF, "ZalteRexAMLocal");
        sql(FIXTURE);
        // The connection has auto-commit off, so without this commit the fixture would stay in an
        // open transaction. No entity changes are pending yet, so only the connection commits.
        am.getDBTransaction().commit();
    }

    @AfterEach
    void release() {
        // With true, the module's JDBC connection is closed. With false, nothing would be
        // released.
        Configuration.releaseRootApplicationModule(am, true);
    }

    /** Runs the statement on the module's connection; the first column of its first row for a query. */
    private Object sql(String statement) throws Exception {
        // Plain SQL reaches prepareCall unchanged; only a "begin ? := F(...);end;" block is
        // rewritten. Try-with-resources closes the statement along with its result set.
        try (CallableStatement st = am.getDBTransaction().createCallableStatement(statement, 0)) {
            // False means the last result was an update count, as after DELETE or INSERT. A query
            // yields its first column of the first row, for example 0L for a COUNT(*) that matches
            // nothing.
            if (!st.execute()) {
                return null;
            }
            ResultSet rs = st.getResultSet();
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    private MmPrVORowImpl pr() {
        return (MmPrVORowImpl) am.getMmPrVO1().getCurrentRow();
    }

    private MmPrItmVORowImpl item(int index) {
        // Past the last item this returns null, so a test that reads beyond the fixture's two
        // items would fail with a NullPointerException.
        return (MmPrItmVORowImpl) am.getMmPrItmVO1().getRowAtRangeIndex(index);
    }

    private srchTrnsVORowImpl searchForm() {
        // on_load_page gives the form a row only when it has none, so repeated calls keep editing
        // the same form row.
        am.on_load_page();
        return (srchTrnsVORowImpl) am.getsrchTrnsVO1().getCurrentRow();
    }

    // The jobs

    @Test
    void opensPrByTransactionIdWithItems() {
        am.setPrItems("T1");
        am.executePR();
        assertEquals("T1", am.getCurrentPrTnxId());
        assertEquals(341, am.getPRStatus());
        assertEquals(1, am.getFYid());
        // USR_ID_MOD 5 comes back as the text "5" because getModifiedUser passes it through
        // Objects.toString.
        assertEquals("5", am.getModifiedUser());
        assertEquals(2, am.getMmPrItmVO1().getRowCount());
        // The same two items are also reached from the PR's entity through its association, not
        // only through the bound item view.
        assertEquals(2, pr().getMmPrEO().getMmPrItm().getRowCount());
    }

    @Test
    void searchesPrsByTheSearchForm() {
        // With no criteria set, both T1 and T2 match.
        assertEquals(2, am.on_load_page());
        searchForm().setPrNo("PR-2");
        am.search();
        assertEquals(1, am.getSrchPRVO1().getRowCount());
        assertEquals("T2", am.getCurrentPrTnxIdTF());
        // resetAction clears only the form's own criteria; the cloud, location and organisation
        // ids are left as they are.
        am.resetAction();
        assertEquals(2, am.getSrchPRVO1().getRowCount());
    }

    @Test
    void newPrGetsItsKeyOnCreateItsNumberOnInsertAndOnlyModifierFieldsOnUpdate() throws Exception {
        ViewObject vo = am.getMmPrVO1();
        // insertRow makes the new row current, which is why pr() returns it. PrNo stays null until
        // commit.
        vo.insertRow(vo.createRow());
        MmPrVORowImpl row = pr();
        assertNotNull(row.getPrTxnId());
        assertEquals("WH01", row.getWhId());
        assertEquals(1, row.getFyId());
        assertEquals(1, row.getSlocId());
        assertNotNull(row.getPrTxnDt());
        assertNull(row.getPrNo());

        // The fixture empties MM$DOC$NO before every test, and the number assigned when the row is
        // posted comes out as "1".
        am.Commit_MM_PR_VO();
        assertEquals("1", row.getPrNo());
        assertEquals(1, row.getUsrIdCreate());
        assertEquals(1, row.getUsrIdMod());
        assertNotNull(row.getUsrIdCreateDt());
        assertNotNull(row.getPrStatDt());
        assertEquals("1", sql("SELECT PR_NO FROM MM$PR WHERE PR_TXN_ID = '" + row.getPrTxnId() + "'"));

        Timestamp created = row.getUsrIdCreateDt();
        // Only the modifier fields follow the new user; the creator fields and the create date
        // keep the very instances they got at insert.
        ADFContext.getCurrent().getPageFlowScope().put("GLBL_APP_USR", "2");
        row.setPrType(202);
        am.Commit_MM_PR_VO();
        assertEquals(2, row.getUsrIdMod());
        assertEquals(1, row.getUsrIdCreate());
        assertSame(created, row.getUsrIdCreateDt());
        assertEquals("1", row.getPrNo());
        assertEquals(2, sql("SELECT USR_ID_MOD FROM MM$PR WHERE PR_TXN_ID = '" + row.getPrTxnId() + "'"));
    }

    @Test
    void removedPrIsDeletedOnCommit() throws Exception {
        am.setPrItems("T1");
        // The delete is posted on commit. A deleted entity is not put back into the transaction's
        // cache, so re-running the query finds no row.
        pr().remove();
        am.Commit_MM_PR_VO();
        assertEquals(0L, sql("SELECT COUNT(*) FROM MM$PR WHERE PR_TXN_ID = 'T1'"));
        am.executePR();
        assertEquals(0, am.getMmPrVO1().getRowCount());
    }

    @Test
    void poQuantityIsTakenOffThePendingQuantity() {
        am.setPrItems("T1");
        // ITM01 starts with 10 pending: 10 - 4 leaves 6, and calling again with the stored PoQty
        // of 4 leaves 2. ITM02 is not the current row, so it stays at 5. compareTo is used because
        // BigDecimal.equals also compares scale, so 6 would not equal 6.00.
        am.updatePendingQty(new BigDecimal(4));
        assertEquals(new BigDecimal(4), item(0).getPoQty());
        assertEquals(0, new BigDecimal(6).compareTo(item(0).getPendQty()));
        am.updatePendingQty();
        assertEquals(0, new BigDecimal(2).compareTo(item(0).getPendQty()));
        assertEquals(0, new BigDecimal(5).compareTo(item(1).getPendQty()));
    }

    @Test
    void checkAllCancelsEveryItemAndMakesTheFocusRowCurrent() {
        am.setPrItems("T1");
        // With allItems true, every item in range is set to "Y", and focus index 1 (ITM02) becomes
        // current.
        am.checkUncheckAll("Y", true, 1);
        assertEquals("Y", item(0).getCnclItm());
        assertSame(item(1), am.getMmPrItmVO1().getCurrentRow());
        assertTrue(am.isAllCheckBoxMark());
    }

    @Test
    void statusSetOnTheCurrentPr() {
        am.setPrItems("T1");
        am.setStatus(342);
        assertEquals(342, pr().getPrStat());
        // CancelTrns reads "Y" as soon as the status is 342, without a commit.
        assertEquals("Y", pr().getAttribute("CancelTrns"));
    }

    @Test
    void itemDescriptionAndEveryListOfValuesReturnRows() {
        am.setPrItems("T1");
        assertEquals("Steel pipe", item(0).getAttribute("ItmdescId"));
        assertRows(pr(), "MmPrItm", "ReqVO1", "PRStatusVO1", "AttTypeVO1", "MrsStatusVO1", "testVO1", "WhVO1", "OrgVO1");
        assertRows(item(0), "ItmLOVVO1", "UomVO1");
        assertRows(searchForm(), "AttTypeVO1", "PurReqMrsVO1", "ItmLOVVO1", "ReqVO1", "PRStatusVO1");
        assertEquals(2, pr().getReqVO1().getRowCount());
        // The accessor's rows follow the organisation in the scope at the time it is read, so with
        // "02" it returns none.
        ADFContext.getCurrent().getPageFlowScope().put("GLBL_APP_USR_ORG", "02");
        assertEquals(0, searchForm().getReqVO1().getRowCount());
    }

    private static void assertRows(Row row, String... accessors) {
        for (String accessor : accessors) {
            // The accessor name is passed as the failure message, so a failure shows which list
            // came back empty.
            assertTrue(((RowIterator) row.getAttribute(accessor)).getRowCount() > 0, accessor);
        }
    }

    @Test
    void remoteClientCallsReachTheServerModule() {
        // Every call below goes through riInvokeExportedMethod; a RuntimeException thrown on the
        // server reaches the test unwrapped.
        ZalteRexAM client = (ZalteRexAM) Configuration.createRootApplicationModule(AM_DEF, "ZalteRexAMRemote");
        try {
            assertInstanceOf(ZalteRexAMClient.class, client);
            client.setPrItems("T1");
            assertEquals("T1", client.getCurrentPrTnxId());
            assertTrue(client.checkPendingQty(new BigDecimal(10)));
            client.updatePendingQty(new BigDecimal(4));
            ((ZalteRexAMClient) client).updatePendingQty();
            assertEquals(0, new BigDecimal(2).compareTo((BigDecimal) client.findViewObject("MmPrItmVO1")
                                                           .getCurrentRow().getAttribute("PendQty")));
            client.checkUncheckAll("Y", true, 0);
            assertTrue(client.isAllCheckBoxMark());
            client.setStatus(343);
            client.Commit_MM_PR_VO();
            client.executePR();
            assertEquals(343, client.getPRStatus());
            // After the commit, the modifier is the scope's GLBL_APP_USR, which is "1".
            assertEquals("1", client.getModifiedUser());
            assertEquals(2, client.on_load_page());
        } finally {
            Configuration.releaseRootApplicationModule(client, true);
        }
    }

    // The rules the jobs rest on

    @Test
    void cancelTrnsIsYAtStatus342AndTheStoredValueOtherwise() {
        am.setPrItems("T1");
        // While the status is not 342, CancelTrns gives back what was stored. A new row has
        // nothing stored, hence null.
        pr().setCancelTrns("N");
        assertEquals("N", pr().getCancelTrns());
        am.setStatus(342);
        assertEquals("Y", pr().getCancelTrns());
        am.setStatus(341);
        assertEquals("N", pr().getCancelTrns());
        am.getMmPrVO1().insertRow(am.getMmPrVO1().createRow());
        assertNull(pr().getAttribute("CancelTrns"));
    }

    @Test
    void itemDescriptionFallsBackToTheStoredValueForAnUnknownItem() {
        am.setPrItems("T1");
        item(0).setItmdescId("Own text");
        // A known item's description overrides the set text; for the unknown ITM99, the stored
        // "Own text" shows instead.
        assertEquals("Steel pipe", item(0).getItmdescId());
        item(0).setItmId("ITM99");
        assertEquals("Own text", item(0).getItmdescId());
    }

    @Test
    void createFailsOnANonNumericServiceLocation() {
        ADFContext.getCurrent().getPageFlowScope().put("GLBL_APP_SERV_LOC", "X");
        // createRow parses the service location as a number, so "X" fails at creation rather than
        // at commit.
        assertThrows(NumberFormatException.class, () -> am.getMmPrVO1().createRow());
    }

    @Test
    void pendingQuantityCheckAllowsUpToThePendingQuantity() {
        am.setPrItems("T1");
        // The check is not-above: 10 against 10 pending passes, and 11 fails.
        assertTrue(am.checkPendingQty(new BigDecimal(10)));
        assertFalse(am.checkPendingQty(new BigDecimal(11)));
    }

    @Test
    void uncheckedAllCancelsOnlyTheFocusRowAndNoItemsAreNotAllMarked() {
        am.setPrItems("T1");
        // With allItems false, only the focus row changes. ITM01 keeps "N", so the items are not
        // all marked.
        am.checkUncheckAll("Y", false, 1);
        assertEquals("N", item(0).getCnclItm());
        assertEquals("Y", item(1).getCnclItm());
        assertSame(item(1), am.getMmPrItmVO1().getCurrentRow());
        assertFalse(am.isAllCheckBoxMark());
        am.setPrItems("T2");
        // T2 has no items, and an empty range counts as not all marked.
        assertFalse(am.isAllCheckBoxMark());
    }

    @Test
    void searchCriterionMatchingNothingFindsNoPr() {
        srchTrnsVORowImpl form = searchForm();
        // No fixture PR has status 343.
        form.setPRStat(343);
        am.search();
        assertEquals(0, am.getSrchPRVO1().getRowCount());
        form.setPRStat(342);
        // This from date falls between the two PRs' dates, so only T2 passes both criteria.
        form.setfromDate(new Timestamp(java.sql.Timestamp.valueOf("2026-02-01 00:00:00").getTime()));
        am.search();
        assertEquals("T2", am.getCurrentPrTnxIdTF());
    }
}
