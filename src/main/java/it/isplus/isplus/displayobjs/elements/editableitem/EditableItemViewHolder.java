/*
 * Holds one recycler row bound to an editable-field layout. Each bind call builds a fresh
 * EditableItemViewModel from the callback and section data.
 */
package it.isplus.isplus.displayobjs.elements.editableitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutEditableItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class EditableItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutEditableItemBinding mBinding;

    public EditableItemViewHolder(DsoLayoutEditableItemBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback callback, CGSectionData grSectionData) {
        mBinding.setViewModel(new EditableItemViewModel(itemView.getContext(), callback, grSectionData));
        // Applying the binding now, not on the next frame, keeps a recycled row from briefly
        // showing the previous field's values.
        mBinding.executePendingBindings();
    }

}
