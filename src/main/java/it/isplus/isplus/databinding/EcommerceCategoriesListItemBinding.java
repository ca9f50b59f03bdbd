/*
 * Abstract binding for the category tile layout, holding the CategoriesListItemViewModel that a
 * subclass sets through setViewModel and getViewModel returns. Instances come from the inflate
 * overloads, which pass the layout resource to DataBindingUtil, or from bind on a view already
 * inflated from that layout. Overloads without a DataBindingComponent use the default one.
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
import it.isplus.isplus.ecommerce.category.root_list.CategoriesListItemViewModel;

/**
 * Binding for one category tile: image and name, bound to a CategoriesListItemViewModel.
 */
public abstract class EcommerceCategoriesListItemBinding extends ViewDataBinding {
  @Bindable
  protected CategoriesListItemViewModel mViewModel;

  protected EcommerceCategoriesListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CategoriesListItemViewModel viewModel);

  @Nullable
  public CategoriesListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EcommerceCategoriesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceCategoriesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<EcommerceCategoriesListItemBinding>inflate(inflater, R.layout.ecommerce_categories_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EcommerceCategoriesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceCategoriesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent: the view is created detached and the caller must add it to a hierarchy.
    return DataBindingUtil.<EcommerceCategoriesListItemBinding>inflate(inflater, R.layout.ecommerce_categories_list_item, null, false, bindingComponent);
  }

  /**
   * The view must come from ecommerce_categories_list_item or the cast fails.
   */
  public static EcommerceCategoriesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EcommerceCategoriesListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Same as the one-argument bind but with a caller-supplied component.
    return (EcommerceCategoriesListItemBinding)bind(bindingComponent, view, R.layout.ecommerce_categories_list_item);
  }
}
