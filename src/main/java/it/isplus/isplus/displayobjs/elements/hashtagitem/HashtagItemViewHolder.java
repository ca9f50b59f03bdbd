/*
 * Holds one recycler row bound to a hashtag layout. Each bind call builds a fresh
 * HashtagItemViewModel from the callback and section data.
 */
package it.isplus.isplus.displayobjs.elements.hashtagitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutFnwHashtagItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class HashtagItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutFnwHashtagItemBinding mBinding;

    public HashtagItemViewHolder(DsoLayoutFnwHashtagItemBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback callback, CGSectionData grSectionData) {
        mBinding.setViewModel(new HashtagItemViewModel(itemView.getContext(), callback, grSectionData));
        // Applying the binding now, not on the next frame, keeps a recycled row from briefly
        // showing the previous hashtag.
        mBinding.executePendingBindings();
    }
}
