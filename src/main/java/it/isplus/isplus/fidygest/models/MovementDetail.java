/*
 * Builds the full record of a single movement from the "mov" block of an XML-RPC response and lets
 * it be passed around as a Parcelable. Unlike the list entries in Movement, it also carries a
 * status and a note, and its value is a nullable Double.
 */
package it.isplus.isplus.fidygest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRResponse;

public class MovementDetail implements Parcelable {

    /**
     * id is the only primitive field. It is unboxed from the block's integer when the detail is
     * built.
     */
    private int id;

    private String ts;
    private String type;
    private String causalityCode;

    private Integer campaignId;
    private String status;
    private String mainUnitCode;
    private Double mainValue;

    private String unitCode;
    /**
     * value is boxed here, so unlike in Movement it can be null, and it is parcelled with
     * writeValue.
     */
    private Double value;

    private String note;


    public MovementDetail() {
    }


    /**
     * Returns null for a null response (a failed request) or a missing "mov" block.
     */
    public static MovementDetail fromCXRResponse(CXRResponse cxrResponse) {
        if (cxrResponse == null) return null;
        CXRDataBlock cxrDataBlock = cxrResponse.getCXRDataBlock("mov");
        if (cxrDataBlock == null) return null;

        MovementDetail result = new MovementDetail();

        // Uses the same keys as Movement.fromCXRDataBlock, plus "status" and "note".
        result.id = cxrDataBlock.getInteger("id");

        result.ts = cxrDataBlock.getString("ts");
        result.type = cxrDataBlock.getString("type");
        result.causalityCode = cxrDataBlock.getString("causality_code");

        result.campaignId = cxrDataBlock.getInteger("campaignId");
        result.status = cxrDataBlock.getString("status");
        result.mainUnitCode = cxrDataBlock.getString("main_unit_code");
        result.mainValue = cxrDataBlock.getDouble("main_value");

        result.unitCode = cxrDataBlock.getString("unit_code");
        result.value = cxrDataBlock.getDouble("value");

        result.note = cxrDataBlock.getString("note");

        return result;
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


    public Integer getCampaignId() {
        return campaignId;
    }


    public String getStatus() {
        return status;
    }


    public String getMainUnitCode() {
        return mainUnitCode;
    }


    public Double getMainValue() {
        return mainValue;
    }


    public String getUnitCode() {
        return unitCode;
    }


    public Double getValue() {
        return value;
    }


    public String getNote() {
        return note;
    }


    // ---- Parcelable ---------------------------------


    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Boxed numbers go through writeValue, which records a type tag so null is kept, and
        // writeString also keeps null strings. The Parcel constructor must read the fields in this
        // same order.
        out.writeInt(id);

        out.writeString(ts);
        out.writeString(type);
        out.writeString(causalityCode);

        out.writeValue(campaignId);
        out.writeString(status);
        out.writeString(mainUnitCode);
        out.writeValue(mainValue);

        out.writeString(unitCode);
        out.writeValue(value);

        out.writeString(note);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    protected MovementDetail(Parcel in) {
        id = in.readInt();

        ts = in.readString();
        type = in.readString();
        causalityCode = in.readString();

        // readValue returns the Integer or null that writeValue stored, so the cast holds only as
        // long as the read order matches the write order.
        campaignId = (Integer) in.readValue(Integer.class.getClassLoader());
        status = in.readString();
        mainUnitCode = in.readString();
        mainValue = (Double) in.readValue(Double.class.getClassLoader());

        unitCode = in.readString();
        // Read back with readValue to match writeValue, so a null value stays null.
        value = (Double) in.readValue(Double.class.getClassLoader());

        note = in.readString();
    }


    /**
     * Parcel factory. newArray returns an array of nulls for the caller to fill.
     */
    public static final Parcelable.Creator<MovementDetail> CREATOR = new Parcelable.Creator<MovementDetail>() {
        public MovementDetail createFromParcel(Parcel in) {
            return new MovementDetail(in);
        }

        public MovementDetail[] newArray(int size) {
            return new MovementDetail[size];
        }
    };
}
