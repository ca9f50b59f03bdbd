/*
 * Holds one news-item row binding for a RecyclerView; each bind gives it a fresh NewsItemViewModel
 * built from the callback and section data.
 */
package it.isplus.isplus.displayobjs.elements.newsitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutFnwNewsItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class NewsItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutFnwNewsItemBinding mBinding;

    public NewsItemViewHolder(DsoLayoutFnwNewsItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback callback, CGSectionData sectionData) {
        mBinding.setViewModel(new NewsItemViewModel(itemView.getContext(), callback, sectionData));
        // Applies the new view model at once rather than on the next frame, so a recycled row
        // never shows the previous item's data.
        mBinding.executePendingBindings();
    }

}
