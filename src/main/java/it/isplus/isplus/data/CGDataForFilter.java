/*
 * Holds filter state for a screen: the available filters, the selected filters, a block of request
 * parameters and a count of selected filters. Only the count goes through a Parcel, so an instance
 * rebuilt from a Parcel has null tables and block until the setters are called.
 */
package it.isplus.isplus.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

@SuppressWarnings("unused")
public class CGDataForFilter implements Parcelable {

  private CXRDataTable filtri;
  private CXRDataTable filtriSelezionati;
  private CXRDataBlock filtriPerRequest;
  private int numFiltriSelected;

  /**
   * A new instance starts with empty tables, an empty request block and a count of 0.
   */
  public CGDataForFilter() {
    this.filtri = new CXRDataTable();
    this.filtriSelezionati = new CXRDataTable();
    this.filtriPerRequest = new CXRDataBlock();
    this.numFiltriSelected = 0;
  }

  /**
   * Reads only the count, so filtri, filtriSelezionati and filtriPerRequest stay null here.
   */
  private CGDataForFilter(Parcel in) {
    this.numFiltriSelected = in.readInt();
  }

  public CXRDataTable getFiltri() {
    return filtri;
  }

  public void setFiltri(CXRDataTable filtri) {
    this.filtri = filtri;
  }

  public CXRDataTable getFiltriSelezionati() {
    return filtriSelezionati;
  }

  public void setFiltriSelezionati(CXRDataTable filtriSelezionati) {
    this.filtriSelezionati = filtriSelezionati;
  }

  public CXRDataBlock getFiltriPerRequest() {
    return filtriPerRequest;
  }

  public void setFiltriPerRequest(CXRDataBlock filtroForSearch) {
    this.filtriPerRequest = filtroForSearch;
  }

  public int getNumFiltriSelected() {
    return numFiltriSelected;
  }

  public void setNumFiltriSelected(int numFiltriSelected) {
    this.numFiltriSelected = numFiltriSelected;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Writes only the count, which must match the single readInt in the Parcel constructor.
    parcel.writeInt(this.numFiltriSelected);

  }

  /**
   * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
   */
  public static final Creator<CGDataForFilter> CREATOR = new Creator<CGDataForFilter>() {
    @Override
    public CGDataForFilter createFromParcel(Parcel source) {
      return new CGDataForFilter(source);
    }

    @Override
    public CGDataForFilter[] newArray(int i) {
      return new CGDataForFilter[i];
    }
  };

}
