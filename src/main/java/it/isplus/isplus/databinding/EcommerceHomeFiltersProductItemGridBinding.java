/*
 * Gives typed access to the product grid item layout. It holds only a FilterProductsViewModel slot
 * and no view references. getViewModel returns what the subclass setter last stored. setViewModel
 * is abstract, leaving storage, observation and rebinding to the concrete binding. The inflate and
 * bind overloads all target the same layout id and fill in DataBindingUtil's default component
 * when none is passed.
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

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.home.filters.FilterProductsViewModel;

public abstract class EcommerceHomeFiltersProductItemGridBinding extends ViewDataBinding {
  /**
   * A bindable property read by the layout's expressions; null until setViewModel is called.
   */
  @Bindable
  protected FilterProductsViewModel mViewModel;

  /**
   * No views are passed up, so the layout exposes no view fields here; its root is reached through
   * the base class's getRoot.
   */
  protected EcommerceHomeFiltersProductItemGridBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public FilterProductsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable FilterProductsViewModel viewModel);

  @NonNull
  public static EcommerceHomeFiltersProductItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; parent and attach flag go through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeFiltersProductItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<EcommerceHomeFiltersProductItemGridBinding>inflate(inflater, R.layout.ecommerce_home_filters_product_item_grid, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EcommerceHomeFiltersProductItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeFiltersProductItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false return a detached root, so no parent layout params are applied.
    return DataBindingUtil.<EcommerceHomeFiltersProductItemGridBinding>inflate(inflater, R.layout.ecommerce_home_filters_product_item_grid, null, false, bindingComponent);
  }

  public static EcommerceHomeFiltersProductItemGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EcommerceHomeFiltersProductItemGridBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding.bind picks the binding from this layout id; the cast assumes the view was
    // inflated from this layout.
    return (EcommerceHomeFiltersProductItemGridBinding)bind(bindingComponent, view, R.layout.ecommerce_home_filters_product_item_grid);
  }
}
