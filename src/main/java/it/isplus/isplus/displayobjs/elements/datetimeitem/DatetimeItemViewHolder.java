/*
 * Wraps a data-bound date-time row for a RecyclerView. Bind builds a DatetimeItemViewModel from
 * the row's context, the callback and the section data.
 */
package it.isplus.isplus.displayobjs.elements.datetimeitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutDatetimeItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class DatetimeItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutDatetimeItemBinding mBinding;

    public DatetimeItemViewHolder(DsoLayoutDatetimeItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback callback, CGSectionData sectionData) {
        mBinding.setViewModel(new DatetimeItemViewModel(itemView.getContext(), callback, sectionData));
        // Pushes the values into the views now, so a recycled row does not keep the old date for a
        // frame.
        mBinding.executePendingBindings();
    }

}
