/*
 * Holds one camera reader row of a RecyclerView. Each bind creates a fresh
 * CameraReaderItemViewModel from the callback and section data, sets it on the layout binding and
 * flushes the bindings at once.
 */
package it.isplus.isplus.displayobjs.elements.camerareaderitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutCameraReaderItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class CameraReaderItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutCameraReaderItemBinding mBinding;

    public CameraReaderItemViewHolder(DsoLayoutCameraReaderItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback callback, CGSectionData sectionData) {
        // The item view's context becomes the view model's context. The camera launch later casts
        // it to Activity, so the row must sit in a view tree built from an Activity.
        mBinding.setViewModel(new CameraReaderItemViewModel(itemView.getContext(), callback, sectionData));
        // Applying pending bindings right away keeps a recycled row from briefly showing the
        // previous item's values.
        mBinding.executePendingBindings();
    }
}
