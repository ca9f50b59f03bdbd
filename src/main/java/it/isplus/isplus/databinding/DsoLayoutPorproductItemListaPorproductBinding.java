/*
 * Declares the binding for one product list row, exposing its price TextView and a
 * PORProductItemViewModel that a concrete subclass binds through setViewModel. Each inflate and
 * bind overload targets R.layout.dso_layout_porproduct_item_lista_porproduct, falling back to
 * DataBindingUtil's default component when none is passed.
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
import it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel;

public abstract class DsoLayoutPorproductItemListaPorproductBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView listProductPriceTextView;
    // variables
    @Bindable
    protected PORProductItemViewModel mViewModel;

    /**
     * The price view arrives already located in the layout; localFieldCount sizes the observable
     * slots in ViewDataBinding.
     */
    protected DsoLayoutPorproductItemListaPorproductBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView listProductPriceTextView) {
        super(bindingComponent, root, localFieldCount);
        this.listProductPriceTextView = listProductPriceTextView;
    }
    public abstract void setViewModel(@Nullable PORProductItemViewModel viewModel);
    /**
     * Gives back mViewModel, or null when no model has been stored yet.
     */
    @Nullable
    public PORProductItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with the default component; when attachToRoot is true the inflated row is added to
     * root, which a list adapter usually avoids.
     */
    @NonNull
    public static DsoLayoutPorproductItemListaPorproductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutPorproductItemListaPorproductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DsoLayoutPorproductItemListaPorproductBinding>inflate(inflater, R.layout.dso_layout_porproduct_item_lista_porproduct, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutPorproductItemListaPorproductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is used, so the row is created detached and without parent layout parameters.
     */
    @NonNull
    public static DsoLayoutPorproductItemListaPorproductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DsoLayoutPorproductItemListaPorproductBinding>inflate(inflater, R.layout.dso_layout_porproduct_item_lista_porproduct, null, false, bindingComponent);
    }
    public static DsoLayoutPorproductItemListaPorproductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from the row layout; the layout id picks the binding built,
     * which is then cast to this type.
     */
    public static DsoLayoutPorproductItemListaPorproductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DsoLayoutPorproductItemListaPorproductBinding)bind(bindingComponent, view, R.layout.dso_layout_porproduct_item_lista_porproduct);
    }
}
