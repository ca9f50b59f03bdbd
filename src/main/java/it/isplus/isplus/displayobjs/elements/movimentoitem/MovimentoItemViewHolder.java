/*
 * Binds one cart-line row: bind builds a new MovimentoItemViewModel from the callback, section
 * data and cart listener, sets it on the generated binding and flushes it at once, so a recycled
 * row doesn't keep the previous item's values.
 */
package it.isplus.isplus.displayobjs.elements.movimentoitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutMovimentiItemListaBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class MovimentoItemViewHolder extends RecyclerView.ViewHolder{
    private DsoLayoutMovimentiItemListaBinding mBinding;
    public MovimentoItemViewHolder(DsoLayoutMovimentiItemListaBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback viewModelCallback, CGSectionData sectionData, MovimentoItemViewModel.OnCartMovementListener listener) {
        mBinding.setViewModel(new MovimentoItemViewModel(itemView.getContext(), viewModelCallback, sectionData, listener));
        mBinding.executePendingBindings();
    }
}
