/*
 * Declares the binding type for the stream product layout. It holds the image, name and price
 * views and the bound ProductItemViewModel. Its factory methods inflate or bind that layout
 * through DataBindingUtil, and setViewModel is left to the concrete class.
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
import android.widget.ImageView;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.product.list.ProductItemViewModel;

public abstract class EcommerceProductItemTypeStreamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView listProductImageImageView;

  @NonNull
  public final TextView listProductNameTextView;

  @NonNull
  public final TextView listProductPriceTextView;

  /**
   * Marked bindable so that a replacement of the model itself can be notified to observers of this
   * binding.
   */
  @Bindable
  protected ProductItemViewModel mViewModel;

  /**
   * Receives the three views already picked out by the subclass; _localFieldCount is the number of
   * observable fields the subclass will register.
   */
  protected EcommerceProductItemTypeStreamBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, ImageView listProductImageImageView,
      TextView listProductNameTextView, TextView listProductPriceTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listProductImageImageView = listProductImageImageView;
    this.listProductNameTextView = listProductNameTextView;
    this.listProductPriceTextView = listProductPriceTextView;
  }

  public abstract void setViewModel(@Nullable ProductItemViewModel viewModel);

  @Nullable
  public ProductItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component registered on DataBindingUtil.
   */
  @NonNull
  public static EcommerceProductItemTypeStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated card is added to root; DataBindingUtil returns the
   * binding created for this layout, typed as this class.
   */
  @NonNull
  public static EcommerceProductItemTypeStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<EcommerceProductItemTypeStreamBinding>inflate(inflater, R.layout.ecommerce_product_item_type_stream, root, attachToRoot, component);
  }

  @NonNull
  public static EcommerceProductItemTypeStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the layout's root parameters are not
   * resolved against any parent.
   */
  @NonNull
  public static EcommerceProductItemTypeStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<EcommerceProductItemTypeStreamBinding>inflate(inflater, R.layout.ecommerce_product_item_type_stream, null, false, component);
  }

  public static EcommerceProductItemTypeStreamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding for a view inflated from the stream layout and casts the result to this
   * type.
   */
  public static EcommerceProductItemTypeStreamBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (EcommerceProductItemTypeStreamBinding)bind(component, view, R.layout.ecommerce_product_item_type_stream);
  }
}
