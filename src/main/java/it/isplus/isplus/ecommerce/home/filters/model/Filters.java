/*
 * Holds a list of Filter objects built one per row of an XML-RPC data table and carries it between
 * Android components as a Parcelable. writeToParcel stores the list with writeTypedList, and the
 * Parcel constructor reads it back with createTypedArrayList and Filter.CREATOR, so both must stay
 * in matching form.
 */
package it.isplus.isplus.ecommerce.home.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import java.util.ArrayList;
import java.util.List;

public class Filters implements Parcelable {

    /**
     * Starts empty so load can append rows; the Parcel constructor replaces it.
     */
    private List<Filter> mFilters = new ArrayList<>();

    public Filters(CXRDataTable dataTable) {
        load(dataTable);
    }

    private Filters(Parcel in) {
        mFilters = in.createTypedArrayList(Filter.CREATOR);
    }

    private void load(CXRDataTable dataTable) {
        // Adds one Filter per row in row order; an empty table leaves the list empty.
        for (CXRDataBlock row : dataTable.getRows()) {
            mFilters.add(new Filter(row));
        }
    }

    public static final Creator<Filters> CREATOR = new Creator<Filters>() {
        @Override
        public Filters createFromParcel(Parcel in) {
            return new Filters(in);
        }

        @Override
        public Filters[] newArray(int size) {
            return new Filters[size];
        }
    };

    public List<Filter> getFilters() {
        // Returns the live list, so a caller's changes show up in what gets parcelled.
        return mFilters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mFilters);
    }
}
