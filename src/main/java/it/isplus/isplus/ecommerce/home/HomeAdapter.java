/*
 * Turns the list that HomeFragment builds into rows of three kinds: a horizontal header slider, a
 * horizontal chip strip and a vertical filters list. getItemViewType picks the kind from the
 * position, and from the item at position 1. onCreateViewHolder inflates the matching data-binding
 * layout and its holder. onBindViewHolder then casts the item by holder class, so each position
 * must hold the model type its holder expects, or the cast throws ClassCastException.
 */
package it.isplus.isplus.ecommerce.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceHomeChipListBinding;
import it.isplus.isplus.databinding.EcommerceHomeFiltersListBinding;
import it.isplus.isplus.databinding.EcommerceHomeHeaderListBinding;
import it.isplus.isplus.ecommerce.home.chip.model.Chips;
import it.isplus.isplus.ecommerce.home.filters.model.Filters;

import java.util.ArrayList;
import java.util.List;

/**
 * Home list: position 0 is the header slider, position 1 the category chips when there are any,
 * every later position a filters list.
 */
class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values link getItemViewType to onCreateViewHolder; changing one requires changing the
     * other.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHIPS = 1;
    private static final int TYPE_FILTERS_LIST = 2;

    private Context mContext;

    /**
     * Items by position: Filters at 0, Chips at 1 when present, Filters after.
     */
    private List<Object> mItems = new ArrayList<>();

    /**
     * Keeps the caller's list reference, not a copy, so the list must not change without the
     * adapter being notified.
     */
    HomeAdapter(Context mContext, List<Object> mItems) {
        this.mItems = mItems;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                EcommerceHomeHeaderListBinding shipListBinding = DataBindingUtil.inflate(
                        inflater, R.layout.ecommerce_home_header_list, parent, false);
                viewHolder = new TypeHeaderViewHolder(mContext, shipListBinding);
                break;
            case TYPE_CHIPS:
                EcommerceHomeChipListBinding chipListBinding = DataBindingUtil.inflate(
                        inflater, R.layout.ecommerce_home_chip_list, parent, false);
                viewHolder = new TypeChipViewHolder(mContext, chipListBinding);
                break;
            case TYPE_FILTERS_LIST:
            // Unknown view types also get the filters holder, so onCreateViewHolder never returns
            // null.
            default:
                EcommerceHomeFiltersListBinding filtersListBinding = DataBindingUtil.inflate(
                        inflater, R.layout.ecommerce_home_filters_list, parent, false);
                viewHolder = new TypeFilterViewHolder(mContext, filtersListBinding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The checks are independent ifs, and each holder class matches exactly one of them. The
        // header takes the Filters at position 0 and always gets true as its second argument.
        if (holder instanceof TypeHeaderViewHolder) {
            ((TypeHeaderViewHolder) holder).bind((Filters) mItems.get(position), true);
        }
        if (holder instanceof TypeChipViewHolder) {
            ((TypeChipViewHolder) holder).bind((Chips) mItems.get(position));
        }
        if (holder instanceof TypeFilterViewHolder) {
            ((TypeFilterViewHolder) holder).bind((Filters) mItems.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; getItemViewType is then never asked for position 0 or 1.
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type depends on position, and at position 1 also on the item. If the Chips item is
        // absent, the body Filters at position 1 gets the filters holder.
        switch (position) {
            case 0:
                return TYPE_HEADER;
            case 1:
                return mItems.get(position) instanceof Chips ? TYPE_CHIPS : TYPE_FILTERS_LIST;
        }
        // Every position from 2 on, for example the body Filters when chips are present, uses the
        // filters list holder.
        return TYPE_FILTERS_LIST;
    }

}
