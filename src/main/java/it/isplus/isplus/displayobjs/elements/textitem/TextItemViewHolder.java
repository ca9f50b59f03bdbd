/*
 * Wraps the data binding for one text row of a RecyclerView; each bind builds a fresh
 * TextItemViewModel from the row's section data and applies it at once.
 */
package it.isplus.isplus.displayobjs.elements.textitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutTextItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class TextItemViewHolder extends RecyclerView.ViewHolder {
    private DsoLayoutTextItemBinding mBinding;

    public TextItemViewHolder(DsoLayoutTextItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback callback, CGSectionData sectionData) {
        mBinding.setViewModel(new TextItemViewModel(itemView.getContext(), callback, sectionData));
        // Forces the bound views to update now instead of on the next frame, so a recycled row is
        // refreshed before it is drawn.
        mBinding.executePendingBindings();
    }
}
