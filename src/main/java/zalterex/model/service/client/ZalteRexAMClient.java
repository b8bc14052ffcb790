/*
 * Gives a client-side ZalteRexAM whose methods keep no state of their own. Each method puts its
 * arguments into two parallel arrays, one of type names and one of values, and passes them to the
 * inherited riInvokeExportedMethod. It then casts the returned Object to the declared return type.
 * Methods with no parameters pass null for both arrays.
 */
package zalterex.model.service.client;

import java.math.BigDecimal;

import zalterex.model.service.common.ZalteRexAM;

import oracle.jbo.client.remote.ApplicationModuleImpl;

/**
 * Client proxy for ZalteRexAM. Each method forwards its call by name through
 * riInvokeExportedMethod, so every method name and parameter type string must match the exported
 * method exactly.
 */
public class ZalteRexAMClient extends ApplicationModuleImpl implements ZalteRexAM {
  /**
   * Adds no setup beyond the superclass default constructor.
   */
  public ZalteRexAMClient() {
  }

  /**
   * Shares its name with the BigDecimal overload at the end of the class; the two calls differ
   * only in this null type array versus a single BigDecimal type name.
   */
  public void updatePendingQty() {
    riInvokeExportedMethod(this, "updatePendingQty", null, null);
  }

  public void Commit_MM_PR_VO() {
    riInvokeExportedMethod(this, "Commit_MM_PR_VO", null, null);
  }

  public boolean checkPendingQty(BigDecimal poQty) {
    // The result is cast to Boolean and unboxed, so a null result would throw NullPointerException
    // here.
    return ((Boolean)riInvokeExportedMethod(this, "checkPendingQty", new String[] { "java.math.BigDecimal" },
                                            new Object[] { poQty })).booleanValue();
  }

  public void checkUncheckAll(String cnclItm, Boolean allItems, Integer focusRowIndex) {
    // Type names and values are listed in parameter order, one entry per argument; changing one
    // array without the other would pair a value with the wrong type name.
    riInvokeExportedMethod(this, "checkUncheckAll", new String[] { "java.lang.String", "java.lang.Boolean",
                                                                   "java.lang.Integer" }, new Object[] { cnclItm, allItems,
                                                                                                         focusRowIndex });
  }

  public void executePR() {
    riInvokeExportedMethod(this, "executePR", null, null);
  }

  public String getCurrentPrTnxId() {
    return (String)riInvokeExportedMethod(this, "getCurrentPrTnxId", null, null);
  }

  public String getCurrentPrTnxIdTF() {
    return (String)riInvokeExportedMethod(this, "getCurrentPrTnxIdTF", null, null);
  }

  public Integer getFYid() {
    return (Integer)riInvokeExportedMethod(this, "getFYid", null, null);
  }

  public String getModifiedUser() {
    return (String)riInvokeExportedMethod(this, "getModifiedUser", null, null);
  }

  public Integer getPRStatus() {
    return (Integer)riInvokeExportedMethod(this, "getPRStatus", null, null);
  }

  public boolean isAllCheckBoxMark() {
    // Unboxed the same way as checkPendingQty, so a null result would throw NullPointerException.
    return ((Boolean)riInvokeExportedMethod(this, "isAllCheckBoxMark", null, null)).booleanValue();
  }

  public Integer on_load_page() {
    return (Integer)riInvokeExportedMethod(this, "on_load_page", null, null);
  }

  public void resetAction() {
    riInvokeExportedMethod(this, "resetAction", null, null);
  }

  public void search() {
    riInvokeExportedMethod(this, "search", null, null);
  }

  public void setPrItems(String txnId) {
    riInvokeExportedMethod(this, "setPrItems", new String[] { "java.lang.String" }, new Object[] { txnId });
  }

  public void setStatus(Integer prStatus) {
    riInvokeExportedMethod(this, "setStatus", new String[] { "java.lang.Integer" }, new Object[] { prStatus });
  }

  /**
   * The single BigDecimal type name is what separates this call from the no-argument
   * updatePendingQty above.
   */
  public void updatePendingQty(BigDecimal poQty) {
    riInvokeExportedMethod(this, "updatePendingQty", new String[] { "java.math.BigDecimal" }, new Object[] { poQty });
  }
}
