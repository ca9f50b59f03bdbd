/*
 * Exposes the context, the Children list and the shared SubCategories to the children list layout,
 * which hands them to the static adapter binder setAdapterChildren.
 */
package it.isplus.isplus.ecommerce.category.subcategories_list.children_list;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.ecommerce.category.subcategories_list.models.Children;
import it.isplus.isplus.ecommerce.category.subcategories_list.models.SubCategories;

public class SubCategoriesChildrenListViewModel extends BaseObservable {

    private Context mContext;
    private Children mChildren;
    private SubCategories mSubCategories;

    SubCategoriesChildrenListViewModel(Context context, Children children, SubCategories subCategories) {
        this.mContext = context;
        this.mChildren = children;
        this.mSubCategories = subCategories;
    }

    @Bindable
    public Context getContext() {
        return mContext;
    }

    @Bindable
    public Children getChildren() {
        return mChildren;
    }

    @Bindable
    public SubCategories getSubCategories() {
        return mSubCategories;
    }

    /**
     * Data binding calls this only when the layout sets all three attributes. It then gives the
     * RecyclerView a vertical LinearLayoutManager and a new SubCategoriesChildrenListAdapter,
     * replacing any previous adapter on each rebind.
     */
    @BindingAdapter({"adapterChildren", "subCategories", "context"})
    public static void setAdapterChildren(RecyclerView recyclerView, Children children, SubCategories subCategories, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new SubCategoriesChildrenListAdapter(context, children, subCategories));
    }
}
