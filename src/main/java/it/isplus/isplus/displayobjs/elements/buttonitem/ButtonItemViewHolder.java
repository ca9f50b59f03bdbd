/*
 * Holds one RecyclerView row for a button. Each bind call creates a new ButtonItemViewModel from
 * the row's context, the callbacks and the section data.
 */
package it.isplus.isplus.displayobjs.elements.buttonitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutButtonItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class ButtonItemViewHolder extends RecyclerView.ViewHolder
{
    private DsoLayoutButtonItemBinding mBinding;


    public ButtonItemViewHolder(DsoLayoutButtonItemBinding binding)
    {
        super(binding.getRoot());
        mBinding = binding;
    }



    public void bind(DisplayObjsVMCallback callbacks, CGSectionData sectionData)
    {
        mBinding.setViewModel(new ButtonItemViewModel(itemView.getContext(), callbacks, sectionData));
        // Applies the bindings now, so the label is current before the row is laid out.
        mBinding.executePendingBindings();
    }
}
