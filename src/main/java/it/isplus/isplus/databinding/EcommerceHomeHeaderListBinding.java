/*
 * Gives typed access to the header list layout: the static inflate and bind methods return an
 * instance whose ecommerceHomeHeaderListRv field is the layout's RecyclerView. The overloads
 * without a component delegate to the ones that take one, passing DataBindingUtil's default
 * component.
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

/**
 * Binding for the ecommerce_home_header_list layout, holding the header slider RecyclerView.
 */
public abstract class EcommerceHomeHeaderListBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the bound view array, so it refers to the same RecyclerView
   * for the whole life of the binding.
   */
  @NonNull
  public final RecyclerView ecommerceHomeHeaderListRv;

  /**
   * The local field count goes to ViewDataBinding unchanged; the implementation passes 0, since
   * nothing here is observed.
   */
  protected EcommerceHomeHeaderListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView ecommerceHomeHeaderListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ecommerceHomeHeaderListRv = ecommerceHomeHeaderListRv;
  }

  @NonNull
  public static EcommerceHomeHeaderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeHeaderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return DataBindingUtil.<EcommerceHomeHeaderListBinding>inflate(inflater, R.layout.ecommerce_home_header_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EcommerceHomeHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeHeaderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // With a null parent the layout's root layout parameters are not applied, and the view is left
    // unattached.
    return DataBindingUtil.<EcommerceHomeHeaderListBinding>inflate(inflater, R.layout.ecommerce_home_header_list, null, false, bindingComponent);
  }

  /**
   * The view must come from ecommerce_home_header_list or the cast fails.
   */
  public static EcommerceHomeHeaderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated; the layout id selects the binding class before the
   * cast.
   */
  public static EcommerceHomeHeaderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (EcommerceHomeHeaderListBinding)bind(bindingComponent, view, R.layout.ecommerce_home_header_list);
  }
}
