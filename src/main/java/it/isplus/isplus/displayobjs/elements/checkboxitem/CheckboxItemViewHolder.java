/*
 * Binds one checkbox row of a RecyclerView. The holder keeps its generated layout binding and, on
 * each bind, builds a fresh CheckboxItemViewModel from the callback and section data, then applies
 * it at once.
 */
package it.isplus.isplus.displayobjs.elements.checkboxitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutCheckboxItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class CheckboxItemViewHolder extends RecyclerView.ViewHolder {
    private DsoLayoutCheckboxItemBinding mBinding;

    public CheckboxItemViewHolder(DsoLayoutCheckboxItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    /**
     * A new view model is built on every bind, so a recycled row shows only the state held in
     * sectionData. executePendingBindings applies it before the row is drawn.
     */
    public void bind(DisplayObjsVMCallback DsoCallback, CGSectionData sectionData) {
        mBinding.setViewModel(new CheckboxItemViewModel(itemView.getContext(), DsoCallback, sectionData));
        mBinding.executePendingBindings();
    }

}
