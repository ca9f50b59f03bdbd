/*
 * Declares the typed binding for the ecommerce_product_attributes_list_item layout, exposing its
 * itemLabel and itemValue TextViews and the AttributesViewModel they display. The static inflate
 * and bind factories all pass that layout id to DataBindingUtil or ViewDataBinding.bind and cast
 * the result to this type, whose concrete subclass keeps the two views in step with the model.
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
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.product.scheda.attributes_list.AttributesViewModel;

public abstract class EcommerceProductAttributesListItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final TextView itemValue;

  /**
   * Set by the subclass's setViewModel, which also starts observing it; null until then, and a
   * null model leaves both texts null.
   */
  @Bindable
  protected AttributesViewModel mViewModel;

  protected EcommerceProductAttributesListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView itemLabel
    , TextView itemValue
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLabel = itemLabel;
    this.itemValue = itemValue;
  }

  public abstract void setViewModel(@Nullable AttributesViewModel ViewModel);

  @Nullable
  public AttributesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EcommerceProductAttributesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceProductAttributesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (EcommerceProductAttributesListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ecommerce_product_attributes_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EcommerceProductAttributesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceProductAttributesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (EcommerceProductAttributesListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ecommerce_product_attributes_list_item, null, false, bindingComponent);
  }

  public static EcommerceProductAttributesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one; the cast
   * expects that layout's binding class.
   */
  public static EcommerceProductAttributesListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (EcommerceProductAttributesListItemBinding)bind(bindingComponent, view, R.layout.ecommerce_product_attributes_list_item);
  }
}
