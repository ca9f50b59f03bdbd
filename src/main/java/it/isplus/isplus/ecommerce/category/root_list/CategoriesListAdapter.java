/*
 * Feeds a RecyclerView from a Categories object, inflating one data-bound item layout per row and
 * binding each position to the Category at the same index.
 */
package it.isplus.isplus.ecommerce.category.root_list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceCategoriesListItemBinding;
import it.isplus.isplus.ecommerce.category.Categories;

// RECYCLERVIEW ADAPTER
class CategoriesListAdapter extends RecyclerView.Adapter<CategoriesListViewHolder> {

    /**
     * Handed to each item view model, which uses it for navigation and toasts; inflation uses the
     * parent's context instead.
     */
    private Context mContext;
    private Categories mCategories;

    CategoriesListAdapter(Context context, Categories categories){
        mContext = context;
        mCategories = categories;
    }


    @NonNull
    @Override
    public CategoriesListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        EcommerceCategoriesListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(
                viewGroup.getContext()), R.layout.ecommerce_categories_list_item, viewGroup, false);

        return new CategoriesListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesListViewHolder categoriesListViewHolder, int i) {
        // Indexes the live list, so position i is the i-th category across all loaded pages.
        categoriesListViewHolder.bind(mContext, mCategories.getCategories().get(i));
    }

    @Override
    public int getItemCount() {
        // Read on every call, so rows appended by later page loads count once notifyDataSetChanged
        // runs.
        return mCategories.getCategories().size();
    }
}
