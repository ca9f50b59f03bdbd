/*
 * Models one selectable attribute: its codes, unit, id and type, the list of admitted values read
 * from a nested table, and the value currently chosen. The constructor builds the admitted values
 * and picks the current one by matching the row's "valore" against each entry's key.
 * setCurrentValue lets a caller replace that choice later. Both this class and its nested
 * AdmittedValue are Parcelable, so an instance can be put in a Bundle or Intent and rebuilt field
 * by field.
 */
package it.isplus.isplus.ecommerce.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;

import java.util.ArrayList;
import java.util.List;

public class AttributoDistintivo implements Parcelable {
    private String mDescription;
    /**
     * Stays null when the row has no matching admitted value; otherwise holds a separate
     * AdmittedValue with the same label and key as the matching entry.
     */
    private AdmittedValue mCurrentValue;
    private String mCodeTypeAttribute;
    private String mCode;
    private String unit;
    /**
     * Read from getInteger and widened to long.
     */
    private long id;
    private String type;
    private List<AdmittedValue> admittedValues;

    public AttributoDistintivo(CXRDataBlock block) {
        mDescription = block.getString("descrizione");
        mCodeTypeAttribute = block.getString("code_type_attributo");
        mCode = block.getString("code");
        unit = block.getString("unita");
        id = block.getInteger("id");
        type = block.getString("type");
        admittedValues = new ArrayList<>();
        // Without the nested table the admitted list stays empty and no current value is set.
        if(block.getTable("admitted_values") != null)
            for(CXRDataBlock valueBlock : block.getTable("admitted_values").getRows()){
                admittedValues.add(new AdmittedValue(valueBlock));

                // Key and "valore" are compared ignoring case, so "RED" matches "red"; if several
                // entries match, the last one in row order wins.
                if(!SM.isEmpty(block.getString("valore")) && !SM.isEmpty(valueBlock.getString("key")) && valueBlock.getString("key").equalsIgnoreCase(block.getString("valore"))) {
                    // The current value is built from a new block holding only label and key, so
                    // it is a distinct object from the matching entry in admittedValues.
                    CXRDataBlock currentValueBlock = new CXRDataBlock();
                    currentValueBlock.set("label", valueBlock.getString("label"));
                    currentValueBlock.set("key", valueBlock.getString("key"));
                    mCurrentValue = new AdmittedValue(currentValueBlock);
                }
            }
    }

    public String getDescription() {
        return mDescription;
    }

    public AdmittedValue getCurrentValue() {
        return mCurrentValue;
    }

    public String getCodeTypeAttribute() {
        return mCodeTypeAttribute;
    }

    public String getCode() {
        return mCode;
    }

    public String getUnit() {
        return unit;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public List<AdmittedValue> getAdmittedValues() {
        return admittedValues;
    }

    /**
     * Takes any value, whether or not it appears in admittedValues.
     */
    public void setCurrentValue(AdmittedValue currentValue) {
        mCurrentValue = currentValue;
    }

    /**
     * One allowed choice, a label and a key, parcelled as two strings in that order.
     */
    public static class AdmittedValue implements Parcelable {
        private String label;
        private String key;

        private AdmittedValue(CXRDataBlock block){
            label = block.getString("label");
            key = block.getString("key");
        }

        public String getLabel() {
            return label;
        }

        public String getKey() {
            return key;
        }

        /**
         * Returns the label, so anything that renders this object through toString shows the label
         * rather than the key.
         */
        public String toString(){
            return label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.label);
            dest.writeString(this.key);
        }

        /**
         * Leaves both fields null.
         */
        public AdmittedValue() {
        }

        protected AdmittedValue(Parcel in) {
            this.label = in.readString();
            this.key = in.readString();
        }

        public static final Creator<AdmittedValue> CREATOR = new Creator<AdmittedValue>() {
            @Override
            public AdmittedValue createFromParcel(Parcel source) {
                return new AdmittedValue(source);
            }

            @Override
            public AdmittedValue[] newArray(int size) {
                return new AdmittedValue[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDescription);
        // A null current value is written as null and read back as null.
        dest.writeParcelable(this.mCurrentValue, flags);
        dest.writeString(this.mCodeTypeAttribute);
        dest.writeString(this.mCode);
        dest.writeString(this.unit);
        dest.writeLong(this.id);
        dest.writeString(this.type);
        // Written as a typed list and read back with AdmittedValue.CREATOR, giving a new
        // ArrayList.
        dest.writeTypedList(this.admittedValues);
    }

    /**
     * Mirrors writeToParcel step by step; adding a field means adding it at the same position in
     * both.
     */
    protected AttributoDistintivo(Parcel in) {
        this.mDescription = in.readString();
        this.mCurrentValue = in.readParcelable(AdmittedValue.class.getClassLoader());
        this.mCodeTypeAttribute = in.readString();
        this.mCode = in.readString();
        this.unit = in.readString();
        this.id = in.readLong();
        this.type = in.readString();
        this.admittedValues = in.createTypedArrayList(AdmittedValue.CREATOR);
    }

    public static final Parcelable.Creator<AttributoDistintivo> CREATOR = new Parcelable.Creator<AttributoDistintivo>() {
        @Override
        public AttributoDistintivo createFromParcel(Parcel source) {
            return new AttributoDistintivo(source);
        }

        @Override
        public AttributoDistintivo[] newArray(int size) {
            return new AttributoDistintivo[size];
        }
    };
}
