/*
 * Declares the binding type for the dso_layout_azienda_item layout. It exposes no views as fields,
 * only an AziendaItemViewModel whose setter a subclass implements. The inflate and bind overloads
 * go through DataBindingUtil with R.layout.dso_layout_azienda_item. When no DataBindingComponent
 * is given, they use DataBindingUtil.getDefaultComponent().
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel;

public abstract class DsoLayoutAziendaItemBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel and read back through getViewModel; it is null until a
     * model is set.
     */
    @Bindable
    protected AziendaItemViewModel mViewModel;

    /**
     * _localFieldCount is passed unchanged to ViewDataBinding as the number of observable objects
     * the subclass watches.
     */
    protected DsoLayoutAziendaItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable AziendaItemViewModel viewModel);

    @Nullable
    public AziendaItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DsoLayoutAziendaItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutAziendaItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DsoLayoutAziendaItemBinding>inflate(inflater, R.layout.dso_layout_azienda_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutAziendaItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller places the returned root view
     * itself.
     */
    @NonNull
    public static DsoLayoutAziendaItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DsoLayoutAziendaItemBinding>inflate(inflater, R.layout.dso_layout_azienda_item, null, false, bindingComponent);
    }
    public static DsoLayoutAziendaItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result is cast to this type, so view must have been inflated from
     * dso_layout_azienda_item.
     */
    public static DsoLayoutAziendaItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutAziendaItemBinding)bind(bindingComponent, view, R.layout.dso_layout_azienda_item);
    }
}
