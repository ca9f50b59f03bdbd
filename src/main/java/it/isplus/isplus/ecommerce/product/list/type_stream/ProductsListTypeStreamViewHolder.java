/*
 * Wraps the data-binding object of one stream-style product item and refills it with a Product
 * when the RecyclerView binds that position.
 */
package it.isplus.isplus.ecommerce.product.list.type_stream;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceProductItemTypeStreamBinding;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Product;
import it.isplus.isplus.ecommerce.product.list.ProductItemViewModel;

public class ProductsListTypeStreamViewHolder extends RecyclerView.ViewHolder {
    private EcommerceProductItemTypeStreamBinding mBinding;

    public ProductsListTypeStreamViewHolder(EcommerceProductItemTypeStreamBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    /**
     * Same binding as the other list styles: a new view model per call, applied at once so stale
     * content from the recycled view is not drawn.
     */
    public void bind(Product item) {
        mBinding.setViewModel(new ProductItemViewModel(itemView.getContext(), item));
        mBinding.executePendingBindings();
    }
}
