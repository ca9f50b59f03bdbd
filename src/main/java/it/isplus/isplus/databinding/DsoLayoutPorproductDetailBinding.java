/*
 * Declares the binding for the product detail layout: two ImageViews, a WebView and a
 * PORProductItemViewModel that a concrete subclass binds through setViewModel. Every inflate and
 * bind overload resolves to R.layout.dso_layout_porproduct_detail, using DataBindingUtil's default
 * component when none is given.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel;

public abstract class DsoLayoutPorproductDetailBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final ImageView imgListExpandibleDescription;
    @NonNull
    public final WebView productDescription;
    // variables
    @Bindable
    protected PORProductItemViewModel mViewModel;

    /**
     * The views arrive already located in the layout; localFieldCount goes to ViewDataBinding to
     * size its observable slots.
     */
    protected DsoLayoutPorproductDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView emptyImage, ImageView imgListExpandibleDescription, WebView productDescription) {
        super(bindingComponent, root, localFieldCount);
        this.emptyImage = emptyImage;
        this.imgListExpandibleDescription = imgListExpandibleDescription;
        this.productDescription = productDescription;
    }
    public abstract void setViewModel(@Nullable PORProductItemViewModel viewModel);
    /**
     * Returns mViewModel, which is null until a model has been stored.
     */
    @Nullable
    public PORProductItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the default component; with attachToRoot false, root only supplies layout
     * parameters and the view is not added to it.
     */
    @NonNull
    public static DsoLayoutPorproductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutPorproductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DsoLayoutPorproductDetailBinding>inflate(inflater, R.layout.dso_layout_porproduct_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutPorproductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, so the returned root view gets no parent layout
     * parameters.
     */
    @NonNull
    public static DsoLayoutPorproductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DsoLayoutPorproductDetailBinding>inflate(inflater, R.layout.dso_layout_porproduct_detail, null, false, bindingComponent);
    }
    public static DsoLayoutPorproductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id selects which binding is built for the existing view, and the result is cast
     * to this type.
     */
    public static DsoLayoutPorproductDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DsoLayoutPorproductDetailBinding)bind(bindingComponent, view, R.layout.dso_layout_porproduct_detail);
    }
}
