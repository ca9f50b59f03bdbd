/*
 * Defines the typed binding for the reintegrate-attributes insert layout: it holds the two
 * id-bearing views and the ReintegrateAttributesViewModel variable. Its static inflate and bind
 * overloads all resolve to DataBindingUtil calls for that one layout. The overloads without a
 * component pass DataBindingUtil's default component. Concrete subclasses must implement
 * setViewModel to store the model and update the views.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production.ReintegrateAttributesViewModel;

public abstract class FragmentWarehouseReintegrateAttributesInsertBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextInputEditText edittextOdl;
    @NonNull
    public final CardView swipeContainer;
    // variables
    @Bindable
    protected ReintegrateAttributesViewModel mViewModel;

    /**
     * localFieldCount is handed to ViewDataBinding and sets how many observable slots the subclass
     * may register.
     */
    protected FragmentWarehouseReintegrateAttributesInsertBinding(DataBindingComponent bindingComponent, View root,
                                                                  int localFieldCount,
                                                                  TextInputEditText edittextOdl,
                                                                  CardView swipeContainer) {
        super(bindingComponent, root, localFieldCount);
        this.edittextOdl = edittextOdl;
        this.swipeContainer = swipeContainer;
    }

    /**
     * Subclasses decide how a new model is observed and when the views are refreshed.
     */
    public abstract void setViewModel(@Nullable ReintegrateAttributesViewModel ViewModel);

    @Nullable
    public ReintegrateAttributesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWarehouseReintegrateAttributesInsertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWarehouseReintegrateAttributesInsertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding class registered for this
        // layout, which is a subclass of this type.
        return (FragmentWarehouseReintegrateAttributesInsertBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_warehouse_reintegrate_attributes_insert, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWarehouseReintegrateAttributesInsertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWarehouseReintegrateAttributesInsertBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing a null parent and false means the inflated view is not attached to any
        // container; the caller adds it itself.
        return (FragmentWarehouseReintegrateAttributesInsertBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_warehouse_reintegrate_attributes_insert, null, false, bindingComponent);
    }

    public static FragmentWarehouseReintegrateAttributesInsertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWarehouseReintegrateAttributesInsertBinding bind(@NonNull View view,
                                                                           @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of this layout, since the binding is looked up by that layout
        // resource.
        return (FragmentWarehouseReintegrateAttributesInsertBinding) bind(bindingComponent, view, R.layout.fragment_warehouse_reintegrate_attributes_insert);
    }
}
