/*
 * Declares the abstract binding for the fragment_warehouse_inhibition layout. It exposes no views
 * by id and carries only an InhibitionViewModel variable. The static inflate and bind overloads
 * all end in DataBindingUtil, using the default binding component when the caller passes none.
 * setViewModel is left to a concrete subclass, and getViewModel returns whatever that subclass
 * stored in mViewModel.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel;

/**
 * A Data Binding Library binding class base.
 */
@SuppressWarnings("unused")
public abstract class FragmentWarehouseInhibitionBinding extends android.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected InhibitionViewModel mViewModel;


    /**
     * No view fields are declared, so the constructor only forwards the observable slot count to
     * the base class.
     */
    protected FragmentWarehouseInhibitionBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        ) {
        super(bindingComponent, root_, localFieldCount);
    }

    public abstract void setViewModel(@Nullable InhibitionViewModel viewModel);

    @Nullable
    public InhibitionViewModel getViewModel() {
        // Null until a subclass's setViewModel stores a model.
        return mViewModel;
    }

    @NonNull
    public static FragmentWarehouseInhibitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWarehouseInhibitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentWarehouseInhibitionBinding>inflate(inflater, R.layout.fragment_warehouse_inhibition, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWarehouseInhibitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWarehouseInhibitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return android.databinding.DataBindingUtil.<FragmentWarehouseInhibitionBinding>inflate(inflater, R.layout.fragment_warehouse_inhibition, null, false, bindingComponent);
    }
    public static FragmentWarehouseInhibitionBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWarehouseInhibitionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from fragment_warehouse_inhibition instead of inflating a
        // new one.
        return (FragmentWarehouseInhibitionBinding) bind(bindingComponent, view, R.layout.fragment_warehouse_inhibition);
    }
}
