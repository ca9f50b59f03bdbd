/*
 * Declares the typed binding for the ecommerce_product_attachments_list_item layout, exposing its
 * label TextView and the ArticleAttachmentsViewModel it shows. Every static inflate and bind
 * factory ends in DataBindingUtil or ViewDataBinding.bind with that layout id and casts the
 * result, so callers get the concrete subclass that holds the views and applies the model.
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
import it.isplus.isplus.ecommerce.product.scheda.attachments_list.ArticleAttachmentsViewModel;

public abstract class EcommerceProductAttachmentsListItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView itemLabel;

  /**
   * Written by the subclass's setViewModel, which also starts observing it; getViewModel returns
   * null before that call.
   */
  @Bindable
  protected ArticleAttachmentsViewModel mViewModel;

  protected EcommerceProductAttachmentsListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , TextView itemLabel
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLabel = itemLabel;
  }

  public abstract void setViewModel(@Nullable ArticleAttachmentsViewModel ViewModel);

  @Nullable
  public ArticleAttachmentsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EcommerceProductAttachmentsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceProductAttachmentsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (EcommerceProductAttachmentsListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ecommerce_product_attachments_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EcommerceProductAttachmentsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceProductAttachmentsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (EcommerceProductAttachmentsListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.ecommerce_product_attachments_list_item, null, false, bindingComponent);
  }

  public static EcommerceProductAttachmentsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of creating one; the cast expects the
   * binding class of that layout.
   */
  public static EcommerceProductAttachmentsListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (EcommerceProductAttachmentsListItemBinding)bind(bindingComponent, view, R.layout.ecommerce_product_attachments_list_item);
  }
}
