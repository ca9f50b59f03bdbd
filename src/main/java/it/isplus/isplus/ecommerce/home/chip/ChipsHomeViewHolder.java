/*
 * Binds one chip row: its view model is made once per holder, and bind overwrites title and filter
 * for whichever Chip the row now shows.
 */
package it.isplus.isplus.ecommerce.home.chip;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceHomeChipListItemBinding;
import it.isplus.isplus.ecommerce.home.chip.model.Chip;
import it.isplus.isplus.ecommerce.home.chip.model.Chips;

class ChipsHomeViewHolder extends RecyclerView.ViewHolder {
    private EcommerceHomeChipListItemBinding mBinding;

    ChipsHomeViewHolder(EcommerceHomeChipListItemBinding binding, Chips chip) {
        super(binding.getRoot());
        this.mBinding = binding;
        this.mBinding.setChipViewModel(new ChipViewModel(chip));
    }

    public void bind(Chip chip) {
        mBinding.getChipViewModel().setTitle(chip.getTitle());
        mBinding.getChipViewModel().setFilter(chip.getFilter());
        // Applies the bindings at once, so a recycled row shows its new chip right away.
        mBinding.executePendingBindings();
    }
}
