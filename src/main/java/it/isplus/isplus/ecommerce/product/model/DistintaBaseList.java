/*
 * Holds one versioned list of DistintaBaseItem built from the rows of a table, and parcels the
 * items followed by the version string.
 */
package it.isplus.isplus.ecommerce.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import java.util.ArrayList;
import java.util.List;

public class DistintaBaseList implements Parcelable {
    private List<DistintaBaseItem> mDistinte = new ArrayList<>();
    private String mVersione;

    /**
     * Reads the items first and then the version, the same order writeToParcel uses.
     */
    protected DistintaBaseList(Parcel in) {
        mDistinte = in.createTypedArrayList(DistintaBaseItem.CREATOR);
        mVersione = in.readString();
    }

    /**
     * One DistintaBaseItem per row in row order; the version is stored as given.
     */
    public DistintaBaseList(String versione, CXRDataTable table) {
        mVersione = versione;
        for(CXRDataBlock block : table.getRows()){
            mDistinte.add(new DistintaBaseItem(block));
        }
    }

    public List<DistintaBaseItem> getDistinte() {
        return mDistinte;
    }

    public String getVersione() {
        return mVersione;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes would require swapping the two reads in the Parcel
        // constructor.
        dest.writeTypedList(this.mDistinte);
        dest.writeString(this.mVersione);
    }

    public static final Parcelable.Creator<DistintaBaseList> CREATOR = new Parcelable.Creator<DistintaBaseList>() {
        @Override
        public DistintaBaseList createFromParcel(Parcel source) {
            return new DistintaBaseList(source);
        }

        @Override
        public DistintaBaseList[] newArray(int size) {
            return new DistintaBaseList[size];
        }
    };
}
