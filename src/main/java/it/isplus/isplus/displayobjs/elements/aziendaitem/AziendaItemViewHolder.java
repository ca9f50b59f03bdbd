/*
 * Holds one RecyclerView row for a company item. Each bind call creates a new AziendaItemViewModel
 * from the row's context, the callbacks and the section data.
 */
package it.isplus.isplus.displayobjs.elements.aziendaitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutAziendaItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class AziendaItemViewHolder extends RecyclerView.ViewHolder
{
    private DsoLayoutAziendaItemBinding mBinding;


    public AziendaItemViewHolder(DsoLayoutAziendaItemBinding binding)
    {
        super(binding.getRoot());
        mBinding = binding;
    }



    public void bind(DisplayObjsVMCallback callbacks, CGSectionData sectionData)
    {
        mBinding.setViewModel(new AziendaItemViewModel(itemView.getContext(), callbacks, sectionData));
        // Applies the bindings now, so the row shows the new company before layout.
        mBinding.executePendingBindings();
    }
}
