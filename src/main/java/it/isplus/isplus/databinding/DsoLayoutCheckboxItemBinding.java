/*
 * Declares the typed checkbox-row binding and its static entry points. The inflate and bind
 * overloads without a DataBindingComponent fill in DataBindingUtil's default component and
 * delegate to the fuller overload. That overload does the actual inflate or bind against the
 * checkbox layout.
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
import it.isplus.isplus.displayobjs.elements.checkboxitem.CheckboxItemViewModel;

/**
 * Typed binding for R.layout.dso_layout_checkbox_item. The subclass that implements
 * setViewModel holds the view wiring and dirty tracking.
 */
public abstract class DsoLayoutCheckboxItemBinding extends ViewDataBinding {
  @Bindable
  protected CheckboxItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected DsoLayoutCheckboxItemBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public CheckboxItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DsoLayoutCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DsoLayoutCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<DsoLayoutCheckboxItemBinding>inflate(inflater, R.layout.dso_layout_checkbox_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DsoLayoutCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so layout attributes that need a parent are not
   * applied to the root.
   */
  @NonNull
  public static DsoLayoutCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<DsoLayoutCheckboxItemBinding>inflate(inflater, R.layout.dso_layout_checkbox_item, null, false, bindingComponent);
  }

  public static DsoLayoutCheckboxItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view; the cast assumes that view was inflated from this checkbox
   * layout.
   */
  public static DsoLayoutCheckboxItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (DsoLayoutCheckboxItemBinding)bind(bindingComponent, view, R.layout.dso_layout_checkbox_item);
  }

  public abstract void setViewModel(@Nullable CheckboxItemViewModel viewModel);
}
