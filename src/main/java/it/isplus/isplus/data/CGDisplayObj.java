/*
 * Reads a display object: its class type, title, search flags, a table of sections whose data rows
 * carry field keys, and a block of client-side properties. Section rows are wrapped one at a time
 * to search by field key. The client properties are read and written as a whole nested block under
 * one key.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

public class CGDisplayObj extends CGDataWithLinks {

  public CGDisplayObj() {
    super();
  }

  public String getCXRClassType() {
    return this.getString("cxr_classtype");
  }

  public CXRDataTable getDsoDisplayobjs() {
    return this.getCXRDataTable("dso_displayobjs");
  }

  public void setDsoDisplayobjs(CXRDataTable value) {
    this.set("dso_displayobjs", value);
  }

  /**
   * Walks the sections in table order. It wraps each row as a section, then each of its data rows
   * as section data, and returns the first whose field key equals the argument ignoring case. It
   * returns null when the table is missing or nothing matches.
   */
  public CGSectionData getSectionDataFromFieldKey(String fieldKey) {
    CXRDataTable tStruct = this.getDsoDisplayobjs();
    if (tStruct != null) {
      for (int i = 0; i < tStruct.getNumRows(); i++) {
        CGSection section = new CGSection();
        section.setDataBlock(tStruct.getRow(i));
        CXRDataTable tData = section.getData();
        // Sections with no data table, or an empty one, are skipped.
        if (tData != null && tData.getNumRows() > 0) {
          for (int indexData = 0; indexData < tData.getNumRows(); indexData++) {
            CGSectionData sectionData = new CGSectionData();
            sectionData.setDataBlock(tData.getRow(indexData));
            if ((sectionData.getFieldKey() != null)
                && (sectionData.getFieldKey().equalsIgnoreCase(fieldKey))) {
              return sectionData;
            }
          }
        }
      }
    }
    return null;
  }

  public String getDsoTitle() {
    return this.getString("dso_title");
  }
  
  public boolean getDsoShowSearch() {
    // The value is first read as a string, so an absent or empty entry gives false without parsing
    // a boolean.
    String tmp = this.getString("dso_show_search");
    boolean value = false;
    if (!SM.isEmpty(tmp)) {
      value = this.getBoolean("dso_show_search");
    }
    return value;
  } 
  
  public boolean getDsoShowSearchCamera() {
    String tmp = this.getString("dso_show_search_camera");
    boolean value = false;
    if (!SM.isEmpty(tmp)) {
      value = this.getBoolean("dso_show_search_camera");
    }
    return value;
  }   

  public void setDSOPropsFromClient(CXRDataBlock cxrdb) {
    // A null argument removes the key rather than storing null.
    if (cxrdb == null) {
      this.remove("dso_props_fc");
    } else {
      this.set("dso_props_fc", cxrdb);
    }
  }

  public CXRDataBlock getDSOPropsFromClient() {
    return this.getCXRDataBlock("dso_props_fc");
  }

  public Object getDSOPropFromClient(String field) {
    CXRDataBlock props = this.getDSOPropsFromClient();
    if (props == null) {
      return null;
    } else {
      return props.get(field);
    }
  }

  /**
   * Creates the properties block if it is missing, sets the key, then stores the block back. For
   * example, on an object with no props, setting "x" to 1 leaves a props block containing only
   * x=1.
   */
  public void setDSOPropFromClient(String key, Object value) {
    CXRDataBlock props = this.getDSOPropsFromClient();
    if (props == null) {
      props = new CXRDataBlock();
    }
    props.set(key, value);
    this.setDSOPropsFromClient(props);
  }

}
