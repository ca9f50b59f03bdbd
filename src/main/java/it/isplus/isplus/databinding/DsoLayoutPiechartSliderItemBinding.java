/*
 * Declares the binding type for the pie chart slider item layout. It holds a bindable
 * PieChartSliderViewModel and leaves setViewModel to a subclass. Its static factories inflate or
 * bind the layout through DataBindingUtil. Overloads that take no component use the default
 * component, and overloads that take no parent inflate the layout unattached.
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
import it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel;

public abstract class DsoLayoutPiechartSliderItemBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and returned by getViewModel. It stays null until a
     * model is set.
     */
    @Bindable
    protected PieChartSliderViewModel mViewModel;

    protected DsoLayoutPiechartSliderItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        ) {
        // localFieldCount is the number of observable objects the subclass tracks for change
        // notices.
        super(bindingComponent, root_, localFieldCount);
    }
    public abstract void setViewModel(@Nullable PieChartSliderViewModel viewModel);

    @Nullable
    public PieChartSliderViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DsoLayoutPiechartSliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutPiechartSliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root. root may be null.
        return DataBindingUtil.<DsoLayoutPiechartSliderItemBinding>inflate(inflater, R.layout.dso_layout_piechart_slider_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutPiechartSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutPiechartSliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the layout is inflated with no parent and attached
        // nowhere.
        return DataBindingUtil.<DsoLayoutPiechartSliderItemBinding>inflate(inflater, R.layout.dso_layout_piechart_slider_item, null, false, bindingComponent);
    }
    public static DsoLayoutPiechartSliderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutPiechartSliderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view that is already inflated. The base bind returns a general binding, which
        // is cast to this layout's type.
        return (DsoLayoutPiechartSliderItemBinding) bind(bindingComponent, view, R.layout.dso_layout_piechart_slider_item);
    }

}
