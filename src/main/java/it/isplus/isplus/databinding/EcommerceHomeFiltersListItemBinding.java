/*
 * Gives typed access to the filters list item layout: a title TextView, a "more" Button and a
 * product RecyclerView, plus a FiltersViewModel slot that the layout's expressions read.
 * getFiltersViewModel returns whatever the subclass setter last stored in mFiltersViewModel. The
 * setter is abstract, so storing the model, observing it and scheduling a rebind happen together
 * in the concrete class. Every inflate and bind overload targets the same layout id, filling in
 * DataBindingUtil's default component when none is given.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.home.filters.FiltersViewModel;

public abstract class EcommerceHomeFiltersListItemBinding extends ViewDataBinding {
  /**
   * The three view fields are final and come from the constructor, which gets them from the mapped
   * layout views.
   */
  @NonNull
  public final Button ecommerceHomeFiltersListMore;

  @NonNull
  public final RecyclerView ecommerceHomeFiltersListProductItem;

  @NonNull
  public final TextView ecommerceHomeFiltersListTitle;

  @Bindable
  protected FiltersViewModel mFiltersViewModel;

  protected EcommerceHomeFiltersListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button ecommerceHomeFiltersListMore,
      RecyclerView ecommerceHomeFiltersListProductItem, TextView ecommerceHomeFiltersListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ecommerceHomeFiltersListMore = ecommerceHomeFiltersListMore;
    this.ecommerceHomeFiltersListProductItem = ecommerceHomeFiltersListProductItem;
    this.ecommerceHomeFiltersListTitle = ecommerceHomeFiltersListTitle;
  }

  /**
   * Null until a model is set, or after the setter is given null.
   */
  @Nullable
  public FiltersViewModel getFiltersViewModel() {
    return mFiltersViewModel;
  }

  /**
   * The concrete implementation stores the model, registers it as observed slot 0, marks it dirty
   * and requests a rebind.
   */
  public abstract void setFiltersViewModel(@Nullable FiltersViewModel filtersViewModel);

  @NonNull
  public static EcommerceHomeFiltersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, leaving parent and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeFiltersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<EcommerceHomeFiltersListItemBinding>inflate(inflater, R.layout.ecommerce_home_filters_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EcommerceHomeFiltersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeFiltersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the returned root view is detached and no parent layout params apply.
    return DataBindingUtil.<EcommerceHomeFiltersListItemBinding>inflate(inflater, R.layout.ecommerce_home_filters_list_item, null, false, bindingComponent);
  }

  public static EcommerceHomeFiltersListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EcommerceHomeFiltersListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells ViewDataBinding.bind which binding to make; the cast assumes the view
    // was inflated from this layout.
    return (EcommerceHomeFiltersListItemBinding)bind(bindingComponent, view, R.layout.ecommerce_home_filters_list_item);
  }
}
