/*
 * Row holder for the children list; it keeps the item binding and gives it a new item view model
 * on each bind.
 */
package it.isplus.isplus.ecommerce.category.subcategories_list.children_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceSubcategoriesChildrenListItemBinding;
import it.isplus.isplus.ecommerce.category.subcategories_list.models.SubCategories;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Category;

class SubCategoriesChildrenListViewHolder extends RecyclerView.ViewHolder {

    private EcommerceSubcategoriesChildrenListItemBinding mBinding;

    SubCategoriesChildrenListViewHolder(EcommerceSubcategoriesChildrenListItemBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void binding(Context context, Category category, SubCategories subCategories) {
        SubCategoriesChildrenListItemViewModel viewModel = new SubCategoriesChildrenListItemViewModel(context, category, subCategories);
        mBinding.setViewModel(viewModel);
        // executePendingBindings applies the new view model at once instead of on the next frame,
        // so a recycled row does not briefly show the previous category's name.
        mBinding.executePendingBindings();
    }
}
