/*
 * Keeps one editable recapito row of a RecyclerView with its generated binding. Each bind replaces
 * the row's view model with a new RecapitoEditableItemViewModel for the given section data and
 * applies it immediately with executePendingBindings.
 */
package it.isplus.isplus.displayobjs.elements.recapitoitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutRecapitoEditableItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class RecapitoEditableItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutRecapitoEditableItemBinding mBinding;

    public RecapitoEditableItemViewHolder(DsoLayoutRecapitoEditableItemBinding aBinding) {
        super(aBinding.getRoot());
        mBinding = aBinding;
    }

    public void bind(DisplayObjsVMCallback aDisplayObjsVMCallback, CGSectionData aSectionData) {
        mBinding.setViewModel(new RecapitoEditableItemViewModel(itemView.getContext(), aDisplayObjsVMCallback, aSectionData));
        mBinding.executePendingBindings();
    }

}
