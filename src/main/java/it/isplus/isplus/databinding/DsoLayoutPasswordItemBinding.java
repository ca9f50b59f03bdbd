/*
 * Declares the binding type for the password item layout. It exposes the two password input fields
 * and a bindable PasswordItemViewModel that a concrete subclass applies through setViewModel. Its
 * static inflate and bind overloads all end in DataBindingUtil using the dso_layout_password_item
 * layout. The overloads without a component pass the default DataBindingComponent.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.displayobjs.elements.passworditem.PasswordItemViewModel;

public abstract class DsoLayoutPasswordItemBinding extends android.databinding.ViewDataBinding {


    // variables
    @Bindable
    protected PasswordItemViewModel mViewModel;
    /**
     * Both fields are set once in the constructor from views found in the layout, and they are
     * never null after that.
     */
    @NonNull
    public final android.support.design.widget.TextInputEditText dsoPassord;
    @NonNull
    public final android.support.design.widget.TextInputEditText dsoPassordRepeat;
    // getters
    @Nullable
    public PasswordItemViewModel getViewModel() {
        // Returns null until a model has been set through setViewModel.
        return mViewModel;
    }



    // methods
    protected DsoLayoutPasswordItemBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.support.design.widget.TextInputEditText dsoPassord
        , android.support.design.widget.TextInputEditText dsoPassordRepeat
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.dsoPassord = dsoPassord;
        this.dsoPassordRepeat = dsoPassordRepeat;
    }

    /**
     * The concrete binding stores the model and schedules the rebind that pushes its values to the
     * views.
     */
    public abstract void setViewModel(@Nullable PasswordItemViewModel ViewModel) ;

    // inflate
    @NonNull
    public static DsoLayoutPasswordItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set in DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutPasswordItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DsoLayoutPasswordItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_password_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutPasswordItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutPasswordItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the caller must add the root view to a
        // hierarchy itself.
        return android.databinding.DataBindingUtil.<DsoLayoutPasswordItemBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_password_item, null, false, bindingComponent);
    }
    public static DsoLayoutPasswordItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutPasswordItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view's root was inflated from dso_layout_password_item.
        return (DsoLayoutPasswordItemBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_password_item);
    }
}
