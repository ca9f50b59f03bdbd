/*
 * Declares the binding for the reason-list dialog layout: one bindable OtherReasonListViewModel
 * with an abstract setter and a plain getter. The static inflate and bind methods build the
 * binding from other_reason_list_dialog_fragment through DataBindingUtil, using the default
 * component when none is given.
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
import it.isplus.isplus.warehouse.inhibition_manager.other_reason.OtherReasonListViewModel;

public abstract class OtherReasonListDialogFragmentBinding extends ViewDataBinding {

    /**
     * Null until setViewModel is called; the subclass also listens to it for property changes.
     */
    @Bindable
    protected OtherReasonListViewModel mViewModel;

    /**
     * Exposes no view fields, so the subclass keeps its own references to the dialog's views.
     */
    protected OtherReasonListDialogFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable OtherReasonListViewModel ViewModel);
    @Nullable
    public OtherReasonListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static OtherReasonListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OtherReasonListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OtherReasonListDialogFragmentBinding)DataBindingUtil.<OtherReasonListDialogFragmentBinding>inflate(inflater, R.layout.other_reason_list_dialog_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OtherReasonListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OtherReasonListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and no attachment, the caller must add the returned root view to a
        // hierarchy.
        return (OtherReasonListDialogFragmentBinding)DataBindingUtil.<OtherReasonListDialogFragmentBinding>inflate(inflater, R.layout.other_reason_list_dialog_fragment, null, false, bindingComponent);
    }
    public static OtherReasonListDialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OtherReasonListDialogFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from other_reason_list_dialog_fragment for the cast to this binding
        // type to hold.
        return (OtherReasonListDialogFragmentBinding)bind(bindingComponent, view, R.layout.other_reason_list_dialog_fragment);
    }
}
