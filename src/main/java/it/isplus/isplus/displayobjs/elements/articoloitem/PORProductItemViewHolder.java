/*
 * Holds one RecyclerView row for the product list layout. Each bind call creates a new
 * PORProductItemViewModel from the row's context, the callbacks and the section data.
 */
package it.isplus.isplus.displayobjs.elements.articoloitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutPorproductItemListaPorproductBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class PORProductItemViewHolder extends RecyclerView.ViewHolder
{
    private DsoLayoutPorproductItemListaPorproductBinding mBinding;


    public PORProductItemViewHolder(DsoLayoutPorproductItemListaPorproductBinding binding)
    {
        super(binding.getRoot());
        mBinding = binding;
    }



    public void bind(DisplayObjsVMCallback callbacks, CGSectionData sectionData)
    {
        mBinding.setViewModel(new PORProductItemViewModel(itemView.getContext(), callbacks, sectionData));
        // Evaluates the bindings now, so a recycled row does not keep showing the previous item's
        // values.
        mBinding.executePendingBindings();
    }
}
