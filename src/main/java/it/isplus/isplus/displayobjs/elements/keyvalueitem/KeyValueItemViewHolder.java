/*
 * Binds one key-value row in a RecyclerView: each bind call wraps the callback and section data in
 * a fresh KeyValueItemViewModel, sets it on the generated binding and flushes it at once, so the
 * holder keeps no row state of its own.
 */
package it.isplus.isplus.displayobjs.elements.keyvalueitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutKeyValueItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class KeyValueItemViewHolder extends RecyclerView.ViewHolder {
    private DsoLayoutKeyValueItemBinding mBinding;

    public KeyValueItemViewHolder(DsoLayoutKeyValueItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback viewModelCallback, CGSectionData sectionData) {
        mBinding.setViewModel(new KeyValueItemViewModel(itemView.getContext(), viewModelCallback, sectionData));
        mBinding.executePendingBindings();
    }

}
