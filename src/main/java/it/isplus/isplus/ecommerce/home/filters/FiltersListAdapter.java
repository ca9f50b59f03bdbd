/*
 * Lists the home-screen filter sections: each row inflates the filters list item through data
 * binding, and each bind hands the Filter at that position to a FiltersViewHolder, which builds
 * the row's own horizontal product list. Count and items come from getFilters() on every call.
 */
package it.isplus.isplus.ecommerce.home.filters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceHomeFiltersListItemBinding;
import it.isplus.isplus.ecommerce.home.filters.model.Filter;
import it.isplus.isplus.ecommerce.home.filters.model.Filters;

public class FiltersListAdapter extends RecyclerView.Adapter<FiltersViewHolder> {
    private Context mContext;
    private Filters mFilters;

    public FiltersListAdapter(Context context, Filters filters) {
        this.mContext = context;
        this.mFilters = filters;
    }

    @Override
    public FiltersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EcommerceHomeFiltersListItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext),
                        R.layout.ecommerce_home_filters_list_item, parent, false);
        // The adapter's context, not the parent's, is passed on; the holder uses it for its view
        // model, layout manager and Products.
        return new FiltersViewHolder(mContext, binding);
    }

    @Override
    public void onBindViewHolder(FiltersViewHolder holder, int position) {
        holder.bind(mFilters.getFilters().get(position));
    }

    @Override
    public int getItemCount() {
        return mFilters.getFilters().size();
    }
}
