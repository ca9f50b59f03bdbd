/*
 * Holds one image slider row binding; each bind replaces the view model and runs pending bindings
 * at once, so a recycled row shows the new product immediately.
 */
package it.isplus.isplus.ecommerce.product.scheda.image_slider;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceImageSliderItemBinding;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Product;

class ImageSliderViewHolder extends RecyclerView.ViewHolder {

    private final EcommerceImageSliderItemBinding binding;

    ImageSliderViewHolder(EcommerceImageSliderItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Product product, String action) {
        binding.setViewModel(new ImageSliderViewModel(product, action));
        binding.executePendingBindings();
    }
}
