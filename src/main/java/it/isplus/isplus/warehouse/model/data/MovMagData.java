/*
 * Carries the state of a warehouse-movement screen: the movement type, the entered movement id,
 * the search word, the related fragment, the selected product, the default values, the movement
 * object and a multi-insert flag. Only the three string fields go through the Parcel, in the fixed
 * order type, id, search word. An instance rebuilt with CREATOR therefore has those strings
 * restored and every other field null, including multiInsert.
 */
package it.isplus.isplus.warehouse.model.data;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.data.CGMovimentoMagazzino;

public class MovMagData implements Parcelable {
    /**
     * Parcelable requires this static CREATOR; it rebuilds each instance through the private
     * Parcel constructor.
     */
    public static final Creator<MovMagData> CREATOR = new Creator<MovMagData>() {
        @Override
        public MovMagData createFromParcel(Parcel in) {
            return new MovMagData(in);
        }

        @Override
        public MovMagData[] newArray(int size) {
            return new MovMagData[size];
        }
    };
    private String movMagType;
    private String enterMovMagId;
    private String searchWord;
    private Fragment movMagFragment;
    private CXRDataBlock productSelected;
    private CXRDataBlock defaultValue;
    private CGMovimentoMagazzino objMovMag;
    private Boolean multiInsert;

    /**
     * A fresh instance starts with empty strings and multiInsert false; the fragment and the data
     * blocks stay null until they are set.
     */
    public MovMagData() {
        movMagType = "";
        enterMovMagId = "";
        searchWord = "";
        multiInsert = false;
    }

    /**
     * Reads must follow the exact order of writeToParcel, otherwise the values land in the wrong
     * fields.
     */
    private MovMagData(Parcel in) {
        movMagType = in.readString();
        enterMovMagId = in.readString();
        searchWord = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three strings are written; the fragment, the data blocks and the flag are not
        // part of the parceled state.
        dest.writeString(movMagType);
        dest.writeString(enterMovMagId);
        dest.writeString(searchWord);
    }

    public String getMovMagType() {
        return movMagType;
    }

    public void setMovMagType(String movMagType) {
        this.movMagType = movMagType;
    }

    public String getEnterMovMagId() {
        return enterMovMagId;
    }

    public void setEnterMovMagId(String enterMovMagId) {
        this.enterMovMagId = enterMovMagId;
    }

    public Fragment getMovMagFragment() {
        return movMagFragment;
    }

    public void setMovMagFragment(Fragment movMagFragment) {
        this.movMagFragment = movMagFragment;
    }

    public CXRDataBlock getProductSelected() {
        return productSelected;
    }

    public void setProductSelected(CXRDataBlock productSelected) {
        this.productSelected = productSelected;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public CXRDataBlock getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(CXRDataBlock defaultValue) {
        this.defaultValue = defaultValue;
    }

    public CGMovimentoMagazzino getObjMovMag() {
        return objMovMag;
    }

    public void setObjMovMag(CGMovimentoMagazzino objMovMag) {
        this.objMovMag = objMovMag;
    }

    /**
     * The value is boxed: it is false on a new instance but null on one rebuilt from a Parcel.
     */
    public Boolean getMultiInsert() {
        return multiInsert;
    }

    public void setMultiInsert(Boolean multiInsert) {
        this.multiInsert = multiInsert;
    }
}
