/*
 * Abstract binding for the ecommerce_product_item_type_module layout. It exposes the row's image,
 * name and price views as final fields and keeps the bindable ProductItemViewModel. Its static
 * inflate and bind overloads create or wrap an instance through DataBindingUtil, using the default
 * DataBindingComponent when none is given. Setting the view model and pushing its values into the
 * views is left to a subclass through the abstract setViewModel.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.product.list.ProductItemViewModel;

public abstract class EcommerceProductItemTypeModuleBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView listProductImageImageView;

    @NonNull
    public final android.widget.TextView listProductNameTextView;

    @NonNull
    public final android.widget.TextView listProductPriceTextView;
    /**
     * Returned by getViewModel; nothing in this class assigns it, so it stays null until a
     * subclass's setViewModel writes it.
     */
    @Bindable
    protected ProductItemViewModel mViewModel;

    protected EcommerceProductItemTypeModuleBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView listProductImageImageView
        , android.widget.TextView listProductNameTextView
        , android.widget.TextView listProductPriceTextView
    ) {
        // The parent constructor receives the component, root and observable count; the three
        // views are then stored as-is, with no null or type check here.
        super(_bindingComponent, _root, _localFieldCount);
        this.listProductImageImageView = listProductImageImageView;
        this.listProductNameTextView = listProductNameTextView;
        this.listProductPriceTextView = listProductPriceTextView;
    }
    public abstract void setViewModel(@Nullable ProductItemViewModel viewModel);

    @Nullable
    public ProductItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EcommerceProductItemTypeModuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Every overload without a component falls back to DataBindingUtil.getDefaultComponent()
        // and then takes the same path as the explicit one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceProductItemTypeModuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<EcommerceProductItemTypeModuleBinding>inflate(inflater, R.layout.ecommerce_product_item_type_module, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EcommerceProductItemTypeModuleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceProductItemTypeModuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the returned root is not added to any ViewGroup;
        // the caller must attach it.
        return android.databinding.DataBindingUtil.<EcommerceProductItemTypeModuleBinding>inflate(inflater, R.layout.ecommerce_product_item_type_module, null, false, bindingComponent);
    }
    public static EcommerceProductItemTypeModuleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EcommerceProductItemTypeModuleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps an existing view; the cast only holds when that view was inflated from the
        // ecommerce_product_item_type_module layout.
        return (EcommerceProductItemTypeModuleBinding)bind(bindingComponent, view, R.layout.ecommerce_product_item_type_module);
    }
}
