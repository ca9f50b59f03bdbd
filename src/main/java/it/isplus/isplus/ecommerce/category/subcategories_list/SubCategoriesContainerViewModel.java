/*
 * Observable state for the subcategory container layout. It holds the activity context, a header
 * image URL and a SubCategories model built from the root category, and passes this view model to
 * that model. setFinishLoad and setHideChildrenList change a flag and notify the binding with a
 * fixed property id, so the views bound to that flag refresh. Two static binding adapters wire
 * layout attributes. One gives a RecyclerView a vertical LinearLayoutManager and a parents adapter
 * over the SubCategories. The other loads an image URL with Picasso or shows the empty
 * placeholder.
 */
package it.isplus.isplus.ecommerce.category.subcategories_list;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.britevo.xmlrpc.utility.SM;
import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.category.subcategories_list.models.SubCategories;
import it.isplus.isplus.ecommerce.category.subcategories_list.parents_list.SubCategoriesParentsListAdapter;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Category;

public class SubCategoriesContainerViewModel extends BaseObservable {

    private boolean mFinishLoad;
    private boolean mHideChildrenList;
    private Context mContext;
    private SubCategories mSubCategories;
    private String mImageUrl;

    SubCategoriesContainerViewModel(Context context, String imageUrl, Category category) {
        this.mContext = context;
        this.mImageUrl = imageUrl;
        this.mSubCategories = new SubCategories(context, category, this);
    }

    @Bindable
    public String getImageUrl() {
        return mImageUrl;
    }

    @Bindable
    public Context getContext() {
        return mContext;
    }

    @Bindable
    public SubCategories getSubCategories() {
        return mSubCategories;
    }

    @Bindable
    public boolean isFinishLoad() {
        return mFinishLoad;
    }

    @Bindable
    public boolean isHideChildrenList() {
        return mHideChildrenList;
    }

    /**
     * The numeric ids passed to notifyPropertyChanged must equal the BR fields for
     * hideChildrenList and finishLoad; with a different id, views bound to these getters are not
     * refreshed.
     */
    public void setHideChildrenList(boolean b) {
        mHideChildrenList = b;
        // generated binding property id
        notifyPropertyChanged(61);
    }

    public void setFinishLoad(boolean b) {
        mFinishLoad = b;
        // generated binding property id
        notifyPropertyChanged(50);
    }

    /**
     * Runs each time the bound subCategories or context value changes, installing a new layout
     * manager and a new adapter every time.
     */
    @BindingAdapter({"adapterParents", "context"})
    public static void setAdapterParents(RecyclerView recyclerView, SubCategories subCategories, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new SubCategoriesParentsListAdapter(subCategories));
    }

    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView view, String url) {
        // While Picasso loads, it shows the empty_image placeholder; when SM.isEmpty reports the
        // URL empty, Picasso is skipped and the same drawable is set directly.
        if(!SM.isEmpty(url)) {
            Picasso.get().load(url).placeholder(R.drawable.empty_image).into(view);
        } else {
            view.setImageDrawable(AppCompatResources.getDrawable(view.getContext(), R.drawable.empty_image));
        }
    }
}
