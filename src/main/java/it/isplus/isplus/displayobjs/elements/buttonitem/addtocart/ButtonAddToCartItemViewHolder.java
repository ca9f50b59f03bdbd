/*
 * Holds one RecyclerView row for the add-to-cart button. Each bind call creates a new
 * ButtonAddToCartItemViewModel from the row's context, the callbacks and the section data.
 */
package it.isplus.isplus.displayobjs.elements.buttonitem.addtocart;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutButtonAddToCartBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class ButtonAddToCartItemViewHolder extends RecyclerView.ViewHolder
{
    private DsoLayoutButtonAddToCartBinding mBinding;


    public ButtonAddToCartItemViewHolder(DsoLayoutButtonAddToCartBinding binding)
    {
        super(binding.getRoot());
        mBinding = binding;
    }



    public void bind(DisplayObjsVMCallback callbacks, CGSectionData sectionData)
    {
        mBinding.setViewModel(new ButtonAddToCartItemViewModel(itemView.getContext(), callbacks, sectionData));
        // Applies the bindings now, so the enabled state from canBuy is current before layout.
        mBinding.executePendingBindings();
    }
}
