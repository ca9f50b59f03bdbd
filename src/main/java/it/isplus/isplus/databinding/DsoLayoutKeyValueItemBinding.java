/*
 * Gives the key-value row binding its static inflate and bind entry points for the
 * dso_layout_key_value_item layout, and holds the mViewModel that a concrete subclass sets in
 * setViewModel. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(),
 * and every entry point casts the library's result to this type.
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
import it.isplus.isplus.displayobjs.elements.keyvalueitem.KeyValueItemViewModel;

public abstract class DsoLayoutKeyValueItemBinding extends ViewDataBinding {
    @NonNull
    public static DsoLayoutKeyValueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutKeyValueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (DsoLayoutKeyValueItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dso_layout_key_value_item, root, attachToRoot, component);
    }
    @NonNull
    public static DsoLayoutKeyValueItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutKeyValueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (DsoLayoutKeyValueItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dso_layout_key_value_item, null, false, component);
    }
    public static DsoLayoutKeyValueItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutKeyValueItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (DsoLayoutKeyValueItemBinding)bind(component, view, R.layout.dso_layout_key_value_item);
    }

    /**
     * Written only through the subclass's setViewModel; getViewModel returns null until a view
     * model is set.
     */
    @Bindable
    protected KeyValueItemViewModel mViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers;
     * DsoLayoutKeyValueItemBindingImpl passes 3.
     */
    protected DsoLayoutKeyValueItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable KeyValueItemViewModel viewModel);
    @Nullable
    public KeyValueItemViewModel getViewModel() {
        return mViewModel;
    }
}
