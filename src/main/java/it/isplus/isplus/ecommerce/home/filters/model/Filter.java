/*
 * A Parcelable pair of a filter row and its title, where the title is read from the row's "title"
 * value.
 */
package it.isplus.isplus.ecommerce.home.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;

/**
 * One row of the "filters" table: its title and the filter block sent to the product list.
 */
public class Filter implements Parcelable {
    private CXRDataBlock mFilter;
    private String mTitle;

    public Filter(CXRDataBlock row) {
        this.mFilter = row;
        // A null row is kept and gives a null title.
        this.mTitle = row != null ? row.getString("title") : null;
    }

    private Filter(Parcel in) {
        // Read in the order writeToParcel writes: the title, then the block.
        mTitle = in.readString();
        mFilter = (CXRDataBlock) in.readSerializable();
    }

    public String getTitle() {
        return mTitle;
    }

    public CXRDataBlock getFilterDataBlock() {
        return mFilter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        // The block travels as a Serializable, so CXRDataBlock must be one; the reading
        // constructor casts it back.
        dest.writeSerializable(mFilter);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
