/*
 * Declares the binding type for the image-picker item layout. It holds an ImagePickerItemViewModel
 * and exposes no views of the layout as fields. Its static factories inflate
 * dso_layout_image_picker_item, or attach to an existing view, through DataBindingUtil. A subclass
 * provides setViewModel and the logic that updates the views.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class DsoLayoutImagePickerItemBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected it.isplus.isplus.displayobjs.elements.imagepicker.ImagePickerItemViewModel mViewModel;
    protected DsoLayoutImagePickerItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
    ) {
        // Keeps no state beyond the base class, because no views of this layout are exposed as
        // fields.
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.imagepicker.ImagePickerItemViewModel ViewModel);
    @Nullable
    public it.isplus.isplus.displayobjs.elements.imagepicker.ImagePickerItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static DsoLayoutImagePickerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutImagePickerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DsoLayoutImagePickerItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_image_picker_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutImagePickerItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutImagePickerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view into its container.
        return android.databinding.DataBindingUtil.<DsoLayoutImagePickerItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_image_picker_item, null, false, bindingComponent);
    }
    public static DsoLayoutImagePickerItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutImagePickerItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from dso_layout_image_picker_item.
        return (DsoLayoutImagePickerItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_image_picker_item);
    }
}
