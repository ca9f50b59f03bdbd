/*
 * Gives typed access to the views of the ecommerce_product_scheda_fragment layout and holds the
 * ProductSchedaViewModel bound to it. Every static inflate overload ends in
 * DataBindingUtil.inflate with that layout id. Overloads without a component fill in the default
 * one, and overloads without a parent pass a null root with no attach. bind wraps a view tree that
 * already exists instead of inflating. A concrete subclass supplies setViewModel, which must keep
 * mViewModel in step so that getViewModel returns what was last set.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;

import it.isplus.isplus.ecommerce.product.scheda.ProductSchedaViewModel;

public abstract class EcommerceProductSchedaFragmentBinding extends android.databinding.ViewDataBinding  {

    /**
     * Views found in the inflated layout and fixed at construction; the non-null marks let callers
     * use them without checks.
     */
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final ImageView imgListExpandibleDescription;
    @NonNull
    public final WebView productDescription;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Written only by the subclass's setViewModel; it is marked bindable so a change to it can be
     * announced to observers.
     */
    @Bindable
    protected ProductSchedaViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register;
     * the views arrive already resolved from the layout.
     */
    protected EcommerceProductSchedaFragmentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView emptyImage, ImageView imgListExpandibleDescription, WebView productDescription, ScrollView scrollView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.imgListExpandibleDescription = imgListExpandibleDescription;
        this.productDescription = productDescription;
        this.scrollView = scrollView;
    }
    public abstract void setViewModel(@Nullable ProductSchedaViewModel viewModel);
    @Nullable
    public ProductSchedaViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EcommerceProductSchedaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceProductSchedaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because the layout id passed here selects this binding type.
        return (EcommerceProductSchedaFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, it.isplus.isplus.R.layout.ecommerce_product_scheda_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EcommerceProductSchedaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceProductSchedaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root's layout parameters are not resolved against a container, and
        // the tree is left detached for the caller to add.
        return (EcommerceProductSchedaFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, it.isplus.isplus.R.layout.ecommerce_product_scheda_fragment, null, false, bindingComponent);
    }
    public static EcommerceProductSchedaFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EcommerceProductSchedaFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Looks up the views of an already inflated tree of this layout rather than creating new
        // ones.
        return (EcommerceProductSchedaFragmentBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.ecommerce_product_scheda_fragment);
    }
}
