/*
 * Declares the binding type for the dso_layout_indirizzo_item layout. It exposes only an
 * IndirizzoItemViewModel and no view fields, so the constructor just passes the component, root
 * and observed-field count to ViewDataBinding. setViewModel is abstract for a concrete subclass.
 * The inflate overloads inflate the layout through DataBindingUtil and the bind overloads wrap an
 * existing view. Overloads without a DataBindingComponent use DataBindingUtil's default component.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoItemViewModel;

public abstract class DsoLayoutIndirizzoItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Returned by getViewModel, which gives null until a view model has been stored here.
     */
    @Bindable
    protected IndirizzoItemViewModel mViewModel;

    protected DsoLayoutIndirizzoItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoItemViewModel viewModel);
    @Nullable
    public it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DsoLayoutIndirizzoItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutIndirizzoItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false yields a detached root, which the caller must
        // attach itself.
        return android.databinding.DataBindingUtil.<DsoLayoutIndirizzoItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_indirizzo_item, null, false, bindingComponent);
    }
    @NonNull
    public static DsoLayoutIndirizzoItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutIndirizzoItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DsoLayoutIndirizzoItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_indirizzo_item, root, attachToRoot, bindingComponent);
    }
    public static DsoLayoutIndirizzoItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutIndirizzoItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from the dso_layout_indirizzo_item
        // layout.
        return (DsoLayoutIndirizzoItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_indirizzo_item);
    }
}
