/*
 * Wraps a data-bound comment row for a RecyclerView. Each bind call builds a fresh
 * CommentoItemViewModel from the section data and hands it to the layout.
 */
package it.isplus.isplus.displayobjs.elements.commentoitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutFnwCommentoItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class CommentoItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutFnwCommentoItemBinding mBinding;

    public CommentoItemViewHolder(DsoLayoutFnwCommentoItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback callback, CGSectionData sectionData) {
        mBinding.setViewModel(new CommentoItemViewModel(itemView.getContext(), callback, sectionData));
        // Applies the new values right away, so a recycled row does not briefly show the previous
        // item.
        mBinding.executePendingBindings();
    }

}
