/*
 * Turns each row of an XML-RPC table into a campaign id, a unit code and a numeric value, and lets
 * these entries travel as Parcelables.
 */
package it.isplus.isplus.fidygest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import java.util.ArrayList;
import java.util.List;

public class ChangedValue implements Parcelable {

    private int campaignId;

    private String unitCode;

    private double value;


    public ChangedValue() {
    }


    /**
     * Returns an empty list for a null table, otherwise one entry per row in row order. campaignId
     * and value are primitives, so each row must carry "id_campaign" and "value".
     */
    public static List<ChangedValue> fromCXRDataTable(CXRDataTable cxrDataTable) {
        List<ChangedValue> result = new ArrayList<>();

        if (cxrDataTable == null) return result;

        for (CXRDataBlock cxrDataBlock : cxrDataTable.getRows()) {
            ChangedValue operationValue = new ChangedValue();

            operationValue.campaignId = cxrDataBlock.getInteger("id_campaign");
            operationValue.unitCode = cxrDataBlock.getString("unit_code");
            operationValue.value = cxrDataBlock.getDouble("value");

            result.add(operationValue);
        }

        return result;
    }


    public int getCampaignId() {
        return campaignId;
    }


    public String getUnitCode() {
        return unitCode;
    }


    public double getValue() {
        return value;
    }


    // ---- Parcelable ---------------------------------


    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the Parcel constructor: int, string, double.
        out.writeInt(campaignId);
        out.writeString(unitCode);
        out.writeDouble(value);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    protected ChangedValue(Parcel in) {
        campaignId = in.readInt();
        unitCode = in.readString();
        value = in.readDouble();
    }


    /**
     * Rebuilds instances by reading the three fields that writeToParcel wrote.
     */
    public static final Parcelable.Creator<ChangedValue> CREATOR = new Parcelable.Creator<ChangedValue>() {
        public ChangedValue createFromParcel(Parcel in) {
            return new ChangedValue(in);
        }

        public ChangedValue[] newArray(int size) {
            return new ChangedValue[size];
        }
    };
}
