/*
 * Declares the abstract binding for the
 * fragment_warehouse_detailed_internal_handling_attributes_insert layout. It holds the two views
 * exposed by id and the DetailedInternalHandlingAttributesViewModel variable, and it provides
 * static inflate and bind factories. Overloads without a binding component fall through to the
 * ones that take a component, passing DataBindingUtil's default. The concrete subclass supplies
 * setViewModel and the view updates.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.detailed_internal_handling.DetailedInternalHandlingAttributesViewModel;

/**
 * A Data Binding Library binding class base.
 */
@SuppressWarnings("unused")
public abstract class FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding extends android.databinding.ViewDataBinding {

    /**
     * In the concrete binding this is view index 4: it shows the warehouse label, sends edits back
     * to setWarehouseLabel, and calls changeWarehouse on click.
     */
    @NonNull
    public final android.support.design.widget.TextInputEditText edittextOdl;
    /**
     * Filled from index 0 of the mapped views array.
     */
    @NonNull
    public final android.support.v7.widget.CardView swipeContainer;
    // variables
    @Bindable
    protected DetailedInternalHandlingAttributesViewModel mViewModel;


    /**
     * Only stores the views; the subclass passes them in from the array built by mapBindings.
     */
    protected FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.support.design.widget.TextInputEditText edittextOdl
        , android.support.v7.widget.CardView swipeContainer
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.edittextOdl = edittextOdl;
        this.swipeContainer = swipeContainer;
    }

    /**
     * Implementations register the model for change notifications, store it in mViewModel and
     * schedule a rebind.
     */
    public abstract void setViewModel(@Nullable DetailedInternalHandlingAttributesViewModel viewModel);

    @Nullable
    public DetailedInternalHandlingAttributesViewModel getViewModel() {
        // Returns the last model passed to setViewModel, or null before one is set.
        return mViewModel;
    }

    @NonNull
    public static FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding>inflate(inflater, R.layout.fragment_warehouse_detailed_internal_handling_attributes_insert, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add the returned
        // binding's root view itself.
        return android.databinding.DataBindingUtil.<FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding>inflate(inflater, R.layout.fragment_warehouse_detailed_internal_handling_attributes_insert, null, false, bindingComponent);
    }
    public static FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding) bind(bindingComponent, view, R.layout.fragment_warehouse_detailed_internal_handling_attributes_insert);
    }
}
