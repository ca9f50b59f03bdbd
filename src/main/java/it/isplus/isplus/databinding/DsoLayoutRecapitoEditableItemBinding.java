/*
 * Declares the binding type for the dso_layout_recapito_editable_item layout, holding a
 * RecapitoEditableItemViewModel in mViewModel and leaving setViewModel to a subclass. The static
 * inflate and bind overloads all pass that layout id to DataBindingUtil or the inherited bind,
 * fill in the default component when none is given, and cast the result to this type.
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

import it.isplus.isplus.displayobjs.elements.recapitoitem.RecapitoEditableItemViewModel;

public abstract class DsoLayoutRecapitoEditableItemBinding extends ViewDataBinding {

    /**
     * Returned as is by getViewModel; a subclass's setViewModel is what stores the value here.
     */
    @Bindable
    protected RecapitoEditableItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed slots the subclass registers, passed unchanged to
     * ViewDataBinding; the subclass in this program passes 7.
     */
    protected DsoLayoutRecapitoEditableItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable RecapitoEditableItemViewModel ViewModel);
    @Nullable
    public RecapitoEditableItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static DsoLayoutRecapitoEditableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls through to the four-argument overload with the default component, so both paths
        // inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutRecapitoEditableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DsoLayoutRecapitoEditableItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_recapito_editable_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutRecapitoEditableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutRecapitoEditableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the view is inflated with a null root and attachToRoot false, so the
        // caller must add the returned root view to a hierarchy.
        return (DsoLayoutRecapitoEditableItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_recapito_editable_item, null, false, bindingComponent);
    }
    public static DsoLayoutRecapitoEditableItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutRecapitoEditableItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells bind which layout the given view is expected to come from.
        return (DsoLayoutRecapitoEditableItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_recapito_editable_item);
    }
}
