/*
 * Category is a Product with two more flags, has sub-articles and has sub-categories, read from
 * the server data block. Either flag is false when its key is missing. The flags are written to
 * the Parcel after Product's own fields and are read back in the same order. loadCategoryScheda
 * opens the products list fragment and passes the category in the bundle.
 */
package it.isplus.isplus.ecommerce.ecommerce_global_models;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.product.list.ProductsListFragment;

public class Category extends Product {

    /**
     * Parcelable needs this creator to rebuild Category instances, or arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel parcel) {
            return new Category(parcel);
        }

        @Override
        public Category[] newArray(int i) {
            return new Category[i];
        }
    };

    private boolean mHasSubArticles, mHasSubCategories;

    public Category(Context context, CXRDataBlock dataBlock) {
        super(context, dataBlock);
        // A missing key is treated as false, so getBoolean is only called when a value is present.
        this.mHasSubArticles = dataBlock.get("has_sottoarticoli") == null ? false : dataBlock.getBoolean("has_sottoarticoli");
        this.mHasSubCategories = dataBlock.get("has_sottocategorie") == null ? false : dataBlock.getBoolean("has_sottocategorie");
    }

    public boolean hasSubArticles() {
        return mHasSubArticles;
    }

    public boolean hasSubCategories() {
        return mHasSubCategories;
    }

    /**
     * The category is placed under the key "category", and ProductsListFragment is shown in
     * layout_ecommerce. Utility uses the context held by Product to do this.
     */
    public void loadCategoryScheda() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", this);

        Utility.runNewFragment(
                super.mContext,
                R.id.layout_ecommerce,
                ProductsListFragment.newInstance(),
                bundle);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Product's fields come first, then one byte per flag. The Parcel constructor must read
        // them in exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (mHasSubArticles ? 1 : 0));
        dest.writeByte((byte) (mHasSubCategories ? 1 : 0));
    }

    protected Category(Parcel in) {
        super(in);
        // Any non-zero byte reads back as true, the opposite of the 1 or 0 written in
        // writeToParcel.
        mHasSubArticles = in.readByte() != 0;
        mHasSubCategories = in.readByte() != 0;
    }

}
