/*
 * Holds the data binding of one parents list row and gives it a fresh item view model on each
 * bind.
 */
package it.isplus.isplus.ecommerce.category.subcategories_list.parents_list;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceSubcategoriesParentListItemBinding;
import it.isplus.isplus.ecommerce.category.subcategories_list.models.Category;
import it.isplus.isplus.ecommerce.category.subcategories_list.models.SubCategories;

class SubCategoriesParentsListViewHolder extends RecyclerView.ViewHolder {

    private EcommerceSubcategoriesParentListItemBinding mBinding;

    SubCategoriesParentsListViewHolder(EcommerceSubcategoriesParentListItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void binding(Category category, SubCategories subCategories) {
        mBinding.setViewModel(new SubCategoriesParentsListItemViewModel(category, subCategories));
        // Applying the bindings immediately keeps a recycled row from briefly showing the previous
        // category's values.
        mBinding.executePendingBindings();
    }
}
