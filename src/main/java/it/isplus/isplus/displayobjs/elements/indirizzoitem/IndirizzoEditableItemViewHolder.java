/*
 * Holds the data binding for one editable address row and, on each bind, gives it a fresh
 * IndirizzoEditableItemViewModel built from the callback and the item's section data.
 */
package it.isplus.isplus.displayobjs.elements.indirizzoitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutIndirizzoEditableItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

/**
 * Item gestito con dati e listener
 */
public class IndirizzoEditableItemViewHolder extends RecyclerView.ViewHolder{
    private DsoLayoutIndirizzoEditableItemBinding mBinding;

    public IndirizzoEditableItemViewHolder(DsoLayoutIndirizzoEditableItemBinding binding){
        super(binding.getRoot());
        mBinding = binding;
    }

    /**
     * executePendingBindings pushes the new view model into the views at once, before the recycled
     * row is drawn.
     */
    public void bind(DisplayObjsVMCallback cb, CGSectionData sectionData) {
        mBinding.setViewModel(new IndirizzoEditableItemViewModel(itemView.getContext(), cb, sectionData));
        mBinding.executePendingBindings();
    }

}
