/*
 * Exposes one path level to the row layout: its name, and whether its button shows. Its click
 * actions either open the product list for this category or step the whole path back one level.
 */
package it.isplus.isplus.ecommerce.category.subcategories_list.parents_list;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.util.Log;

import it.isplus.isplus.ecommerce.category.subcategories_list.models.Category;
import it.isplus.isplus.ecommerce.category.subcategories_list.models.SubCategories;

public class SubCategoriesParentsListItemViewModel extends BaseObservable {

    private Category mCategory;
    private boolean mShowButton;
    private String mName;

    private SubCategories mSubCategories;

    SubCategoriesParentsListItemViewModel(Category category, SubCategories subCategories) {
        mCategory = category;
        mSubCategories = subCategories;
        // Button visibility follows hasSubArticles, not hasSubCategories. Both values are read
        // once here, so a row changes only when it is rebound.
        mShowButton = mCategory.getCategory().hasSubArticles();
        mName = mCategory.getCategory().getName();
        Log.d("SubCategoriesParent=", "" + mCategory.getCategory().toString());
        Log.d("SubCategoriesParent=", "*************");
    }

    @Bindable
    public String getName() {
        return mName;
    }

    @Bindable
    public boolean isShowButton() {
        return mShowButton;
    }

    public void onClickProduct() {
        mCategory.loadProduct();
    }

    public void loadParent() {
        // removeCategory always drops the last level, whichever row was clicked.
        mSubCategories.removeCategory();
    }

}
