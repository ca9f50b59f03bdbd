/*
 * Binds one plain text row of a RecyclerView: each bind call creates a new StringItemViewModel
 * from the row's context, the callback and the section data, and sets it on the layout binding.
 */
package it.isplus.isplus.displayobjs.elements.stringitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutStringItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class StringItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutStringItemBinding mBinding;

    public StringItemViewHolder(DsoLayoutStringItemBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback displayObjsVMCallback, CGSectionData sectionData) {
        mBinding.setViewModel(new StringItemViewModel(itemView.getContext(), displayObjsVMCallback, sectionData));
        // Runs the bindings at once instead of on the next frame, so a recycled row does not show
        // the previous text.
        mBinding.executePendingBindings();
    }

}
