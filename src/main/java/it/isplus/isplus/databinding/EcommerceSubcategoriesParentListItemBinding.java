/*
 * Abstract base binding for the ecommerce_subcategories_parent_list_item layout, holding one
 * SubCategoriesParentsListItemViewModel. Every inflate overload goes through
 * DataBindingUtil.inflate with that layout, using the default component when none is given. The
 * bind overloads cast the binding found for an existing view. A subclass supplies setViewModel,
 * which writes mViewModel for getViewModel to read.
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
import it.isplus.isplus.ecommerce.category.subcategories_list.parents_list.SubCategoriesParentsListItemViewModel;

/**
 * Binding for one opened level of the breadcrumb: name and products button, bound to a SubCategoriesParentsListItemViewModel.
 */
public abstract class EcommerceSubcategoriesParentListItemBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel. getViewModel returns it as is, and it is null
   * until a view model is set.
   */
  @Bindable
  protected SubCategoriesParentsListItemViewModel mViewModel;

  /**
   * Unlike the container binding, this passes no view references upward, so the subclass keeps any
   * views it needs itself.
   */
  protected EcommerceSubcategoriesParentListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SubCategoriesParentsListItemViewModel viewModel);

  @Nullable
  public SubCategoriesParentsListItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Suited to a RecyclerView row when called with the list as root and attachToRoot false, which
   * lets the row take its layout params from the parent.
   */
  @NonNull
  public static EcommerceSubcategoriesParentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceSubcategoriesParentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<EcommerceSubcategoriesParentListItemBinding>inflate(inflater, R.layout.ecommerce_subcategories_parent_list_item, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is given, so the root view is left unattached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static EcommerceSubcategoriesParentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceSubcategoriesParentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<EcommerceSubcategoriesParentListItemBinding>inflate(inflater, R.layout.ecommerce_subcategories_parent_list_item, null, false, bindingComponent);
  }

  /**
   * The view must come from ecommerce_subcategories_parent_list_item or the cast fails.
   */
  public static EcommerceSubcategoriesParentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null bindingComponent is passed through unchanged; only the one-argument overload
   * substitutes the default.
   */
  public static EcommerceSubcategoriesParentListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (EcommerceSubcategoriesParentListItemBinding)bind(bindingComponent, view, R.layout.ecommerce_subcategories_parent_list_item);
  }
}
