/*
 * Binds one request row of a RecyclerView: each bind call builds a new RequestItemViewModel from
 * the row's context, the shared callback and the section data.
 */
package it.isplus.isplus.displayobjs.elements.requestitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutRequestItemListBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class RequestItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutRequestItemListBinding mBinding;

    public RequestItemViewHolder(DsoLayoutRequestItemListBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback displayObjsVMCallback, CGSectionData sectionData) {
        mBinding.setViewModel(new RequestItemViewModel(itemView.getContext(), displayObjsVMCallback, sectionData));
        // Runs the bindings now instead of on the next frame, so a recycled row never draws with
        // the previous item's values.
        mBinding.executePendingBindings();
    }

}
