/*
 * Shows each level of a SubCategories path as one row, binding position i to the i-th category.
 * The constructor registers this adapter with SubCategories, so the model can call
 * notifyDataSetChanged whenever the path grows or shrinks.
 */
package it.isplus.isplus.ecommerce.category.subcategories_list.parents_list;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceSubcategoriesParentListItemBinding;
import it.isplus.isplus.ecommerce.category.subcategories_list.models.SubCategories;

public class SubCategoriesParentsListAdapter extends RecyclerView.Adapter<SubCategoriesParentsListViewHolder> {

    private SubCategories mSubCategories;

    public SubCategoriesParentsListAdapter(SubCategories subCategories) {
        mSubCategories = subCategories;
        mSubCategories.setParentAdapter(this);
    }

    @Override
    public SubCategoriesParentsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row view itself.
        EcommerceSubcategoriesParentListItemBinding binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.ecommerce_subcategories_parent_list_item,
                parent,
                false);
        return new SubCategoriesParentsListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SubCategoriesParentsListViewHolder holder, int position) {
        // Each bind creates a new item view model from the current category at this position.
        holder.binding(mSubCategories.getCategories().get(position), mSubCategories);
    }

    @Override
    public int getItemCount() {
        // Read live from the model, so after a notify the row count equals the current path depth.
        return mSubCategories.getCategories().size();
    }
}
