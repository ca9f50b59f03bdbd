/*
 * Shows the category chips as a horizontal strip. The layout manager is set once per holder, and
 * every bind installs a new ChipsAdapter built from the given Chips.
 */
package it.isplus.isplus.ecommerce.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceHomeChipListBinding;
import it.isplus.isplus.ecommerce.home.chip.ChipsAdapter;
import it.isplus.isplus.ecommerce.home.chip.model.Chips;

class TypeChipViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private EcommerceHomeChipListBinding mChipListBinding;

    TypeChipViewHolder(Context context, EcommerceHomeChipListBinding binding) {
        super(binding.getRoot());
        mContext = context;
        mChipListBinding = binding;
        mChipListBinding.ecommerceHomeFilterChipsList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    public void bind(Chips chip) {
        // A new adapter on each bind stops a recycled holder from keeping the chips of its
        // previous item.
        mChipListBinding.ecommerceHomeFilterChipsList.setAdapter(new ChipsAdapter(mContext, chip));
    }

}
