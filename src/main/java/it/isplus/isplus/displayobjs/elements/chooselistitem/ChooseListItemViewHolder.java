/*
 * Binds one single-choice list row of a RecyclerView. On each bind it builds a fresh
 * ChooseListItemViewModel from the callback and section data and applies it to the layout at once.
 */
package it.isplus.isplus.displayobjs.elements.chooselistitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutChooseListItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class ChooseListItemViewHolder extends RecyclerView.ViewHolder {
    private DsoLayoutChooseListItemBinding mBinding;

    public ChooseListItemViewHolder(DsoLayoutChooseListItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    /**
     * A new model per bind means the shown choice is always re-derived from sectionData, not kept
     * in the holder.
     */
    public void bind(DisplayObjsVMCallback DsoCallback, CGSectionData sectionData) {
        mBinding.setViewModel(new ChooseListItemViewModel(itemView.getContext(), DsoCallback, sectionData));
        mBinding.executePendingBindings();
    }

}
