/*
 * Models the detail of one badge movement, read from the "mov" block of an XML-RPC response. Its
 * GPS position is kept as text and parsed into a map coordinate on demand. The raw text, not a
 * parsed LatLng, goes into a parcel, so parsing happens again after the object is read back.
 */
package it.isplus.isplus.badgedetection.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRResponse;
import com.google.android.gms.maps.model.LatLng;

public class BadgeMovementDetail implements Parcelable {
    private int id;
    private String ts;
    private String type;
    /**
     * Raw position text; it is parsed only in getGpsPosition and parcelled as text.
     */
    private String gpsPosition;
    private String note;

    public BadgeMovementDetail(){ }

    /**
     * Returns null for a null response (a failed request) or when it has no "mov" block.
     */
    public static BadgeMovementDetail fromCXRResponse(CXRResponse response){
        if (response==null)
            return null;
        CXRDataBlock dataBlock = response.getCXRDataBlock("mov");
        if (dataBlock==null){
            return null;
        }
        BadgeMovementDetail movementDetail = new BadgeMovementDetail();
        movementDetail.id = dataBlock.getInteger("id");
        movementDetail.ts = dataBlock.getString("ts");
        movementDetail.type = dataBlock.getString("type");
        movementDetail.gpsPosition = dataBlock.getString("gps_position");
        movementDetail.note = dataBlock.getString("note");
        return movementDetail;
    }

    public int getId() {
        return id;
    }

    public String getTs() {
        return ts;
    }

    public String getType() {
        return type;
    }

    /**
     * Parses text of the form POINT(a b). For example, "POINT(45.1 9.2)" loses the prefix and the
     * closing parenthesis, splits on the space into "45.1" and "9.2", and yields latitude 45.1 and
     * longitude 9.2. Null, or text not starting with POINT, gives null. Text that starts with
     * POINT but does not reduce to two numbers split by one space makes the parse or the index
     * throw.
     */
    public LatLng getGpsPosition() {
        if (gpsPosition != null && gpsPosition.startsWith("POINT")){
            String[] split = gpsPosition.replace("POINT(", "").replace(")", "").split(" ");
            LatLng latLng = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
            return latLng;
        }
        else return null;
    }

    public String getNote() {
        return note;
    }

    /**
     * A fixed zoom level, the same for every movement whatever its position.
     */
    public float getMapZoom(){
        return 15;
    }

    // Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order, id, ts, type, gpsPosition and then note, must match
        // BadgeMovementDetail(Parcel).
        out.writeInt(this.id);
        out.writeString(this.ts);
        out.writeString(this.type);
        out.writeString(this.gpsPosition);
        out.writeString(this.note);
    }

    protected BadgeMovementDetail(Parcel in) {
        this.id = in.readInt();
        this.ts = in.readString();
        this.type = in.readString();
        this.gpsPosition = in.readString();
        this.note = in.readString();
    }

    public static final Parcelable.Creator<BadgeMovementDetail> CREATOR = new Parcelable.Creator<BadgeMovementDetail>() {
        @Override
        public BadgeMovementDetail createFromParcel(Parcel source) {
            return new BadgeMovementDetail(source);
        }

        @Override
        public BadgeMovementDetail[] newArray(int size) {
            return new BadgeMovementDetail[size];
        }
    };



}
