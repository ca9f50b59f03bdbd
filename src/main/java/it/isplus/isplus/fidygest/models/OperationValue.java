/*
 * Holds one operation on a unit (campaign, unit code, amount, causality code and note) and
 * converts it to and from XML-RPC data blocks and Parcels. fromCXRDataBlock reads the same keys
 * that toAssignCXRDataBlock writes. toDischargeCXRDataBlock writes the unit and amount under
 * "unit_code" and "value" instead. Both outbound forms leave out "id" when no campaign is set.
 */
package it.isplus.isplus.fidygest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class OperationValue implements Parcelable {

    private Integer idCampaign; // NULL se l'unità non è legata alla campagna
    private String unitCode;
    private Double value;
    private String causalityCode;
    private String note;


    public OperationValue() {
    }


    /**
     * value is taken as a primitive double and boxed into the Double field, so instances built
     * here never start with a null value.
     */
    public OperationValue(Integer idCampaign, String unitCode, double value, String causalityCode, String note) {
        this.idCampaign = idCampaign;
        this.unitCode = unitCode;
        this.value = value;

        this.causalityCode = causalityCode;
        this.note = note;
    }


    public static OperationValue fromCXRDataBlock(CXRDataBlock cxrDataBlock) {
        OperationValue result = new OperationValue();

        result.idCampaign = cxrDataBlock.getInteger("id"); // L'id della campagna
        result.unitCode = cxrDataBlock.getString("main_unit_code");
        result.value = cxrDataBlock.getDouble("main_value");

        result.causalityCode = cxrDataBlock.getString("causality_code");
        result.note = cxrDataBlock.getString("note");

        return result;
    }


    /**
     * Builds the assign form. When idCampaign is null the block has no "id" entry at all. For
     * example, idCampaign 7, unit "A" and value 10.0 give id=7, main_unit_code=A and
     * main_value=10.0, plus the causality code and note.
     */
    public CXRDataBlock toAssignCXRDataBlock() {
        CXRDataBlock result = new CXRDataBlock();

        if (idCampaign != null) {
            result.set("id", idCampaign);
        }
        result.set("main_unit_code", unitCode);
        result.set("main_value", value);

        result.set("causality_code", causalityCode);
        result.set("note", note);

        return result;
    }


    /**
     * Same as the assign form, except the unit code and value use the keys "unit_code" and
     * "value".
     */
    public CXRDataBlock toDischargeCXRDataBlock() {
        CXRDataBlock result = new CXRDataBlock();

        if (idCampaign != null) {
            result.set("id", idCampaign);
        }
        result.set("unit_code", unitCode);
        result.set("value", value);

        result.set("causality_code", causalityCode);
        result.set("note", note);

        return result;
    }


    public Integer getIdCampaign() {
        return idCampaign;
    }


    public void setIdCampaign(Integer idCampaign) {
        this.idCampaign = idCampaign;
    }


    public String getUnitCode() {
        return unitCode;
    }


    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }


    public Double getValue() {
        return value;
    }


    public void setValue(Double value) {
        this.value = value;
    }


    public String getCausalityCode() {
        return causalityCode;
    }


    public void setCausalityCode(String causalityCode) {
        this.causalityCode = causalityCode;
    }


    public String getNote() {
        return note;
    }


    public void setNote(String note) {
        this.note = note;
    }


    // ---- Parcelable ---------------------------------


    @Override
    public void writeToParcel(Parcel out, int flags) {
        // idCampaign goes through writeValue so a null campaign survives. The Parcel constructor
        // reads the five fields back in this order.
        out.writeValue(idCampaign);
        out.writeString(unitCode);
        out.writeDouble(value);
        out.writeString(causalityCode);
        out.writeString(note);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    protected OperationValue(Parcel in) {
        idCampaign = (Integer) in.readValue(Integer.class.getClassLoader());
        unitCode = in.readString();
        // The double read here is boxed into the Double field.
        value = in.readDouble();
        causalityCode = in.readString();
        note = in.readString();
    }


    public static final Parcelable.Creator<OperationValue> CREATOR = new Parcelable.Creator<OperationValue>() {
        public OperationValue createFromParcel(Parcel in) {
            return new OperationValue(in);
        }

        public OperationValue[] newArray(int size) {
            return new OperationValue[size];
        }
    };
}
