/*
 * Declares the binding type for the news-item card layout. It exposes five views of that layout as
 * final fields and holds the current NewsItemViewModel. Its static factories either inflate
 * dso_layout_fnw_news_item or attach to a view already inflated from it, all through
 * DataBindingUtil. A subclass supplies setViewModel and the logic that writes view-model values
 * into the views.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class DsoLayoutFnwNewsItemBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.CardView cardlistItem;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final android.widget.TextView newsDistance;
    @NonNull
    public final android.widget.ImageView newsImage;
    @NonNull
    public final android.widget.ImageView newsImageNormal;
    @Bindable
    protected it.isplus.isplus.displayobjs.elements.newsitem.NewsItemViewModel mViewModel;
    /**
     * Receives views that a subclass has already located and keeps them. localFieldCount is the
     * number of observable slots the base class reserves for change tracking.
     */
    protected DsoLayoutFnwNewsItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , android.support.v7.widget.CardView cardlistItem
        , android.widget.LinearLayout linearLayout
        , android.widget.TextView newsDistance
        , android.widget.ImageView newsImage
        , android.widget.ImageView newsImageNormal
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardlistItem = cardlistItem;
        this.linearLayout = linearLayout;
        this.newsDistance = newsDistance;
        this.newsImage = newsImage;
        this.newsImageNormal = newsImageNormal;
    }
    /**
     * Null is allowed. The views then show whatever the subclass's expressions yield with no view
     * model.
     */
    public abstract void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.newsitem.NewsItemViewModel ViewModel);
    @Nullable
    public it.isplus.isplus.displayobjs.elements.newsitem.NewsItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static DsoLayoutFnwNewsItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutFnwNewsItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DsoLayoutFnwNewsItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_fnw_news_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutFnwNewsItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutFnwNewsItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return android.databinding.DataBindingUtil.<DsoLayoutFnwNewsItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_fnw_news_item, null, false, bindingComponent);
    }
    public static DsoLayoutFnwNewsItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutFnwNewsItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns the binding for a view already inflated from this layout. The cast assumes the
        // view came from dso_layout_fnw_news_item.
        return (DsoLayoutFnwNewsItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_fnw_news_item);
    }
}
