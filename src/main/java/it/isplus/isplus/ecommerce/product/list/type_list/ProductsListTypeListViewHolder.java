/*
 * Wraps the data-binding object of one list-style product row and refills it with a Product when
 * the RecyclerView binds that position.
 */
package it.isplus.isplus.ecommerce.product.list.type_list;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceProductItemTypeListBinding;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Product;
import it.isplus.isplus.ecommerce.product.list.ProductItemViewModel;

public class ProductsListTypeListViewHolder extends RecyclerView.ViewHolder {

    private EcommerceProductItemTypeListBinding mBinding;

    public ProductsListTypeListViewHolder(EcommerceProductItemTypeListBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    /**
     * Builds a new ProductItemViewModel for each bind, then runs the pending bindings at once so a
     * recycled row shows this product now rather than a frame later.
     */
    public void bind(Product product) {
        mBinding.setViewModel(new ProductItemViewModel(itemView.getContext(), product));
        mBinding.executePendingBindings();
    }

}
