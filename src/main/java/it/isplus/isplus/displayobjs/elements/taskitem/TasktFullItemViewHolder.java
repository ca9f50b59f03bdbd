/*
 * Binds the task detail layout to a new TaskItemViewModel on each bind call, built from the row's
 * context, the callback and the section data.
 */
package it.isplus.isplus.displayobjs.elements.taskitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutTaskDetailBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class TasktFullItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutTaskDetailBinding mBinding;

    public TasktFullItemViewHolder(DsoLayoutTaskDetailBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback displayObjsVMCallback, CGSectionData sectionData) {
        mBinding.setViewModel(new TaskItemViewModel(itemView.getContext(), displayObjsVMCallback, sectionData));
        // Runs the bindings at once, so the detail never shows the previous task's values.
        mBinding.executePendingBindings();
    }
}
