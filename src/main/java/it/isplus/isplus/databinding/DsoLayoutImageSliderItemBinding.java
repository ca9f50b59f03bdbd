/*
 * Declares the typed binding for the image slider item layout: it holds the bound
 * ImageSliderViewModel and offers static inflate and bind entry points. Each inflate or bind
 * overload resolves to DataBindingUtil with this layout's resource id, supplying the default
 * binding component when none is given, and casts the result to this type.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.displayobjs.elements.imagesitem.ImageSliderViewModel;

/**
 * Concrete subclasses implement setViewModel and keep mViewModel in step with what they display.
 */
public abstract class DsoLayoutImageSliderItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ImageSliderViewModel mViewModel;


    /**
     * localFieldCount is the number of observable slots the subclass registers.
     */
    protected DsoLayoutImageSliderItemBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
    ) {
        super(bindingComponent, root_, localFieldCount);
    }
    public abstract void setViewModel(@Nullable ImageSliderViewModel ViewModel);

    /**
     * Returns null until setViewModel has been called with a model.
     */
    @Nullable
    public ImageSliderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Creates an unattached view with no parent and the default component.
     */
    @NonNull
    public static DsoLayoutImageSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutImageSliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the caller must add the returned root view to
        // a container itself.
        return (DsoLayoutImageSliderItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_image_slider_item, null, false, bindingComponent);
    }
    @NonNull
    public static DsoLayoutImageSliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutImageSliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutImageSliderItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_image_slider_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds to an already inflated view of this layout, using the default component.
     */
    public static DsoLayoutImageSliderItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutImageSliderItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutImageSliderItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_image_slider_item);
    }
}
