/*
 * Base data block for the app's records. It adds an "id" field and three status tables: last,
 * other and insert. getTabAllStatus merges the last and other tables into a new table.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

public class CGData extends CXRDataBlock{

  private static final long serialVersionUID = 126176696646990457L;

  public CGData() {
    super();
  }

  public void setId(String iid) {
    this.set("id", iid);
  }
  
  public String getId() {
    return this.getString("id");
  }
  
  /**
   * The pulled value is cast to String, so a non-String id stored under "id" would throw
   * ClassCastException.
   */
  public String pullId() {
    return (String) this.pull("id");
  }

  public CXRDataTable getTabLastStatus() {
    // The presence check makes an absent key return null, not whatever the table getter gives for
    // a missing entry.
    if (this.get("tab_last_status") != null) {
      return this.getCXRDataTable("tab_last_status");
    } else {
      return null;
    }
  }
  
  public void setTabLastStatus(CXRDataTable value) {
    this.set("tab_last_status", value);
  } 

  public void setTabOtherStatus(CXRDataTable value) {
    this.set("tab_other_status", value);
  }   
  
  public CXRDataTable getTabOtherStatus() {
    if (this.get("tab_other_status") != null) {
      return this.getCXRDataTable("tab_other_status");
    } else {
      return null;
    }
  }   
 
  /**
   * Copies the rows of the last-status table first, then those of the other-status table. For
   * example, 2 last rows and 1 other row give 3 rows with the last rows first. The result is null,
   * not empty, when neither table has any rows.
   */
  public CXRDataTable getTabAllStatus() {
    CXRDataTable last_status = this.getTabLastStatus();
    CXRDataTable other_status = this.getTabOtherStatus();
    CXRDataTable result = null;
    if(last_status!=null){
      for (int i = 0; i < last_status.getNumRows(); i++) {
        // The table is created lazily on the first row, which is why empty inputs produce null.
        if(result==null){
          result = new CXRDataTable();
        }
        result.addRow(last_status.getRow(i));
      }
    }
    if(other_status!=null){
      for (int i = 0; i < other_status.getNumRows(); i++) {
        if(result==null){
          result = new CXRDataTable();
        }
        result.addRow(other_status.getRow(i));
      }
    }
    return result;
  } 
  
  public void setObjTabInsertStatus(CXRDataTable value) {
    this.set("obj_tab_insert_status", value);
  }     
  
  public CXRDataTable getObjTabInsertStatus() {
    if (this.get("obj_tab_insert_status") != null) {
      return this.getCXRDataTable("obj_tab_insert_status");
    } else {
      return null;
    }
  } 

  
}
