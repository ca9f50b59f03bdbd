/*
 * Declares the typed binding for the ecommerce_product_attributi_distintivi_list_item layout,
 * exposing its itemLabel and itemValue TextViews and the AttributiDistintiviViewModel behind them.
 * Each static inflate or bind factory passes that layout id to DataBindingUtil or
 * ViewDataBinding.bind and casts the result, so callers receive the concrete subclass that fills
 * the views and handles taps on the value.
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
import it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel;

public abstract class EcommerceProductAttributiDistintiviListItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final TextView itemValue;

  /**
   * Written by the subclass's setViewModel, which also registers for the model's property changes;
   * getViewModel returns null until a model is set.
   */
  @Bindable
  protected AttributiDistintiviViewModel mViewModel;

  protected EcommerceProductAttributiDistintiviListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView itemLabel
    , TextView itemValue
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLabel = itemLabel;
    this.itemValue = itemValue;
  }

  public abstract void setViewModel(@Nullable AttributiDistintiviViewModel ViewModel);

  @Nullable
  public AttributiDistintiviViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EcommerceProductAttributiDistintiviListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceProductAttributiDistintiviListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (EcommerceProductAttributiDistintiviListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ecommerce_product_attributi_distintivi_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EcommerceProductAttributiDistintiviListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceProductAttributiDistintiviListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (EcommerceProductAttributiDistintiviListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ecommerce_product_attributi_distintivi_list_item, null, false, bindingComponent);
  }

  public static EcommerceProductAttributiDistintiviListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating one; the cast expects
   * that layout's binding class.
   */
  public static EcommerceProductAttributiDistintiviListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (EcommerceProductAttributiDistintiviListItemBinding)bind(bindingComponent, view, R.layout.ecommerce_product_attributi_distintivi_list_item);
  }
}
