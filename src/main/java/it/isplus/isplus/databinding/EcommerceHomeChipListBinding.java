/*
 * Abstract binding for the chip list layout, which exposes its RecyclerView as the public final
 * field ecommerceHomeFilterChipsList and declares no variables. The field is set once by the
 * constructor from the view the subclass passes in. Instances come from the inflate overloads or
 * from bind on an inflated view, all resolving to DataBindingUtil with this layout's resource.
 */
package it.isplus.isplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import it.isplus.isplus.R;

/**
 * Binding for the ecommerce_home_chip_list layout, holding the horizontal chips RecyclerView.
 */
public abstract class EcommerceHomeChipListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView ecommerceHomeFilterChipsList;

  protected EcommerceHomeChipListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView ecommerceHomeFilterChipsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ecommerceHomeFilterChipsList = ecommerceHomeFilterChipsList;
  }

  @NonNull
  public static EcommerceHomeChipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; attachToRoot true adds the new view to root, false uses root only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeChipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<EcommerceHomeChipListBinding>inflate(inflater, R.layout.ecommerce_home_chip_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EcommerceHomeChipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeChipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Null parent, not attached: the caller must add the returned root view to a hierarchy.
    return DataBindingUtil.<EcommerceHomeChipListBinding>inflate(inflater, R.layout.ecommerce_home_chip_list, null, false, bindingComponent);
  }

  /**
   * The view must come from ecommerce_home_chip_list or the cast fails.
   */
  public static EcommerceHomeChipListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EcommerceHomeChipListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Same as the one-argument bind but with a caller-supplied component.
    return (EcommerceHomeChipListBinding)bind(bindingComponent, view, R.layout.ecommerce_home_chip_list);
  }
}
