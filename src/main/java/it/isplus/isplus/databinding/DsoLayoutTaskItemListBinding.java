/*
 * Binds the task list item layout to one TaskItemViewModel. The static factories either inflate
 * that layout or attach to a view already inflated from it. Each factory without a component
 * argument passes DataBindingUtil.getDefaultComponent() to the overload that takes one. The
 * concrete subclass implements setViewModel.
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
import it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel;

public abstract class DsoLayoutTaskItemListBinding extends ViewDataBinding {
  /**
   * Holds the model given to setViewModel; getViewModel only reads it, so it is null until a
   * subclass assigns it.
   */
  @Bindable
  protected TaskItemViewModel mViewModel;

  protected DsoLayoutTaskItemListBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * A subclass must store the model in mViewModel and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable TaskItemViewModel viewModel);

  @Nullable
  public TaskItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DsoLayoutTaskItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DsoLayoutTaskItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil chooses the binding class from the layout id, and the cast relies on that
    // class extending this one.
    return (DsoLayoutTaskItemListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dso_layout_task_item_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DsoLayoutTaskItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DsoLayoutTaskItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root to a parent
    // itself.
    return (DsoLayoutTaskItemListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dso_layout_task_item_list, null, false, bindingComponent);
  }

  public static DsoLayoutTaskItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DsoLayoutTaskItemListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects a view inflated from dso_layout_task_item_list; the layout id tells the base class
    // which binding to find or create.
    return (DsoLayoutTaskItemListBinding)bind(bindingComponent, view, R.layout.dso_layout_task_item_list);
  }
}
