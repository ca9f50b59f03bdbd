/*
 * Gives typed access to the layout R.layout.ecommerce_home_filters_list, exposing its RecyclerView
 * container. The four inflate overloads and two bind overloads all resolve to that layout id. The
 * ones without a component argument pass DataBindingUtil's default component along. The concrete
 * subclass finds the RecyclerView in the inflated tree and passes it to the protected constructor,
 * which stores it in the final field.
 */
package it.isplus.isplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;

public abstract class EcommerceHomeFiltersListBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never replaced, so it always refers to the list view of
   * the layout this binding was made for.
   */
  @NonNull
  public final RecyclerView ecommerceHomeFiltersListContainer;

  protected EcommerceHomeFiltersListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView ecommerceHomeFiltersListContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ecommerceHomeFiltersListContainer = ecommerceHomeFiltersListContainer;
  }

  @NonNull
  public static EcommerceHomeFiltersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the parent and attach flag are passed through
    // unchanged to DataBindingUtil.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeFiltersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<EcommerceHomeFiltersListBinding>inflate(inflater, R.layout.ecommerce_home_filters_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EcommerceHomeFiltersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeFiltersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the root view comes back detached, for the caller to
    // add where needed.
    return DataBindingUtil.<EcommerceHomeFiltersListBinding>inflate(inflater, R.layout.ecommerce_home_filters_list, null, false, bindingComponent);
  }

  public static EcommerceHomeFiltersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EcommerceHomeFiltersListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding.bind uses the given layout id to pick the binding; the cast relies on the
    // view having come from this layout.
    return (EcommerceHomeFiltersListBinding)bind(bindingComponent, view, R.layout.ecommerce_home_filters_list);
  }
}
