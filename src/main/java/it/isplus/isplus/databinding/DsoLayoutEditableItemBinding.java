/*
 * Abstract binding type for the dso_layout_editable_item layout. Its static inflate and bind
 * methods create or attach a binding through DataBindingUtil, and a subclass supplies
 * setViewModel. Overloads without a DataBindingComponent use the default component, and overloads
 * without a parent inflate detached. The @Bindable mViewModel holds the current
 * EditableItemViewModel and is returned by getViewModel.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel;

public abstract class DsoLayoutEditableItemBinding extends ViewDataBinding {
    @NonNull
    public static DsoLayoutEditableItemBinding  inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutEditableItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on this layout's binding being a subclass of this type.
        return (DsoLayoutEditableItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_editable_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutEditableItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutEditableItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy.
        return (DsoLayoutEditableItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_editable_item, null, false, bindingComponent);
    }
    public static DsoLayoutEditableItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutEditableItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds to a view that is already inflated from this layout instead of inflating a new
        // one.
        return (DsoLayoutEditableItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_editable_item);
    }
    @Nullable
    public it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel ViewModel);
    /**
     * localFieldCount is the number of observed fields the subclass tracks, passed on to
     * ViewDataBinding.
     */
    protected DsoLayoutEditableItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount
        );
    }
    /**
     * Written by the subclass's setViewModel and may be null when no view model is bound.
     */
    @Bindable
    protected EditableItemViewModel mViewModel;
}
