/*
 * Abstract data-binding class for a list item layout that carries one
 * ChooseListContattoItemViewModel variable. Callers get an instance from one of the inflate
 * overloads or from bind on an existing view, and each of these ends in DataBindingUtil with this
 * layout's resource. Overloads given no component use the default component. The concrete subclass
 * receives the view model through setViewModel and keeps it in mViewModel, which getViewModel only
 * reads back.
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
import it.isplus.isplus.displayobjs.elements.chooselistitem.contatto.ChooseListContattoItemViewModel;

/**
 * Typed binding for R.layout.dso_layout_choose_list_contatto_item. The subclass that implements
 * setViewModel holds the view wiring and dirty tracking.
 */
public abstract class DsoLayoutChooseListContattoItemBinding extends ViewDataBinding {
  @Bindable
  protected ChooseListContattoItemViewModel mViewModel;

  protected DsoLayoutChooseListContattoItemBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public ChooseListContattoItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DsoLayoutChooseListContattoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is added to root, with
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DsoLayoutChooseListContattoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<DsoLayoutChooseListContattoItemBinding>inflate(inflater, R.layout.dso_layout_choose_list_contatto_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DsoLayoutChooseListContattoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DsoLayoutChooseListContattoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the view is created detached and the caller
    // must add it to a hierarchy.
    return DataBindingUtil.<DsoLayoutChooseListContattoItemBinding>inflate(inflater, R.layout.dso_layout_choose_list_contatto_item, null, false, bindingComponent);
  }

  public static DsoLayoutChooseListContattoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DsoLayoutChooseListContattoItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from dso_layout_choose_list_contatto_item, otherwise the
    // cast fails.
    return (DsoLayoutChooseListContattoItemBinding)bind(bindingComponent, view, R.layout.dso_layout_choose_list_contatto_item);
  }

  public abstract void setViewModel(@Nullable ChooseListContattoItemViewModel viewModel);
}
