/*
 * Binds the task detail layout to one TaskItemViewModel. The static factories either inflate that
 * layout or attach to a view already inflated from it. Each factory without a component argument
 * passes DataBindingUtil.getDefaultComponent() to the overload that takes one. The concrete
 * subclass supplies setViewModel and the view updates.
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

public abstract class DsoLayoutTaskDetailBinding extends ViewDataBinding {
  /**
   * Holds the model given to setViewModel; getViewModel only reads it, so it stays null until a
   * subclass assigns it.
   */
  @Bindable
  protected TaskItemViewModel mViewModel;

  protected DsoLayoutTaskDetailBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * A subclass must store the model in mViewModel and schedule a rebind; null is accepted and
   * clears what the views show.
   */
  public abstract void setViewModel(@Nullable TaskItemViewModel viewModel);

  @Nullable
  public TaskItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DsoLayoutTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DsoLayoutTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil picks the binding class from the layout id, and the cast relies on that
    // class being a subclass of this one.
    return (DsoLayoutTaskDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dso_layout_task_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DsoLayoutTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DsoLayoutTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so no parent's layout parameters are applied
    // to the root.
    return (DsoLayoutTaskDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dso_layout_task_detail, null, false, bindingComponent);
  }

  public static DsoLayoutTaskDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DsoLayoutTaskDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects a view inflated from dso_layout_task_detail; the layout id tells the base class
    // which binding to find or create.
    return (DsoLayoutTaskDetailBinding)bind(bindingComponent, view, R.layout.dso_layout_task_detail);
  }
}
