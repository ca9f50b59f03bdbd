/*
 * Maps the rows of the "movs_list" table in an XML-RPC response into Movement objects, one per
 * row, and makes each one Parcelable. fromCXRResponseList returns an empty list when the response
 * or the table is absent, and hands each row to fromCXRDataBlock.
 */
package it.isplus.isplus.fidygest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRResponse;

import java.util.ArrayList;
import java.util.List;

public class Movement implements Parcelable {

    private int id;

    private String ts;
    private String type;
    private String causalityCode;

    /**
     * campaignId and mainValue are boxed and may be null. value is a primitive double, so getValue
     * always returns a non-null Double.
     */
    private Integer campaignId;
    private String mainUnitCode;
    private Double mainValue;

    private String unitCode;
    private double value;


    public Movement() {
    }


    public static List<Movement> fromCXRResponseList(CXRResponse cxrResponse) {
        List<Movement> result = new ArrayList<>();

        if (cxrResponse != null && cxrResponse.getCXRDataTable("movs_list") != null) {
            for (CXRDataBlock cxrDataBlock : cxrResponse.getCXRDataTable("movs_list").getRows()) {
                result.add(fromCXRDataBlock(cxrDataBlock));
            }
        }

        return result;
    }


    public static Movement fromCXRDataBlock(CXRDataBlock cxrDataBlock) {
        Movement result = new Movement();

        // id is stored as a primitive int, unboxed from getInteger.
        result.id = cxrDataBlock.getInteger("id");

        result.ts = cxrDataBlock.getString("ts");
        result.type = cxrDataBlock.getString("type");
        result.causalityCode = cxrDataBlock.getString("causality_code");

        result.campaignId = cxrDataBlock.getInteger("campaignId");
        result.mainUnitCode = cxrDataBlock.getString("main_unit_code");
        result.mainValue = cxrDataBlock.getDouble("main_value");

        result.unitCode = cxrDataBlock.getString("unit_code");
        result.value = cxrDataBlock.getDouble("value");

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


    // ---- Parcelable ---------------------------------


    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);

        out.writeString(ts);
        out.writeString(type);
        out.writeString(causalityCode);

        // writeValue tags each boxed value with its type, so a null campaignId or mainValue
        // survives the round trip. The constructor reads them back with readValue at the same
        // position.
        out.writeValue(campaignId);
        out.writeString(mainUnitCode);
        out.writeValue(mainValue);

        out.writeString(unitCode);
        // value is primitive, so it is written as a plain double with no null marker.
        out.writeDouble(value);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    protected Movement(Parcel in) {
        id = in.readInt();

        ts = in.readString();
        type = in.readString();
        causalityCode = in.readString();

        // The cast matches what writeValue stored for an Integer or for null. Reading out of order
        // would make this cast fail.
        campaignId = (Integer) in.readValue(Integer.class.getClassLoader());
        mainUnitCode = in.readString();
        mainValue = (Double) in.readValue(Double.class.getClassLoader());

        unitCode = in.readString();
        value = in.readDouble();
    }


    /**
     * Parcel factory that delegates to the protected constructor above.
     */
    public static final Parcelable.Creator<Movement> CREATOR = new Parcelable.Creator<Movement>() {
        public Movement createFromParcel(Parcel in) {
            return new Movement(in);
        }

        public Movement[] newArray(int size) {
            return new Movement[size];
        }
    };
}
