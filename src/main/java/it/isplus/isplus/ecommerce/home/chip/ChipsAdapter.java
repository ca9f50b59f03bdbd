/*
 * Feeds the chip list of a Chips model into a RecyclerView: each new row inflates the chip item
 * layout through data binding, and each bind hands the Chip at that position to the row's holder.
 * Row count and content are read from getChips() on every call, so the adapter follows that list
 * directly.
 */
package it.isplus.isplus.ecommerce.home.chip;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceHomeChipListItemBinding;
import it.isplus.isplus.ecommerce.home.chip.model.Chip;
import it.isplus.isplus.ecommerce.home.chip.model.Chips;

public class ChipsAdapter extends RecyclerView.Adapter<ChipsHomeViewHolder> {
    private Context mContext;
    private Chips mChips;

    public ChipsAdapter(Context context, Chips chips) {
        this.mContext = context;
        this.mChips = chips;
    }

    @Override
    public ChipsHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EcommerceHomeChipListItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext),
                        R.layout.ecommerce_home_chip_list_item, parent, false);
        // Every holder gets the same Chips instance, so a click in any row goes through one
        // loadNewFragment.
        return new ChipsHomeViewHolder(binding, mChips);
    }

    @Override
    public void onBindViewHolder(ChipsHomeViewHolder holder, int position) {
        holder.bind(mChips.getChips().get(position));
    }

    @Override
    public int getItemCount() {
        return mChips.getChips().size();
    }
}
