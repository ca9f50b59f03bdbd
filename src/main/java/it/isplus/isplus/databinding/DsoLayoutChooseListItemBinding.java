/*
 * Declares the binding type for the dso_layout_choose_list_item layout, holding a
 * ChooseListItemViewModel. Its static inflate and bind overloads go through DataBindingUtil, and
 * those without a component argument use the default component. The concrete subclass implements
 * setViewModel and the view updates.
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

import it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewModel;

public abstract class DsoLayoutChooseListItemBinding extends ViewDataBinding {

    @Bindable
    protected ChooseListItemViewModel mViewModel;

    protected DsoLayoutChooseListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
            // _localFieldCount sizes the observable slots the subclass registers.
            super(_bindingComponent, _root, _localFieldCount
        );
    }

    public abstract void setViewModel(@Nullable ChooseListItemViewModel viewModel);

    @Nullable
    public ChooseListItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DsoLayoutChooseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutChooseListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which returns the generated binding for the
        // layout. The cast assumes that binding is this type.
        return (DsoLayoutChooseListItemBinding)DataBindingUtil
            .inflate(inflater, it.isplus.isplus.R.layout.dso_layout_choose_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutChooseListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutChooseListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The view is created with no parent and not attached. The caller adds it where needed.
        return (DsoLayoutChooseListItemBinding)DataBindingUtil
            .inflate(inflater, it.isplus.isplus.R.layout.dso_layout_choose_list_item, null, false, bindingComponent);
    }
    public static DsoLayoutChooseListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutChooseListItemBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Works on an existing hierarchy, which must have been inflated from this layout.
        return (DsoLayoutChooseListItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_choose_list_item);
    }
}
