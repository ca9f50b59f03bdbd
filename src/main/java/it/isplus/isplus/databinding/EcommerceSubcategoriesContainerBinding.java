/*
 * Abstract base binding for the ecommerce_subcategories_container layout, holding the children
 * container view and the SubCategoriesContainerViewModel. Every inflate overload goes through
 * DataBindingUtil.inflate with that layout. The overloads without a component use
 * DataBindingUtil's default component. The bind overloads cast the binding found for an existing
 * view. The concrete EcommerceSubcategoriesContainerBindingImpl supplies setViewModel and writes
 * mViewModel, which getViewModel reads back.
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
import android.widget.FrameLayout;
import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.category.subcategories_list.SubCategoriesContainerViewModel;

/**
 * Binding for the subcategory screen: header image, opened levels and the children container.
 */
public abstract class EcommerceSubcategoriesContainerBinding extends ViewDataBinding {
  /**
   * Final and supplied by the subclass constructor, which takes it from binding slot 4. Its
   * visibility follows the view model's hideChildrenList flag.
   */
  @NonNull
  public final FrameLayout subcategoryChildrenFragment;

  /**
   * Assigned only by the subclass's setViewModel, which also registers for its property changes.
   * getViewModel returns it unchanged, so it is null until a view model is set.
   */
  @Bindable
  protected SubCategoriesContainerViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass tracks; the Impl passes 1, for the view
   * model alone.
   */
  protected EcommerceSubcategoriesContainerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout subcategoryChildrenFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subcategoryChildrenFragment = subcategoryChildrenFragment;
  }

  public abstract void setViewModel(@Nullable SubCategoriesContainerViewModel viewModel);

  @Nullable
  public SubCategoriesContainerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A null root is allowed. The new view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static EcommerceSubcategoriesContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceSubcategoriesContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<EcommerceSubcategoriesContainerBinding>inflate(inflater, R.layout.ecommerce_subcategories_container, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view to
   * a hierarchy.
   */
  @NonNull
  public static EcommerceSubcategoriesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceSubcategoriesContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<EcommerceSubcategoriesContainerBinding>inflate(inflater, R.layout.ecommerce_subcategories_container, null, false, bindingComponent);
  }

  /**
   * The view must come from ecommerce_subcategories_container or the cast fails.
   */
  public static EcommerceSubcategoriesContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null bindingComponent is passed through as is; the one-argument overload is the one that
   * substitutes the default component.
   */
  public static EcommerceSubcategoriesContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (EcommerceSubcategoriesContainerBinding)bind(bindingComponent, view, R.layout.ecommerce_subcategories_container);
  }
}
