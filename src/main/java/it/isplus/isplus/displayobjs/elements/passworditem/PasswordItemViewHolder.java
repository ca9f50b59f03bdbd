/*
 * Holds one password-row binding for a RecyclerView; each bind builds a new PasswordItemViewModel,
 * so the cached password texts start empty again.
 */
package it.isplus.isplus.displayobjs.elements.passworditem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutPasswordItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class PasswordItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutPasswordItemBinding mBinding;

    public PasswordItemViewHolder(DsoLayoutPasswordItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback callback, CGSectionData sectionData) {
        mBinding.setViewModel(new PasswordItemViewModel(itemView.getContext(), callback, sectionData));
        // Applies the bindings at once so the row reflects the new model before it is drawn.
        mBinding.executePendingBindings();
    }

}
