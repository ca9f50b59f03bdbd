/*
 * Declares the binding type for the dso_layout_indirizzo_editable_item layout. It holds the
 * layout's CustomMapView and an IndirizzoEditableItemViewModel, and leaves setViewModel abstract
 * for a concrete subclass. The static inflate overloads inflate that layout through
 * DataBindingUtil, and the bind overloads attach to a view that is already inflated. Each overload
 * without a DataBindingComponent delegates to its counterpart using DataBindingUtil's default
 * component.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoEditableItemViewModel;

public abstract class DsoLayoutIndirizzoEditableItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Returned by getViewModel, which gives null until a view model has been stored here.
     */
    @Bindable
    protected IndirizzoEditableItemViewModel mViewModel;
    /**
     * Assigned once in the constructor from the inflated layout and never reassigned, since it is
     * final.
     */
    @NonNull
    public final it.isplus.isplus.utility.CustomMapView mapDso;

    protected DsoLayoutIndirizzoEditableItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , it.isplus.isplus.utility.CustomMapView mapDso) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapDso = mapDso;
    }
    public abstract void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoEditableItemViewModel viewModel);
    @Nullable
    public it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoEditableItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DsoLayoutIndirizzoEditableItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutIndirizzoEditableItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached root, which the caller must add
        // to a hierarchy itself.
        return android.databinding.DataBindingUtil.<DsoLayoutIndirizzoEditableItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_indirizzo_editable_item, null, false, bindingComponent);
    }
    @NonNull
    public static DsoLayoutIndirizzoEditableItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutIndirizzoEditableItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DsoLayoutIndirizzoEditableItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_indirizzo_editable_item, root, attachToRoot, bindingComponent);
    }
    public static DsoLayoutIndirizzoEditableItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutIndirizzoEditableItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from this same layout id.
        return (DsoLayoutIndirizzoEditableItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_indirizzo_editable_item);
    }
}
