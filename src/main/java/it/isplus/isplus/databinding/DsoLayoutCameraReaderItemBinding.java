/*
 * Declares the typed binding for the camera reader item layout: it holds the bound
 * CameraReaderItemViewModel and a reference to the layout's top LinearLayout, and leaves
 * setViewModel to a concrete subclass that drives the view updates. The static inflate and bind
 * methods all funnel into DataBindingUtil with the dso_layout_camera_reader_item layout, filling
 * in the default binding component when none is given.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.displayobjs.elements.camerareaderitem.CameraReaderItemViewModel;

public abstract class DsoLayoutCameraReaderItemBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected CameraReaderItemViewModel mViewModel;


    /**
     * localFieldCount goes straight to the base class and sizes the set of observable slots the
     * subclass may register.
     */
    protected DsoLayoutCameraReaderItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout topContainer) {
        super(bindingComponent, root, localFieldCount);
        this.topContainer = topContainer;
    }
    public abstract void setViewModel(@Nullable CameraReaderItemViewModel viewModel);


    @Nullable
    public CameraReaderItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DsoLayoutCameraReaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutCameraReaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutCameraReaderItemBinding)android.databinding.DataBindingUtil.<DsoLayoutCameraReaderItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_camera_reader_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutCameraReaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutCameraReaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached hierarchy whose layout
        // parameters are not resolved against any parent.
        return (DsoLayoutCameraReaderItemBinding)android.databinding.DataBindingUtil.<DsoLayoutCameraReaderItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_camera_reader_item, null, false, bindingComponent);
    }
    public static DsoLayoutCameraReaderItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutCameraReaderItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Attaches a binding to a view already inflated from this layout; the result is cast to
        // this type.
        return (DsoLayoutCameraReaderItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_camera_reader_item);
    }
    @NonNull
    public final android.widget.LinearLayout topContainer;
}
