/*
 * Abstract binding for a supplier list row: it holds the row layout and the denomination TextView,
 * along with the PORSupplierItemViewModel they show. The inflate overloads build the view from the
 * dso_layout_porsupplier_item_lista_porsupplier layout through DataBindingUtil, and bind wraps a
 * view that is already inflated. A subclass supplies setViewModel.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class DsoLayoutPorsupplierItemListaPorsupplierBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout cardlistItem;
    @NonNull
    public final android.widget.TextView textDenominazione;
    // variables
    @Bindable
    protected it.isplus.isplus.displayobjs.elements.contattoitem.PORSupplierItemViewModel mViewModel;

    /**
     * _localFieldCount tells the parent how many observable slots the subclass will register.
     */
    protected DsoLayoutPorsupplierItemListaPorsupplierBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout cardlistItem
        , android.widget.TextView textDenominazione
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardlistItem = cardlistItem;
        this.textDenominazione = textDenominazione;
    }
    /**
     * A subclass stores the model in mViewModel and schedules the views to refresh.
     */
    public abstract void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.contattoitem.PORSupplierItemViewModel ViewModel);
    @Nullable
    public it.isplus.isplus.displayobjs.elements.contattoitem.PORSupplierItemViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Uses the default DataBindingComponent from DataBindingUtil.
     */
    @NonNull
    public static DsoLayoutPorsupplierItemListaPorsupplierBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutPorsupplierItemListaPorsupplierBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DsoLayoutPorsupplierItemListaPorsupplierBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_porsupplier_item_lista_porsupplier, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutPorsupplierItemListaPorsupplierBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    public static DsoLayoutPorsupplierItemListaPorsupplierBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DsoLayoutPorsupplierItemListaPorsupplierBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_porsupplier_item_lista_porsupplier, null, false, bindingComponent);
    }
    public static DsoLayoutPorsupplierItemListaPorsupplierBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up the binding for a view inflated from this layout and casts it to this type.
     */
    public static DsoLayoutPorsupplierItemListaPorsupplierBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutPorsupplierItemListaPorsupplierBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_porsupplier_item_lista_porsupplier);
    }
}
