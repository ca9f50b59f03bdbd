/*
 * Shows the products of one Products model in a RecyclerView, one grid-item binding per row. Rows
 * are inflated with the parent's context, and both the row count and each bound Product are read
 * from getProducts() at call time, so the adapter follows that list's current contents.
 */
package it.isplus.isplus.ecommerce.home.filters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.databinding.EcommerceHomeFiltersProductItemGridBinding;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Product;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Products;

class FilterProductsListAdapter extends RecyclerView.Adapter<FilterProductsViewHolder> {
    private Products mProducts;

   FilterProductsListAdapter(Products products) {
        this.mProducts = products;
    }

    @Override
    public FilterProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EcommerceHomeFiltersProductItemGridBinding binding =
                EcommerceHomeFiltersProductItemGridBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent,false);
        return new FilterProductsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FilterProductsViewHolder holder, int position) {
        holder.bind(getItemForPosition(position));
    }

    /**
     * The position must lie within getProducts(); the list's get is called with no bounds check.
     */
    private Product getItemForPosition(int position) {
        return mProducts.getProducts().get(position);
    }

    @Override
    public int getItemCount() {
        return mProducts.getProducts().size();
    }
}
