/*
 * Adapts a row layout binding for a RecyclerView: each bind call builds a fresh
 * ChooseListContattoItemViewModel from the callback and section data and attaches it to the
 * binding.
 */
package it.isplus.isplus.displayobjs.elements.chooselistitem.contatto;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutChooseListContattoItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class ChooseListContattoItemViewHolder extends RecyclerView.ViewHolder
{
    public ChooseListContattoItemViewHolder(DsoLayoutChooseListContattoItemBinding binding)
    {
        super(binding.getRoot());
        mBinding = binding;
    }

    private DsoLayoutChooseListContattoItemBinding mBinding;

    public void bind(DisplayObjsVMCallback dsoCallback, CGSectionData SectionData)
    {
        // Executing pending bindings here makes the new model's values show at once, before the
        // row is drawn or reused.
        mBinding.setViewModel(new ChooseListContattoItemViewModel(itemView.getContext(), dsoCallback, SectionData));
        mBinding.executePendingBindings();
    }
}
