/*
 * Declares the typed binding for one article list item in dso_layout_articoli_item_lista_articoli.
 * It exposes the price TextView and holds the bindable ArticoloItemViewModel. Static factories
 * either inflate a new item or bind an existing view. Storing the view model and refreshing the
 * view are left to the subclass that implements setViewModel, and getViewModel returns the last
 * value stored in mViewModel.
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
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel;

public abstract class DsoLayoutArticoliItemListaArticoliBinding extends ViewDataBinding {
    @NonNull
    public final TextView listProductPriceTextView;
    /**
     * Null until a subclass stores a value through setViewModel.
     */
    @Bindable
    protected ArticoloItemViewModel mViewModel;

    /**
     * Receives the price TextView already found by the subclass and passes the observable slot
     * count on to ViewDataBinding.
     */
    protected DsoLayoutArticoliItemListaArticoliBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView listProductPriceTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listProductPriceTextView = listProductPriceTextView;
    }
    public abstract void setViewModel(@Nullable ArticoloItemViewModel viewModel);
    @Nullable
    public ArticoloItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DsoLayoutArticoliItemListaArticoliBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and creates the binding registered for it; attachToRoot
     * decides whether the view is added to root immediately.
     */
    @NonNull
    public static DsoLayoutArticoliItemListaArticoliBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DsoLayoutArticoliItemListaArticoliBinding>inflate(inflater, R.layout.dso_layout_articoli_item_lista_articoli, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutArticoliItemListaArticoliBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached and without a parent, leaving placement to the caller.
     */
    @NonNull
    public static DsoLayoutArticoliItemListaArticoliBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DsoLayoutArticoliItemListaArticoliBinding>inflate(inflater, R.layout.dso_layout_articoli_item_lista_articoli, null, false, bindingComponent);
    }
    public static DsoLayoutArticoliItemListaArticoliBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view hierarchy of this layout, casting the base-class result to this type.
     */
    public static DsoLayoutArticoliItemListaArticoliBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DsoLayoutArticoliItemListaArticoliBinding)bind(bindingComponent, view, R.layout.dso_layout_articoli_item_lista_articoli);
    }
}
