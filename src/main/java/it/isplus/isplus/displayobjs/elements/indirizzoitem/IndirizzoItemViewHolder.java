/*
 * Holds the data binding for one read-only address row. Each bind builds a new
 * IndirizzoItemViewModel from the callback and section data and applies it at once with
 * executePendingBindings.
 */
package it.isplus.isplus.displayobjs.elements.indirizzoitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutIndirizzoItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

/**
 * Item gestito con dati e listener
 */
public class IndirizzoItemViewHolder extends RecyclerView.ViewHolder{
    private DsoLayoutIndirizzoItemBinding mBinding;

    public IndirizzoItemViewHolder(DsoLayoutIndirizzoItemBinding binding){
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback cb, CGSectionData sectionData) {
        mBinding.setViewModel(new IndirizzoItemViewModel(itemView.getContext(), cb, sectionData));
        mBinding.executePendingBindings();
    }

}
