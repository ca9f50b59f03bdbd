/*
 * Holds a row layout binding for a RecyclerView and, on each bind, gives it a new
 * ChooseListObjectItemViewModel built from the callback and section data.
 */
package it.isplus.isplus.displayobjs.elements.chooselistitem.object;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutChooseListObjectItemBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class ChooseListObjectItemViewHolder extends RecyclerView.ViewHolder
{
    public ChooseListObjectItemViewHolder(DsoLayoutChooseListObjectItemBinding binding)
    {
        super(binding.getRoot());
        mBinding = binding;
    }

    private DsoLayoutChooseListObjectItemBinding mBinding;

    public void bind(DisplayObjsVMCallback dsoCallback, CGSectionData SectionData)
    {
        mBinding.setViewModel(new ChooseListObjectItemViewModel(itemView.getContext(), dsoCallback, SectionData));
        // Runs the binding at once, so the row shows the new model's values immediately instead of
        // on the next frame.
        mBinding.executePendingBindings();
    }
}
