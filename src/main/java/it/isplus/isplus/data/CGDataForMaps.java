/*
 * Holds map screen state: a map from positions to their markers, a map from markers to their data
 * blocks, the call coordinates and radius, and the name of the calling activity. Only the four
 * scalar fields go through a Parcel. Both hash maps are left out, so an instance rebuilt from a
 * Parcel has null maps until they are set.
 */
package it.isplus.isplus.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

public class CGDataForMaps implements Parcelable {

  /**
   * Keyed so that a position finds its marker and a marker finds its data block.
   */
  private HashMap<LatLng, Marker> latLngMarker;
  private HashMap<Marker, CXRDataBlock> markerData;
  private double callLatitudine;
  private double callLongitudine;
  private float callRadius;
  private String activityCalling;

  /**
   * Defaults are empty maps, zero coordinates and radius, and an empty calling-activity string.
   */
  public CGDataForMaps() {
    this.latLngMarker = new HashMap<>();
    this.markerData = new HashMap<>();
    this.callLatitudine = 0D;
    this.callLongitudine = 0D;
    this.callRadius = 0F;
    this.activityCalling = "";
  }

  /**
   * Must read in the same order writeToParcel writes: latitude, longitude, radius, then the
   * string. The maps are not restored and remain null.
   */
  private CGDataForMaps(Parcel in) {
    this.callLatitudine = in.readDouble();
    this.callLongitudine = in.readDouble();
    this.callRadius = in.readFloat();
    this.activityCalling = in.readString();
  }

  public HashMap<LatLng, Marker> getLatLngMarker() {
    return latLngMarker;
  }

  public void setLatLngMarker(HashMap<LatLng, Marker> latLngMarker) {
    this.latLngMarker = latLngMarker;
  }

  public HashMap<Marker, CXRDataBlock> getMarkerData() {
    return markerData;
  }

  public void setMarkerData(HashMap<Marker, CXRDataBlock> markerData) {
    this.markerData = markerData;
  }

  public double getCallLongitudine() {
    return callLongitudine;
  }

  public void setCallLongitudine(double callLongitudine) {
    this.callLongitudine = callLongitudine;
  }

  public double getCallLatitudine() {
    return callLatitudine;
  }

  public void setCallLatitudine(double callLatitudine) {
    this.callLatitudine = callLatitudine;
  }

  public float getCallRadius() {
    return callRadius;
  }

  public void setCallRadius(float callRadius) {
    this.callRadius = callRadius;
  }

  public String getActivityCalling() {
    return activityCalling;
  }

  public void setActivityCalling(String activityCalling) {
    this.activityCalling = activityCalling;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Field order here fixes the read order in the Parcel constructor. Reordering either side
    // would swap the values.
    dest.writeDouble(this.callLatitudine);
    dest.writeDouble(this.callLongitudine);
    dest.writeFloat(this.callRadius);
    dest.writeString(this.activityCalling);
  }

  /**
   * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
   */
  public static final Creator<CGDataForMaps> CREATOR = new Creator<CGDataForMaps>() {
    @Override
    public CGDataForMaps createFromParcel(Parcel source) {
      return new CGDataForMaps(source);
    }

    @Override
    public CGDataForMaps[] newArray(int i) {
      return new CGDataForMaps[i];
    }
  };
}
