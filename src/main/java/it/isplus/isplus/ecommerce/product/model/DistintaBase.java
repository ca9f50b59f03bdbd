/*
 * Groups a bill of materials by version: each row of the source table gives a version string and a
 * nested "tab_distintabase" table, which become one DistintaBaseList. The whole structure is
 * Parcelable, with each list and its items parcelled in turn.
 */
package it.isplus.isplus.ecommerce.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import java.util.ArrayList;
import java.util.List;

public class DistintaBase implements Parcelable {

    private List<DistintaBaseList> mDistinteLists = new ArrayList<>();

    /**
     * Replaces the list made by the field initialiser with the one read from the parcel.
     */
    protected DistintaBase(Parcel in) {
        mDistinteLists = in.createTypedArrayList(DistintaBaseList.CREATOR);
    }
    public DistintaBase(CXRDataTable table) {
        for(CXRDataBlock block : table.getRows()){
            // Each row must carry the nested table, since DistintaBaseList iterates its rows.
            mDistinteLists.add(new DistintaBaseList(block.getString("versione"), block.getCXRDataTable("tab_distintabase")));
        }
    }

    public List<DistintaBaseList>  getDistinteList() {
        return mDistinteLists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mDistinteLists);
    }

    public static final Parcelable.Creator<DistintaBase> CREATOR = new Parcelable.Creator<DistintaBase>() {
        @Override
        public DistintaBase createFromParcel(Parcel source) {
            return new DistintaBase(source);
        }

        @Override
        public DistintaBase[] newArray(int size) {
            return new DistintaBase[size];
        }
    };
}
