/*
 * Holds one image-picker row of a RecyclerView and, on each bind, builds a fresh
 * ImagePickerItemViewModel from the section data and sets it on the row's data binding.
 */
package it.isplus.isplus.displayobjs.elements.imagepicker;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutImagePickerItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class ImagePickerItemViewHolder extends RecyclerView.ViewHolder {
    private DsoLayoutImagePickerItemBinding mBinding;

    public ImagePickerItemViewHolder(DsoLayoutImagePickerItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback callback, CGSectionData sectionData) {
        ImagePickerItemViewModel imagePickerItemViewModel = new ImagePickerItemViewModel(itemView.getContext(), callback, sectionData);
        mBinding.setViewModel(imagePickerItemViewModel);
        // Applies the new view model at once rather than on the next frame, so a recycled row does
        // not briefly show the previous field.
        mBinding.executePendingBindings();
    }
}
