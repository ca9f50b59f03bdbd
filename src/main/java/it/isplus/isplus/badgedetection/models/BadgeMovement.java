/*
 * Models one badge movement read from an XML-RPC data block: id, timestamp, type, causality code,
 * note and anomaly flag. A helper turns the "movs_list" table of a response into a list of these.
 * The anomaly flag may be null while held, but it travels through a parcel as a plain 0/1 int.
 */
package it.isplus.isplus.badgedetection.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRResponse;

import java.util.ArrayList;
import java.util.List;

public class BadgeMovement implements Parcelable {
    private int id;
    private String ts;
    private String type;
    private String causalityCode;
    private String note;
    /**
     * Kept as a Boolean so that it can hold null; isAnomaly reads null as false.
     */
    private Boolean anomaly;

    /**
     * Returns a list in every case: it is empty when the response is null or has no "movs_list"
     * table, so callers need no null check. Rows keep the table's order.
     */
    public static List<BadgeMovement> fromCXRResponseList(CXRResponse response){
        List<BadgeMovement> list = new ArrayList<>();
        if (response != null && response.getCXRDataTable("movs_list")!=null) {
            for (CXRDataBlock dataBlock : response.getCXRDataTable("movs_list").getRows()) {
                BadgeMovement movement = fromCXRDataBlock(dataBlock);
                list.add(movement);
            }
        }
        return list;
    }

    public static BadgeMovement fromCXRDataBlock(CXRDataBlock dataBlock){
        BadgeMovement movement = new BadgeMovement();
        movement.id = dataBlock.getInteger("id");
        movement.ts = dataBlock.getString("ts");
        movement.type = dataBlock.getString("type");
        movement.causalityCode = dataBlock.getString("causality_code");
        movement.note = dataBlock.getString("note");
        movement.anomaly = dataBlock.getBoolean("fl_anomaly");
        return movement;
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

    public String getCausalityCode() {
        return causalityCode;
    }

    public String getNote() {
        return note;
    }

    /**
     * Null counts as false, so the result is true only when the flag was read as true.
     */
    public boolean isAnomaly() {
        return anomaly!=null ? anomaly : false;
    }

    // Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.id);
        out.writeString(this.ts);
        out.writeString(this.type);
        out.writeString(this.causalityCode);
        out.writeString(this.note);
        // Writes isAnomaly() rather than the field, so a null flag goes out as 0 and comes back as
        // false: a round trip turns null into false.
        out.writeInt(this.isAnomaly() ? 1 : 0);
    }

    /**
     * Leaves id at 0, the strings and the anomaly flag at null.
     */
    public BadgeMovement(){

    }

    /**
     * Reads in the order writeToParcel wrote: id, ts, type, causalityCode, note, then the anomaly
     * int, where only 1 gives true.
     */
    protected BadgeMovement(Parcel in) {
        this.id = in.readInt();
        this.ts = in.readString();
        this.type = in.readString();
        this.causalityCode = in.readString();
        this.note = in.readString();
        this.anomaly = in.readInt() == 1;
    }

    public static final Parcelable.Creator<BadgeMovement> CREATOR = new Parcelable.Creator<BadgeMovement>() {
        @Override
        public BadgeMovement createFromParcel(Parcel source) {
            return new BadgeMovement(source);
        }

        @Override
        public BadgeMovement[] newArray(int size) {
            return new BadgeMovement[size];
        }
    };


}
