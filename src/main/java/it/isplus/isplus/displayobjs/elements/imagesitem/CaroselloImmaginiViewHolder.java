/*
 * Holds one image-carousel row of a RecyclerView and, on each bind, creates a
 * CaroselloImmaginiViewModel from the section data and sets it on the row's data binding.
 */
package it.isplus.isplus.displayobjs.elements.imagesitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutImagesItemCaroselloImmaginiBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class CaroselloImmaginiViewHolder extends RecyclerView.ViewHolder {
    private DsoLayoutImagesItemCaroselloImmaginiBinding mBinding;

    public CaroselloImmaginiViewHolder(DsoLayoutImagesItemCaroselloImmaginiBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback callback, CGSectionData sectionData) {
        CaroselloImmaginiViewModel carouselloImmaginiViewModel = new CaroselloImmaginiViewModel(itemView.getContext(), callback, sectionData);
        mBinding.setViewModel(carouselloImmaginiViewModel);
        // Applies the binding immediately so a recycled row does not briefly show the previous
        // carousel.
        mBinding.executePendingBindings();
    }
}
