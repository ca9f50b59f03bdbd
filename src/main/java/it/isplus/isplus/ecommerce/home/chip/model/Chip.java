/*
 * Pairs a filter data block with a display title for one chip; a null filter marks the category
 * chip that Chips puts first. Parcel support writes and reads the title alone.
 */
package it.isplus.isplus.ecommerce.home.chip.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class Chip implements Parcelable{
    private CXRDataBlock mFilter;
    private String mTitle;

   Chip( CXRDataBlock mFilter,String title) {
        this.mFilter = mFilter;
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public CXRDataBlock getFilter() {
        return mFilter;
    }

    private Chip(Parcel in) {
        // Reads exactly what writeToParcel wrote, one string, so the two must change together.
        mTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild Chip objects and arrays from a Parcel.
     */
    public static final Creator<Chip> CREATOR = new Creator<Chip>() {
        @Override
        public Chip createFromParcel(Parcel in) {
            return new Chip(in);
        }

        @Override
        public Chip[] newArray(int size) {
            return new Chip[size];
        }
    };
}
