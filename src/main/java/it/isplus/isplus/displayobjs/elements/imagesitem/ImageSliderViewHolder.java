/*
 * Binds one slide by giving its layout a new ImageSliderViewModel for the image string and action,
 * then applying it at once so a recycled slide does not show the previous image.
 */
package it.isplus.isplus.displayobjs.elements.imagesitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.DsoLayoutImageSliderItemBinding;

class ImageSliderViewHolder extends RecyclerView.ViewHolder {

    private final DsoLayoutImageSliderItemBinding binding;

    ImageSliderViewHolder(DsoLayoutImageSliderItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(String image, String action) {
        binding.setViewModel(new ImageSliderViewModel(image, action));
        binding.executePendingBindings();
    }
}
