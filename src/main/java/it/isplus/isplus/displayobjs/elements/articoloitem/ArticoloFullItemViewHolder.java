/*
 * Holds one RecyclerView row for the article detail layout. Each bind call builds a new
 * ArticoloItemViewModel from the row's context, the shared callbacks and the section data, and
 * hands it to the binding.
 */
package it.isplus.isplus.displayobjs.elements.articoloitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutArticoloDetailBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class ArticoloFullItemViewHolder extends RecyclerView.ViewHolder
{
    private DsoLayoutArticoloDetailBinding mBinding;


    public ArticoloFullItemViewHolder(DsoLayoutArticoloDetailBinding binding)
    {
        super(binding.getRoot());
        mBinding = binding;
    }



    public void bind(DisplayObjsVMCallback callbacks, CGSectionData sectionData)
    {
        mBinding.setViewModel(new ArticoloItemViewModel(itemView.getContext(), callbacks, sectionData));
        // Applies the bindings now instead of on a deferred pass, so the row's views show the new
        // item before it is laid out.
        mBinding.executePendingBindings();
    }
}
