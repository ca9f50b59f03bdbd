/*
 * Base binding for a comment item layout: static inflate and bind helpers create or attach the
 * concrete binding for that layout, using the default DataBindingComponent unless one is passed,
 * and subclasses hold the CommentoItemViewModel in mViewModel and implement setViewModel.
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
import it.isplus.isplus.displayobjs.elements.commentoitem.CommentoItemViewModel;

public abstract class DsoLayoutFnwCommentoItemBinding extends ViewDataBinding {

    @NonNull
    public static DsoLayoutFnwCommentoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutFnwCommentoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if the layout's binding class is this type; attachToRoot controls
        // whether the view is added to root.
        return (DsoLayoutFnwCommentoItemBinding)DataBindingUtil.inflate(inflater, R.layout.dso_layout_fnw_commento_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutFnwCommentoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutFnwCommentoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so layout params from a parent are not
        // applied.
        return (DsoLayoutFnwCommentoItemBinding)DataBindingUtil.inflate(inflater, R.layout.dso_layout_fnw_commento_item, null, false, bindingComponent);
    }
    public static DsoLayoutFnwCommentoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static DsoLayoutFnwCommentoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DsoLayoutFnwCommentoItemBinding)bind(bindingComponent, view, R.layout.dso_layout_fnw_commento_item);
    }

    protected DsoLayoutFnwCommentoItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
) {
        // _localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount
);
    }
    /**
     * Subclasses store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable CommentoItemViewModel ViewModel);
    @Nullable
    public CommentoItemViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Read by getViewModel; null until setViewModel is called.
     */
    @Bindable
    protected CommentoItemViewModel mViewModel;
}
