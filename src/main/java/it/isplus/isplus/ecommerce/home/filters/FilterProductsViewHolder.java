/*
 * Holds one product grid row and, on each bind, gives its binding a new FilterProductsViewModel
 * built from the Product and the row view's context.
 */
package it.isplus.isplus.ecommerce.home.filters;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceHomeFiltersProductItemGridBinding;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Product;

class FilterProductsViewHolder extends RecyclerView.ViewHolder {

    private final EcommerceHomeFiltersProductItemGridBinding binding;


    FilterProductsViewHolder(EcommerceHomeFiltersProductItemGridBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Product product) {
        binding.setViewModel(new FilterProductsViewModel(itemView.getContext(), product));
        // Pushes the new view model into the views at once, before the row is drawn again.
        binding.executePendingBindings();
    }
}
