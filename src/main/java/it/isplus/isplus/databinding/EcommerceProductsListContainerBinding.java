/*
 * Gives typed access to the products list RecyclerView of the ecommerce_products_list_container
 * layout and holds the ProductsListViewModel that drives it. The inflate overloads forward to
 * DataBindingUtil.inflate with that layout. When the caller omits them, they supply the default
 * component and a null, unattached parent. bind attaches to a view tree that is already inflated.
 * EcommerceProductsListContainerBindingImpl implements setViewModel and binds the buttons,
 * progress bar and list from the model.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.product.list.ProductsListViewModel;
import it.isplus.isplus.utility.IsplusRecyclerView;

public abstract class EcommerceProductsListContainerBinding extends android.databinding.ViewDataBinding  {

    /**
     * Read back by getViewModel and, in the implementation, read again each time a button is
     * clicked.
     */
    @Bindable
    protected ProductsListViewModel mViewModel;
    /**
     * The only view exposed publicly; the buttons and progress bar stay private to the
     * implementation.
     */
    @NonNull
    public final IsplusRecyclerView productsListRecyclerView;

    protected EcommerceProductsListContainerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , IsplusRecyclerView productsListRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productsListRecyclerView = productsListRecyclerView;
    }
    /**
     * Callers must go through this method rather than the field, so that the change is observed
     * and the views are rebound.
     */
    public abstract void setViewModel(@Nullable ProductsListViewModel viewModel);
    @Nullable
    public ProductsListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EcommerceProductsListContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceProductsListContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The instance is created for R.layout.ecommerce_products_list_container, which is why the
        // cast to this type holds.
        return (EcommerceProductsListContainerBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ecommerce_products_list_container, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EcommerceProductsListContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EcommerceProductsListContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (EcommerceProductsListContainerBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ecommerce_products_list_container, null, false, bindingComponent);
    }
    /**
     * Default-component form of bind, for callers that never installed a custom component.
     */
    public static EcommerceProductsListContainerBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EcommerceProductsListContainerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (EcommerceProductsListContainerBinding)bind(bindingComponent, view, R.layout.ecommerce_products_list_container);
    }
}
