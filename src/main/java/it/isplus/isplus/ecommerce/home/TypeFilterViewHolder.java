/*
 * Shows one Filters item as a vertical nested list. Each bind installs a new layout manager and a
 * new FiltersListAdapter for that item.
 */
package it.isplus.isplus.ecommerce.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceHomeFiltersListBinding;
import it.isplus.isplus.ecommerce.home.filters.FiltersListAdapter;
import it.isplus.isplus.ecommerce.home.filters.model.Filters;

class TypeFilterViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private EcommerceHomeFiltersListBinding mFiltersListBinding;

    TypeFilterViewHolder(Context context, EcommerceHomeFiltersListBinding binding) {
        super(binding.getRoot());
        mContext = context;
        mFiltersListBinding = binding;
    }

    public void bind(Filters filters) {
        mFiltersListBinding.ecommerceHomeFiltersListContainer.setLayoutManager(new LinearLayoutManager(mContext));
        mFiltersListBinding.ecommerceHomeFiltersListContainer.setAdapter(new FiltersListAdapter(mContext, filters));
        // Applies pending data-binding changes now rather than at the next frame, so the row is up
        // to date when the outer list lays it out.
        mFiltersListBinding.executePendingBindings();
    }
}
