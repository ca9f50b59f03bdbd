/*
 * Wraps one global category as a step in the subcategory path. It starts fetching the category's
 * direct children as soon as it is built, if the category has any, and can open the product list
 * for that category on request.
 */
package it.isplus.isplus.ecommerce.category.subcategories_list.models;

import android.content.Context;
import android.os.Bundle;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.category.subcategories_list.SubCategoriesContainerViewModel;
import it.isplus.isplus.ecommerce.product.list.ProductsListFragment;

public class Category {

    private Context mContext = null;

    private it.isplus.isplus.ecommerce.ecommerce_global_models.Category mCategory;

    private Children mDirectChildren = null;

    /**
     * Building a Category with subcategories starts network work here and later switches
     * fragments. When the category has no subcategories, mDirectChildren stays null and
     * getDirectChildren returns null.
     */
    Category(Context context, it.isplus.isplus.ecommerce.ecommerce_global_models.Category category, SubCategoriesContainerViewModel model, SubCategories subCategories) {
        mContext = context;
        mCategory = category;
        if (mCategory.hasSubCategories()) {
            mDirectChildren = new Children(context, category, model, subCategories);
        }
    }

    public it.isplus.isplus.ecommerce.ecommerce_global_models.Category getCategory() {
        return mCategory;
    }

    Children getDirectChildren() {
        return mDirectChildren;
    }

    /**
     * Passes the wrapped category under the key "category" and asks Utility.runNewFragment to show
     * a new product list inside layout_ecommerce.
     */
    public void loadProduct() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", mCategory);
        Utility.runNewFragment(mContext, R.id.layout_ecommerce, ProductsListFragment.newInstance(), bundle);
    }

}
