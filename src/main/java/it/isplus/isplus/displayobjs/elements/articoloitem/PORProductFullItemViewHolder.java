/*
 * Holds one RecyclerView row for the product detail layout. Each bind call wraps the section data
 * in a new PORProductItemViewModel with the row's context and the shared callbacks.
 */
package it.isplus.isplus.displayobjs.elements.articoloitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutPorproductDetailBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class PORProductFullItemViewHolder extends RecyclerView.ViewHolder
{
    private DsoLayoutPorproductDetailBinding mBinding;


    public PORProductFullItemViewHolder(DsoLayoutPorproductDetailBinding binding)
    {
        super(binding.getRoot());
        mBinding = binding;
    }



    public void bind(DisplayObjsVMCallback callbacks, CGSectionData sectionData)
    {
        mBinding.setViewModel(new PORProductItemViewModel(itemView.getContext(), callbacks, sectionData));
        // Applies the bindings now, so the views show the new model before layout instead of on a
        // later frame.
        mBinding.executePendingBindings();
    }
}
