/*
 * Declares the binding type for the dso_layout_articolo_detail layout. It holds three views from
 * that layout, two ImageViews and a WebView, plus the ArticoloItemViewModel, whose setter a
 * subclass supplies. The inflate overloads inflate the layout through DataBindingUtil, and the
 * bind overloads attach to a view already inflated from it. Overloads that take no
 * DataBindingComponent use DataBindingUtil.getDefaultComponent().
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel;

public abstract class DsoLayoutArticoloDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView emptyImage;

    @NonNull
    public final ImageView imgListExpandibleDescription;

    @NonNull
    public final android.webkit.WebView productDescription;

    /**
     * Stored by the subclass's setViewModel and returned by getViewModel; it stays null until a
     * model is set.
     */
    @Bindable
    protected ArticoloItemViewModel mViewModel;

    /**
     * _localFieldCount is passed on to ViewDataBinding as the number of observable objects the
     * subclass will watch. The three views are the ones found in the inflated layout.
     */
    protected DsoLayoutArticoloDetailBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView emptyImage, ImageView imgListExpandibleDescription, android.webkit.WebView productDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.imgListExpandibleDescription = imgListExpandibleDescription;
        this.productDescription = productDescription;
    }

    public abstract void setViewModel(@Nullable ArticoloItemViewModel viewModel);

    @Nullable
    public ArticoloItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DsoLayoutArticoloDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutArticoloDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DsoLayoutArticoloDetailBinding>inflate(inflater, R.layout.dso_layout_articolo_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutArticoloDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a parent.
     */
    @NonNull
    public static DsoLayoutArticoloDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DsoLayoutArticoloDetailBinding>inflate(inflater, R.layout.dso_layout_articolo_detail, null, false, bindingComponent);
    }
    public static DsoLayoutArticoloDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result is cast to this type, so view must come from dso_layout_articolo_detail.
     */
    public static DsoLayoutArticoloDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutArticoloDetailBinding)bind(bindingComponent, view, R.layout.dso_layout_articolo_detail);
    }
}
