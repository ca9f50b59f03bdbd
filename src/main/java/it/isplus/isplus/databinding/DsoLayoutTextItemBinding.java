/*
 * Base type for the binding of the dso_layout_text_item layout: it holds the TextItemViewModel the
 * layout reads and offers static factories. The inflate overloads without a DataBindingComponent
 * use DataBindingUtil.getDefaultComponent(), and those without a parent inflate detached (null
 * parent, attachToRoot false). bind wraps a view already inflated from this layout. setViewModel
 * is left to the concrete binding, which stores the value in mViewModel.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.displayobjs.elements.textitem.TextItemViewModel;

public abstract class DsoLayoutTextItemBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel; getViewModel returns the last value set, and null
     * before any.
     */
    @Bindable
    protected TextItemViewModel mViewModel;

    /**
     * localFieldCount is the number of observation slots the subclass needs.
     */
    protected DsoLayoutTextItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
    public abstract void setViewModel(@Nullable TextItemViewModel ViewModel);

    @Nullable
    public TextItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DsoLayoutTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DsoLayoutTextItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_text_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflate: the caller has to add the returned root view to a parent itself.
        return android.databinding.DataBindingUtil.<DsoLayoutTextItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_text_item, null, false, bindingComponent);
    }
    public static DsoLayoutTextItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutTextItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutTextItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_text_item);
    }



}
