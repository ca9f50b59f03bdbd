/*
 * Declares the typed binding for one image slide: static inflate and bind methods produce an
 * instance, and the implementation stores the slide's ImageSliderViewModel through setViewModel.
 * The overloads without a component pass DataBindingUtil's default one.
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
import it.isplus.isplus.ecommerce.product.scheda.image_slider.ImageSliderViewModel;

/**
 * Binding for one slide: an ImageView bound to the e-commerce ImageSliderViewModel.
 */
public abstract class EcommerceImageSliderItemBinding extends ViewDataBinding {
  @Bindable
  protected ImageSliderViewModel mViewModel;

  protected EcommerceImageSliderItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation also starts observing the model's property changes and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ImageSliderViewModel viewModel);

  /**
   * Returns the last model set, or null until setViewModel is called.
   */
  @Nullable
  public ImageSliderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EcommerceImageSliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceImageSliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the slide is added to root; with false, root only supplies layout
    // parameters.
    return DataBindingUtil.<EcommerceImageSliderItemBinding>inflate(inflater, R.layout.ecommerce_image_slider_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EcommerceImageSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EcommerceImageSliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the layout's root layout parameters are not applied.
    return DataBindingUtil.<EcommerceImageSliderItemBinding>inflate(inflater, R.layout.ecommerce_image_slider_item, null, false, bindingComponent);
  }

  /**
   * The view must come from ecommerce_image_slider_item or the cast fails.
   */
  public static EcommerceImageSliderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EcommerceImageSliderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects the binding class before the cast.
    return (EcommerceImageSliderItemBinding)bind(bindingComponent, view, R.layout.ecommerce_image_slider_item);
  }
}
