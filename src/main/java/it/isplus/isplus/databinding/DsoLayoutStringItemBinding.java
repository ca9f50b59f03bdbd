/*
 * Declares the binding type for the string-item layout. It holds the current StringItemViewModel
 * in mViewModel and leaves setViewModel to the concrete subclass, which also registers the model
 * for change tracking. The static inflate overloads inflate the layout resource through
 * DataBindingUtil, using the default binding component when none is passed, and bind attaches to a
 * view that was already inflated.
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
import it.isplus.isplus.displayobjs.elements.stringitem.StringItemViewModel;

public abstract class DsoLayoutStringItemBinding extends ViewDataBinding {
  @Bindable
  protected StringItemViewModel mViewModel;

  protected DsoLayoutStringItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete subclass stores the model, registers it for change notifications and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable StringItemViewModel ViewModel);

  @Nullable
  public StringItemViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static DsoLayoutStringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DsoLayoutStringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (DsoLayoutStringItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dso_layout_string_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DsoLayoutStringItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DsoLayoutStringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Detached inflation: the caller adds the root to a parent later.
    return (DsoLayoutStringItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dso_layout_string_item, null, false, bindingComponent);
  }

  public static DsoLayoutStringItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DsoLayoutStringItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects the binding class for the view.
    return (DsoLayoutStringItemBinding)bind(bindingComponent, view, R.layout.dso_layout_string_item);
  }
}
