/*
 * Abstract binding for the ecommerce_product_item_type_list row layout. It holds the price
 * TextView and the bindable ProductItemViewModel. Its static inflate and bind overloads create or
 * attach an instance through DataBindingUtil, falling back to the default DataBindingComponent
 * when none is passed. EcommerceProductItemTypeListBindingImpl supplies setViewModel and all the
 * view updates.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.product.list.ProductItemViewModel;

public abstract class EcommerceProductItemTypeListBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView listProductPriceTextView;
    /**
     * Returned by getViewModel; only the subclass's setViewModel writes it, right after it moves
     * the change observer onto the new object.
     */
    @Bindable
    protected ProductItemViewModel mViewModel;

    protected EcommerceProductItemTypeListBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView listProductPriceTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listProductPriceTextView = listProductPriceTextView;
    }
    public abstract void setViewModel(@Nullable ProductItemViewModel viewModel);

    @Nullable
    public ProductItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EcommerceProductItemTypeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Every overload without a component falls back to DataBindingUtil.getDefaultComponent()
        // and then takes the same path as the explicit one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceProductItemTypeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<EcommerceProductItemTypeListBinding>inflate(inflater, R.layout.ecommerce_product_item_type_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EcommerceProductItemTypeListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceProductItemTypeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and attachToRoot false, so the caller must add the
        // returned root view to a container itself.
        return android.databinding.DataBindingUtil.<EcommerceProductItemTypeListBinding>inflate(inflater, R.layout.ecommerce_product_item_type_list, null, false, bindingComponent);
    }
    public static EcommerceProductItemTypeListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EcommerceProductItemTypeListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view that is already inflated; the cast only holds when that view came from the
        // ecommerce_product_item_type_list layout.
        return (EcommerceProductItemTypeListBinding)bind(bindingComponent, view, R.layout.ecommerce_product_item_type_list);
    }
}
