/*
 * Builds the home-screen chip list from a server filter table and turns a chip click into a
 * fragment change. The constructor calls load at once, so the list starts with a category chip
 * whose filter is null, then one chip per table row. loadNewFragment opens CategoriesListFragment
 * in the ecommerce layout, with no arguments for the null filter or with a bundle holding the
 * chosen filter.
 */
package it.isplus.isplus.ecommerce.home.chip.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.category.root_list.CategoriesListFragment;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Category;

import java.util.ArrayList;
import java.util.List;

public class Chips implements Parcelable {
    private List<Chip> mChips;
    private Context mContext;
    private CXRDataTable mCXRDataTablesFilters;

    public Chips(Context context, CXRDataTable table) {
        this.mChips = new ArrayList<>();
        this.mContext = context;
        this.mCXRDataTablesFilters = table;
        load();
    }

    private void load() {
        // Position 0 is the category chip; its null filter is what loadNewFragment checks to pick
        // the plain category list.
        this.mChips.add(new Chip(null, mContext.getString(R.string.ecommerce_chip_category_title)));
        // A null table leaves only the category chip.
        if (mCXRDataTablesFilters != null) {
            for (CXRDataBlock block : mCXRDataTablesFilters.getRows()) {
                // Each row must have a title string; it is upper-cased for display, so "shoes"
                // becomes "SHOES".
                mChips.add(new Chip(block, block.getString("title").toUpperCase()));
            }
        }
    }

    public List<Chip> getChips() {
        return mChips;
    }

    private Chips(Parcel in) {
        // Restores the chip list alone from the Parcel.
        mChips = in.createTypedArrayList(Chip.CREATOR);
    }

    public void loadNewFragment(CXRDataBlock filter) {
        Log.d("ONCHIPS ", filter + "");
        if (filter == null) {
            Utility.runNewFragment(mContext, R.id.layout_ecommerce, CategoriesListFragment.newInstance(), null);
        } else {
            Bundle bundle = new Bundle();
            // A new data block with has_sottoarticoli set to 1 is wrapped as the Category under
            // the "category" key, next to the filter under "filter".
            CXRDataBlock category = new CXRDataBlock();
            category.set("has_sottoarticoli", 1);
            bundle.putParcelable("category", new Category(mContext, category));
            bundle.putSerializable("filter", filter);
            Utility.runNewFragment(mContext, R.id.layout_ecommerce, CategoriesListFragment.newInstance(), bundle);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mChips);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Chips> CREATOR = new Creator<Chips>() {
        @Override
        public Chips createFromParcel(Parcel in) {
            return new Chips(in);
        }

        @Override
        public Chips[] newArray(int size) {
            return new Chips[size];
        }
    };
}
