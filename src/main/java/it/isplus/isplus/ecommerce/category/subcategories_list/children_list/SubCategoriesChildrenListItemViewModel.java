/*
 * Per-row state for one child category. The constructor copies the category's name, its
 * subcategory flag and its product flag once, and it picks a drop-down arrow drawable only when
 * the category has subcategories. onClickChild routes a tap to one of three outcomes using those
 * cached flags.
 */
package it.isplus.isplus.ecommerce.category.subcategories_list.children_list;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.content.res.AppCompatResources;
import android.util.Log;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.category.subcategories_list.models.SubCategories;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Category;
import it.isplus.isplus.ecommerce.product.list.ProductsListFragment;

public class SubCategoriesChildrenListItemViewModel extends BaseObservable {

    private Context mContext;
    private Category mCategory;
    private String mName;
    private Drawable mIndicator;
    private boolean mHasSubCategories;
    private boolean mHasProducts;
    private SubCategories mSubCategories;

    SubCategoriesChildrenListItemViewModel(Context context, Category category, SubCategories subCategories) {
        this.mContext = context;
        this.mCategory = category;
        this.mSubCategories = subCategories;
        mName = category.getName();
        mHasSubCategories = category.hasSubCategories();
        mHasProducts = category.hasSubArticles();
        // A null indicator leaves the arrow out for categories without subcategories.
        mIndicator = mHasSubCategories ? AppCompatResources.getDrawable(context, R.drawable.android_ic_arrow_drop_down_gray) : null;
    }

    @Bindable
    public String getName() {
        return mName;
    }

    @Bindable
    public Drawable getIndicator() {
        return mIndicator;
    }

    public void onClickChild() {
        // These logs read the category's current values, while the branches below use the flags
        // captured in the constructor.
        Log.d("hasSubArticles", "-" + mCategory.hasSubArticles());
        Log.d("hasSubCategories", "-" + mCategory.hasSubCategories());
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", mCategory);
        // Example: a category with products and no subcategories opens ProductsListFragment in
        // layout_ecommerce, with the category in the bundle under "category". A category with
        // subcategories, with or without products, reaches the else-if and is added to the shared
        // SubCategories. A category with neither shows a short toast.
        if(mHasProducts && !mHasSubCategories) {
            Utility.runNewFragment(mContext, R.id.layout_ecommerce, ProductsListFragment.newInstance(), bundle);
        } else if(mHasSubCategories) {
            mSubCategories.addCategory(mCategory);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.no_subscat_no_art), Toast.LENGTH_SHORT).show();
        }
    }
}
