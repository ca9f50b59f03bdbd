/*
 * Keeps one payment row of a RecyclerView with its generated binding; each bind builds a fresh
 * PaymentItemViewModel from the row's context, the callback and the section data.
 */
package it.isplus.isplus.displayobjs.elements.paymentitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutPaymentItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class PaymentItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutPaymentItemBinding mBinding;

    public PaymentItemViewHolder(DsoLayoutPaymentItemBinding aBinding) {
        super(aBinding.getRoot());
        mBinding = aBinding;
    }

    public void bind(DisplayObjsVMCallback aDisplayObjsVMCallback, CGSectionData aSectionData) {
        mBinding.setViewModel(new PaymentItemViewModel(itemView.getContext(), aDisplayObjsVMCallback, aSectionData));
        // Applies the new view model now rather than on the next frame, so a recycled row does not
        // show old values.
        mBinding.executePendingBindings();
    }

}
