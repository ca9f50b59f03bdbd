/*
 * Declares the typed binding for one child-category row: static inflate and bind methods produce
 * it, and the implementation holds a SubCategoriesChildrenListItemViewModel set through
 * setViewModel. The overloads without a component pass DataBindingUtil's default one.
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
import it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListItemViewModel;

/**
 * Binding for one child category row: name and indicator, bound to a SubCategoriesChildrenListItemViewModel.
 */
public abstract class EcommerceSubcategoriesChildrenListItemBinding extends ViewDataBinding {
  @Bindable
  protected SubCategoriesChildrenListItemViewModel mViewModel;

  /**
   * The implementation passes a local field count of 1, its one observed slot for the model.
   */
  protected EcommerceSubcategoriesChildrenListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation also starts observing the model's property changes and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SubCategoriesChildrenListItemViewModel viewModel);

  /**
   * Null until setViewModel is called; afterwards the last model set.
   */
  @Nullable
  public SubCategoriesChildrenListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EcommerceSubcategoriesChildrenListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceSubcategoriesChildrenListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return DataBindingUtil.<EcommerceSubcategoriesChildrenListItemBinding>inflate(inflater, R.layout.ecommerce_subcategories_children_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EcommerceSubcategoriesChildrenListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceSubcategoriesChildrenListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the layout's root layout parameters are not applied.
    return DataBindingUtil.<EcommerceSubcategoriesChildrenListItemBinding>inflate(inflater, R.layout.ecommerce_subcategories_children_list_item, null, false, bindingComponent);
  }

  /**
   * The view must come from ecommerce_subcategories_children_list_item or the cast fails.
   */
  public static EcommerceSubcategoriesChildrenListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EcommerceSubcategoriesChildrenListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects the binding class before the cast.
    return (EcommerceSubcategoriesChildrenListItemBinding)bind(bindingComponent, view, R.layout.ecommerce_subcategories_children_list_item);
  }
}
