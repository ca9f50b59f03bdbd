/*
 * Holds the charts row of a RecyclerView. Each bind creates a new ChartsViewModel from the
 * callback and section data and flushes the layout bindings immediately.
 */
package it.isplus.isplus.displayobjs.elements.chartsitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutChartsBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class ChartsViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutChartsBinding mBinding;

    public ChartsViewHolder(DsoLayoutChartsBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback callback, CGSectionData sectionData) {
        // The view model gets the item view's context, which the charts binding adapter later uses
        // to build the horizontal layout manager.
        mBinding.setViewModel(new ChartsViewModel(itemView.getContext(), callback, sectionData));
        mBinding.executePendingBindings();
    }
}
