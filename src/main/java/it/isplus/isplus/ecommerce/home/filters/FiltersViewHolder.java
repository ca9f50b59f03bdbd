/*
 * Binds one filter section: a title plus a nested horizontal product list. The view model and
 * layout manager are set once per holder, while each bind replaces title, filter and nested
 * adapter, so a recycled row loads products for its new Filter.
 */
package it.isplus.isplus.ecommerce.home.filters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceHomeFiltersListItemBinding;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Products;
import it.isplus.isplus.ecommerce.home.filters.model.Filter;

class FiltersViewHolder extends RecyclerView.ViewHolder {
    private EcommerceHomeFiltersListItemBinding mBinding;
    private Context mContext;

    FiltersViewHolder(Context context, EcommerceHomeFiltersListItemBinding binding) {
        super(binding.getRoot());
        this.mContext = context;
        this.mBinding = binding;
        this.mBinding.setFiltersViewModel(new FiltersViewModel(mContext));
        // Horizontal and not reversed, so products scroll sideways inside the vertical list of
        // filters.
        this.mBinding.ecommerceHomeFiltersListProductItem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    public void bind(Filter filter) {
        mBinding.getFiltersViewModel().setTitle(filter.getTitle());
        mBinding.getFiltersViewModel().setFilter(filter);
        // A new Products and adapter are built on each bind from the filter's data block, and the
        // row's view model is passed into Products as well.
        mBinding.ecommerceHomeFiltersListProductItem.setAdapter(new FilterProductsListAdapter(new Products(mContext, filter.getFilterDataBlock(),
                null, mBinding.getFiltersViewModel())));
        mBinding.executePendingBindings();
    }
}
