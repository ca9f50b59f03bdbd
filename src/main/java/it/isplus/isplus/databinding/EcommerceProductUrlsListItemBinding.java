/*
 * Gives typed access to the single label view of the ecommerce_product_urls_list_item layout and
 * holds the ArticleUrlsViewModel bound to it. Every inflate overload reaches
 * DataBindingUtil.inflate with that layout id. Where the caller gives none, it fills in the
 * default component or a null, unattached parent. bind wraps a view that is already inflated.
 * EcommerceProductUrlsListItemBindingImpl implements setViewModel and pushes the model's url into
 * itemLabel.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.isplus.isplus.ecommerce.product.scheda.urls_list.ArticleUrlsViewModel;

public abstract class EcommerceProductUrlsListItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * The text view that shows the url; it is set once in the constructor and never replaced.
     */
    @NonNull
    public final TextView itemLabel;
    /**
     * Kept by the implementation's setViewModel; getViewModel only reads it back.
     */
    @Bindable
    protected ArticleUrlsViewModel mViewModel;

    protected EcommerceProductUrlsListItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView itemLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLabel = itemLabel;
    }
    /**
     * Implementations must store the model, watch it for changes and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ArticleUrlsViewModel viewModel);
    @Nullable
    public ArticleUrlsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EcommerceProductUrlsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceProductUrlsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated tree is added to root at once; with false, root only
        // supplies layout parameters.
        return (EcommerceProductUrlsListItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, it.isplus.isplus.R.layout.ecommerce_product_urls_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EcommerceProductUrlsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceProductUrlsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (EcommerceProductUrlsListItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, it.isplus.isplus.R.layout.ecommerce_product_urls_list_item, null, false, bindingComponent);
    }
    /**
     * Uses the default component, so any custom binding adapters come from whatever component was
     * installed as the default.
     */
    public static EcommerceProductUrlsListItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EcommerceProductUrlsListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (EcommerceProductUrlsListItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.ecommerce_product_urls_list_item);
    }
}
