/*
 * Abstract binding for the chip item layout, holding the ChipViewModel that a subclass sets
 * through setChipViewModel and getChipViewModel returns. Instances come from the inflate
 * overloads, which pass this layout's resource to DataBindingUtil, or from bind on a view inflated
 * from it. Overloads without a DataBindingComponent use the default one.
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
import it.isplus.isplus.ecommerce.home.chip.ChipViewModel;

/**
 * Binding for one chip: its title, bound to a ChipViewModel.
 */
public abstract class EcommerceHomeChipListItemBinding extends ViewDataBinding {
  @Bindable
  protected ChipViewModel mChipViewModel;

  protected EcommerceHomeChipListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChipViewModel(@Nullable ChipViewModel chipViewModel);

  @Nullable
  public ChipViewModel getChipViewModel() {
    return mChipViewModel;
  }

  @NonNull
  public static EcommerceHomeChipListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeChipListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<EcommerceHomeChipListItemBinding>inflate(inflater, R.layout.ecommerce_home_chip_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EcommerceHomeChipListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeChipListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent: the view is created detached, so the caller must add it to a hierarchy.
    return DataBindingUtil.<EcommerceHomeChipListItemBinding>inflate(inflater, R.layout.ecommerce_home_chip_list_item, null, false, bindingComponent);
  }

  /**
   * The view must come from ecommerce_home_chip_list_item or the cast fails.
   */
  public static EcommerceHomeChipListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EcommerceHomeChipListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Same as the one-argument bind but with a caller-supplied component.
    return (EcommerceHomeChipListItemBinding)bind(bindingComponent, view, R.layout.ecommerce_home_chip_list_item);
  }
}
