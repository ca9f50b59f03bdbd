/*
 * Holds one RecyclerView row for the article list layout. Each bind call builds a new
 * ArticoloItemViewModel from the row's context, the shared callbacks and the section data, then
 * applies it to the binding.
 */
package it.isplus.isplus.displayobjs.elements.articoloitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutArticoliItemListaArticoliBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class ArticoloItemViewHolder extends RecyclerView.ViewHolder
{
    private DsoLayoutArticoliItemListaArticoliBinding mBinding;


    public ArticoloItemViewHolder(DsoLayoutArticoliItemListaArticoliBinding binding)
    {
        super(binding.getRoot());
        mBinding = binding;
    }



    public void bind(DisplayObjsVMCallback callbacks, CGSectionData sectionData)
    {
        mBinding.setViewModel(new ArticoloItemViewModel(itemView.getContext(), callbacks, sectionData));
        // Evaluates the bindings now, so a recycled row does not briefly show the previous item's
        // values.
        mBinding.executePendingBindings();
    }
}
