/*
 * RecyclerView adapter that renders the categories held in a Children model, one row per entry of
 * getChildren(). Each row is inflated with data binding and handed to a view holder. The holder
 * builds an item view model from the context, the category at that position and the shared
 * SubCategories.
 */
package it.isplus.isplus.ecommerce.category.subcategories_list.children_list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceSubcategoriesChildrenListItemBinding;
import it.isplus.isplus.ecommerce.category.subcategories_list.models.Children;
import it.isplus.isplus.ecommerce.category.subcategories_list.models.SubCategories;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Category;

class SubCategoriesChildrenListAdapter extends RecyclerView.Adapter<SubCategoriesChildrenListViewHolder> {

    private Context mContext;
    private Children mChildren;
    private SubCategories mSubcategories;

    SubCategoriesChildrenListAdapter(Context context, Children children, SubCategories subCategories) {
        this.mContext = context;
        this.mChildren = children;
        this.mSubcategories = subCategories;
    }

    @Override
    public SubCategoriesChildrenListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        EcommerceSubcategoriesChildrenListItemBinding binding =
                DataBindingUtil.inflate(layoutInflater, R.layout.ecommerce_subcategories_children_list_item, parent, false);
        return new SubCategoriesChildrenListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SubCategoriesChildrenListViewHolder holder, int position) {
        // The cast assumes every element of the children list is a Category; any other element
        // type throws ClassCastException when its row is bound.
        holder.binding(mContext, (Category) mChildren.getChildren().get(position), mSubcategories);
    }

    @Override
    public int getItemCount() {
        // The size is read from the Children list on each call, so the count matches whatever the
        // list holds at that moment.
        return mChildren.getChildren().size();
    }
}
