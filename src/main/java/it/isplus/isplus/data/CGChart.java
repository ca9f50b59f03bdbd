/*
 * Reads a chart description from a data block: its type and title strings, plus a nested data
 * block that holds the "labels" and "datasets" tables.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

public class CGChart extends CGData {

  public enum ChartType {
    pie;
  }

  public String getType() {
    return this.getString("type");
  }

  public String getTitle() {
    return this.getString("title");
  }

  public CXRDataBlock getData() {
    CXRDataBlock tmp = this.getCXRDataBlock("data");
    // A missing data block yields a new empty block, so the label and dataset getters never call
    // into null.
    if (tmp == null) {
      return new CXRDataBlock();
    } else {
      return tmp;
    }
  }

  public CXRDataTable getDataLabels() {
    return this.getData().getCXRDataTable("labels");
  }

  public CXRDataTable getDataDataSets() {
    return this.getData().getCXRDataTable("datasets");
  }

}
