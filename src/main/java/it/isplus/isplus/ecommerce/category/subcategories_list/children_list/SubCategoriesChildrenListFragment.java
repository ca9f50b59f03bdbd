/*
 * Fragment that shows one Children list. newInstance stores the Children and SubCategories models
 * in fields. onCreateView binds them, together with the activity, to a
 * SubCategoriesChildrenListViewModel, and that view model's layout attributes drive the list
 * adapter. It extends the platform android.app.Fragment.
 */
package it.isplus.isplus.ecommerce.category.subcategories_list.children_list;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceSubcategoriesChildrenListBinding;
import it.isplus.isplus.ecommerce.category.subcategories_list.models.Children;
import it.isplus.isplus.ecommerce.category.subcategories_list.models.SubCategories;

public class SubCategoriesChildrenListFragment extends Fragment {

    private Children mChildren;
    private SubCategories mSubCategories;

    /**
     * Both models are held in plain fields rather than in an arguments bundle. They are therefore
     * present only on an instance made through newInstance; an instance the system recreates with
     * the no-argument constructor starts with both null.
     */
    public static SubCategoriesChildrenListFragment newInstance(Children children, SubCategories subCategories) {
        SubCategoriesChildrenListFragment fragment = new SubCategoriesChildrenListFragment();
        fragment.setChildren(children);
        fragment.setSubCategories(subCategories);
        return fragment;
    }

    public void setChildren(Children children) {
        this.mChildren = children;
    }

    public void setSubCategories(SubCategories subCategories) {
        this.mSubCategories = subCategories;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        EcommerceSubcategoriesChildrenListBinding subcategoriesChildrenListBinding = DataBindingUtil.inflate(inflater, R.layout.ecommerce_subcategories_children_list, container, false);
        // The activity serves as the context for the list's layout manager and for the row view
        // models created later by the adapter.
        SubCategoriesChildrenListViewModel viewModel = new SubCategoriesChildrenListViewModel(getActivity(), mChildren, mSubCategories);
        subcategoriesChildrenListBinding.setViewModel(viewModel);
        return subcategoriesChildrenListBinding.getRoot();
    }
}
