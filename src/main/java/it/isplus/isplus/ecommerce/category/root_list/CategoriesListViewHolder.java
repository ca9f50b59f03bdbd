/*
 * Wraps one inflated category item binding and rebinds it to a new Category whenever the
 * RecyclerView reuses the row.
 */
package it.isplus.isplus.ecommerce.category.root_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceCategoriesListItemBinding;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Category;

// VIEW HOLDER
class CategoriesListViewHolder extends RecyclerView.ViewHolder{

    private EcommerceCategoriesListItemBinding mBinding;

    CategoriesListViewHolder(EcommerceCategoriesListItemBinding binding){
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(Context context, Category category) {
        mBinding.setViewModel(new CategoriesListItemViewModel(context, category));
        // Applies the new view model at once rather than on the next frame, so a recycled row does
        // not briefly show its previous category.
        mBinding.executePendingBindings();
    }
}
