/*
 * Wraps a data-bound contact row for a RecyclerView. Each bind builds a new ContattoItemViewModel
 * from the row's context and the section data.
 */
package it.isplus.isplus.displayobjs.elements.contattoitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutContattiItemListaContattiBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class ContattoItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutContattiItemListaContattiBinding mBinding;

    public ContattoItemViewHolder(DsoLayoutContattiItemListaContattiBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback callback, CGSectionData sectionData) {
        mBinding.setViewModel(new ContattoItemViewModel(itemView.getContext(), callback, sectionData));
        // Forces the binding to update now instead of on the next frame, so a reused row never
        // shows the previous contact.
        mBinding.executePendingBindings();
    }
}
