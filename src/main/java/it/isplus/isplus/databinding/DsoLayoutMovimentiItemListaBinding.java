/*
 * Gives the movement-list row binding its static inflate and bind entry points for the
 * dso_layout_movimenti_item_lista layout, and holds the MovimentoItemViewModel that a subclass
 * sets through setViewModel. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent(), and each entry point casts the library's result to this
 * type.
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
import it.isplus.isplus.displayobjs.elements.movimentoitem.MovimentoItemViewModel;

public abstract class DsoLayoutMovimentiItemListaBinding extends ViewDataBinding {
    @NonNull
    public static DsoLayoutMovimentiItemListaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutMovimentiItemListaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true, the inflated layout is added to root.
        return (DsoLayoutMovimentiItemListaBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dso_layout_movimenti_item_lista, root, attachToRoot, component);
    }
    @NonNull
    public static DsoLayoutMovimentiItemListaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutMovimentiItemListaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes a null parent and attachToRoot false, so the caller is responsible for placing
        // the returned root view.
        return (DsoLayoutMovimentiItemListaBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dso_layout_movimenti_item_lista, null, false, component);
    }
    public static DsoLayoutMovimentiItemListaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutMovimentiItemListaBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds to a view already inflated from this layout.
        return (DsoLayoutMovimentiItemListaBinding)bind(component, view, R.layout.dso_layout_movimenti_item_lista);
    }

    /**
     * Set only through the subclass's setViewModel; getViewModel returns null until then.
     */
    @Bindable
    protected MovimentoItemViewModel mViewModel;

    /**
     * localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected DsoLayoutMovimentiItemListaBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable MovimentoItemViewModel viewModel);
    @Nullable
    public MovimentoItemViewModel getViewModel() {
        return mViewModel;
    }
}
