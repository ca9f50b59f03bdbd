/*
 * Gives typed access to the layout R.layout.ecommerce_home_container, whose only exposed view is a
 * RecyclerView. Its static methods either inflate that layout or attach to a view that is already
 * inflated. Each overload without a component passes DataBindingUtil's default component to its
 * sibling, so every path ends in DataBindingUtil.inflate or ViewDataBinding.bind with this
 * layout's id. The concrete subclass hands the mapped RecyclerView to the protected constructor.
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

public abstract class EcommerceHomeContainerBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor, so it points at the same view for the binding's whole
   * life.
   */
  @NonNull
  public final RecyclerView ecommerceHomeContainerRv;

  protected EcommerceHomeContainerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView ecommerceHomeContainerRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ecommerceHomeContainerRv = ecommerceHomeContainerRv;
  }

  @NonNull
  public static EcommerceHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers that need no custom binding adapters can skip that
    // argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<EcommerceHomeContainerBinding>inflate(inflater, R.layout.ecommerce_home_container, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EcommerceHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false returns a detached root view, and no parent layout
    // params are applied to it.
    return DataBindingUtil.<EcommerceHomeContainerBinding>inflate(inflater, R.layout.ecommerce_home_container, null, false, bindingComponent);
  }

  public static EcommerceHomeContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EcommerceHomeContainerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing this layout's id lets ViewDataBinding.bind choose the binding for it; the cast
    // assumes the view was inflated from this layout.
    return (EcommerceHomeContainerBinding)bind(bindingComponent, view, R.layout.ecommerce_home_container);
  }
}
