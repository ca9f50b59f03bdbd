/*
 * Keeps the path of categories the user has descended, with the root at index 0 and the current
 * level last. It drives both the parents list adapter and the children list fragment from that
 * path. addCategory pushes a level and updates the container flags. removeCategory pops one and
 * reopens the new last level's children, or returns to the root categories list when only the root
 * is left. setParentAdapter must be called before either method runs, because both notify that
 * adapter.
 */
package it.isplus.isplus.ecommerce.category.subcategories_list.models;

import android.content.Context;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.category.root_list.CategoriesListFragment;
import it.isplus.isplus.ecommerce.category.subcategories_list.SubCategoriesContainerViewModel;
import it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListFragment;
import it.isplus.isplus.ecommerce.category.subcategories_list.parents_list.SubCategoriesParentsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubCategories {

    private List<Category> mCategories = new ArrayList<>();

    private SubCategoriesParentsListAdapter mParentAdapter;

    private Context mContext;
    private SubCategoriesContainerViewModel mContainerViewModel;

    public SubCategories(Context context, it.isplus.isplus.ecommerce.ecommerce_global_models.Category rootCategory, SubCategoriesContainerViewModel containerViewModel) {
        mContext = context;
        mContainerViewModel = containerViewModel;
        // The root is added at construction, so the path is never empty afterwards, and its
        // children start loading right away.
        mCategories.add(new Category(mContext, rootCategory, mContainerViewModel, this));
    }

    public void setParentAdapter(SubCategoriesParentsListAdapter parentAdapter) {
        mParentAdapter = parentAdapter;
    }

    /**
     * The children list is hidden first and shown again only for a category with subcategories.
     * finishLoad is set false before the new Category is built, because that constructor starts
     * the fetch that later sets it back to true.
     */
    public void addCategory(it.isplus.isplus.ecommerce.ecommerce_global_models.Category category) {
        mContainerViewModel.setHideChildrenList(true);
        if (category.hasSubCategories()) {
            mContainerViewModel.setHideChildrenList(false);
            mContainerViewModel.setFinishLoad(false);
        }
        mCategories.add(new Category(mContext, category, mContainerViewModel, this));
        mParentAdapter.notifyDataSetChanged();
    }

    /**
     * Example: the path [root, A, B] becomes [root, A], and A's children are shown again. With
     * [root] alone nothing is removed, and the root categories list takes over layout_ecommerce.
     */
    public void removeCategory() {
        if (mCategories.size() > 1) {
            mCategories.remove(mCategories.size() - 1);
            mParentAdapter.notifyDataSetChanged();
            Utility.runNewFragment(
                    mContext,
                    R.id.subcategory_children_fragment,
                    SubCategoriesChildrenListFragment.newInstance(getChildren(), this),
                    null,
                    false
            );
        } else {
            Utility.runNewFragment(
                    mContext,
                    R.id.layout_ecommerce,
                    CategoriesListFragment.newInstance(),
                    null,
                    false
            );
        }
    }

    /**
     * Returns the last level's children. This is null when that category has no subcategories, or
     * when the path is empty.
     */
    public Children getChildren() {
        if (mCategories.size() > 0) {
            return mCategories.get(mCategories.size() - 1).getDirectChildren();
        }
        return null;
    }

    public List<Category> getCategories() {
        return mCategories;
    }
}
