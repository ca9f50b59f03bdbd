/*
 * Abstract binding type for the add-to-cart button layout. It holds the bindable mViewModel,
 * declares setViewModel for a subclass to implement, and offers static inflate and bind helpers.
 * All of them go through DataBindingUtil with the layout dso_layout_button_add_to_cart.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class DsoLayoutButtonAddToCartBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected it.isplus.isplus.displayobjs.elements.buttonitem.addtocart.ButtonAddToCartItemViewModel mViewModel;

    /**
     * _localFieldCount is passed unchanged to ViewDataBinding; DsoLayoutButtonAddToCartBindingImpl
     * passes 1, its single observable slot.
     */
    protected DsoLayoutButtonAddToCartBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.buttonitem.addtocart.ButtonAddToCartItemViewModel ViewModel);
    @Nullable
    public it.isplus.isplus.displayobjs.elements.buttonitem.addtocart.ButtonAddToCartItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Fills in the default DataBindingComponent from DataBindingUtil and leaves the inflation to
     * the four-argument overload.
     */
    @NonNull
    public static DsoLayoutButtonAddToCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutButtonAddToCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root before the binding is
        // returned.
        return (DsoLayoutButtonAddToCartBinding)android.databinding.DataBindingUtil.<DsoLayoutButtonAddToCartBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_button_add_to_cart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutButtonAddToCartBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the root view of the returned binding is attached nowhere
     * and the caller must add it.
     */
    @NonNull
    public static DsoLayoutButtonAddToCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutButtonAddToCartBinding)android.databinding.DataBindingUtil.<DsoLayoutButtonAddToCartBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_button_add_to_cart, null, false, bindingComponent);
    }
    public static DsoLayoutButtonAddToCartBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static DsoLayoutButtonAddToCartBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutButtonAddToCartBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_button_add_to_cart);
    }
}
