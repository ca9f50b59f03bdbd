/*
 * Binds the task list row layout to a new TaskItemViewModel on each bind call, the same view model
 * used by the detail holder, so both read and complete a task the same way.
 */
package it.isplus.isplus.displayobjs.elements.taskitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutTaskItemListBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class TasktItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutTaskItemListBinding mBinding;

    public TasktItemViewHolder(DsoLayoutTaskItemListBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback displayObjsVMCallback, CGSectionData sectionData) {
        mBinding.setViewModel(new TaskItemViewModel(itemView.getContext(), displayObjsVMCallback, sectionData));
        // Running the bindings now keeps a recycled row from drawing with the previous task's
        // title or checkbox state.
        mBinding.executePendingBindings();
    }
}
