/*
 * Declares the typed binding for the images carousel item layout: it holds a
 * CaroselloImmaginiViewModel and exposes the layout's imagelistItem LinearLayout. Static inflate
 * and bind overloads all end in DataBindingUtil calls for this layout's resource id and cast the
 * result to this type. When no binding component is given, the default one is used.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.displayobjs.elements.imagesitem.CaroselloImmaginiViewModel;

/**
 * Subclasses supply the view array, pass imagelistItem to this constructor and implement
 * setViewModel.
 */
public abstract class DsoLayoutImagesItemCaroselloImmaginiBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected CaroselloImmaginiViewModel mViewModel;
    // views
    @NonNull
    public final android.widget.LinearLayout imagelistItem;


    /**
     * imagelistItem must be the LinearLayout found in the layout; it is stored as given and never
     * reassigned.
     */
    protected DsoLayoutImagesItemCaroselloImmaginiBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.LinearLayout imagelistItem) {
        super(bindingComponent, root_, localFieldCount);
        this.imagelistItem = imagelistItem;
    }
    public abstract void setViewModel(@Nullable CaroselloImmaginiViewModel ViewModel);

    /**
     * Null until a model has been set.
     */
    @Nullable
    public CaroselloImmaginiViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static DsoLayoutImagesItemCaroselloImmaginiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutImagesItemCaroselloImmaginiBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutImagesItemCaroselloImmaginiBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_images_item_carosello_immagini, null, false, bindingComponent);
    }
    @NonNull
    public static DsoLayoutImagesItemCaroselloImmaginiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutImagesItemCaroselloImmaginiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, root must be non-null for the inflated view to be added to
        // it.
        return (DsoLayoutImagesItemCaroselloImmaginiBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_images_item_carosello_immagini, root, attachToRoot, bindingComponent);
    }
    public static DsoLayoutImagesItemCaroselloImmaginiBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the binding found for this layout on an existing view to this type.
     */
    public static DsoLayoutImagesItemCaroselloImmaginiBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutImagesItemCaroselloImmaginiBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_images_item_carosello_immagini);
    }
}
