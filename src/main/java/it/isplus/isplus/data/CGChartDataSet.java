/*
 * Reads one chart dataset: its label, colour strings, border width, type strings and several
 * tables. Each colour table holds rows with a "color" field. The FromIndex methods take one row by
 * position and fall back to an empty string, or to 0 for values.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataTable;

public class CGChartDataSet extends CGData {

  public String getLabel() {
    return this.getString("label");
  }

  public String getColor() {
    return this.getString("color");
  }

  public String getHighlight() {
    return this.getString("highlight");
  }

  public CXRDataTable getBackgroundColor() {
    CXRDataTable tmp = this.getCXRDataTable("backgroundColor");
    // An absent table is replaced by a new empty one that is not stored, so callers can count rows
    // without a null check.
    if (tmp == null) {
      return new CXRDataTable();
    } else {
      return tmp;
    }
  }

  public String getBackgroundColorFromIndex(int index) {
    CXRDataTable tmp = this.getBackgroundColor();
    // Indexes at or past the row count give "", so with 2 colour rows index 2 returns "" and index
    // 1 returns the second colour.
    return index < tmp.getNumRows() ? tmp.getRow(index).getString("color") : "";
  }

  public CXRDataTable getBackgroundColorHex() {
    CXRDataTable tmp = this.getCXRDataTable("backgroundColorHex");
    if (tmp == null) {
      return new CXRDataTable();
    } else {
      return tmp;
    }
  }

  public String getBackgroundColorHexFromIndex(int index) {
    CXRDataTable tmp = this.getBackgroundColorHex();
    return index < tmp.getNumRows() ? tmp.getRow(index).getString("color") : "";
  }

  public CXRDataTable getBorderColor() {
    CXRDataTable tmp = this.getCXRDataTable("borderColor");
    if (tmp == null) {
      return new CXRDataTable();
    } else {
      return tmp;
    }
  }

  public String getBorderColorFromIndex(int index) {
    CXRDataTable tmp = this.getBorderColor();
    return index < tmp.getNumRows() ? tmp.getRow(index).getString("color") : "";
  }

  public CXRDataTable getBorderColorHex() {
    CXRDataTable tmp = this.getCXRDataTable("borderColorHex");
    if (tmp == null) {
      return new CXRDataTable();
    } else {
      return tmp;
    }
  }

  public String getBorderColorHexFromIndex(int index) {
    CXRDataTable tmp = this.getBorderColorHex();
    return index < tmp.getNumRows() ? tmp.getRow(index).getString("color") : "";
  }

  public double getBorderWidth() {
    return this.getDouble("borderWidth");
  }

  public String getLabelType() {
    return this.getString("label_type");
  }

  public String getDataType() {
    return this.getString("data_type");
  }

  public CXRDataTable getData() {
    CXRDataTable tmp = this.getCXRDataTable("data");
    if (tmp == null) {
      return new CXRDataTable();
    } else {
      return tmp;
    }
  }

  /**
   * Each getData call returns the stored table when present, or a fresh empty one, so both calls
   * see the same rows. With 3 rows, index 5 returns 0.
   */
  public float getDataValueFloatFromIndex(int index) {
    return index < this.getData().getNumRows()
        ? this.getData().getRow(index).getFloat("value") : 0;
  }

}
