/*
 * Declares the typed binding for the charts layout: it keeps the bound ChartsViewModel and the
 * layout's emptyViewCharts LinearLayout, and leaves setViewModel to a concrete subclass. Every
 * static inflate and bind overload resolves to DataBindingUtil with the dso_layout_charts layout,
 * supplying the default binding component when the caller gives none.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.displayobjs.elements.chartsitem.ChartsViewModel;

public abstract class DsoLayoutChartsBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected ChartsViewModel mViewModel;


    /**
     * The subclass passes in the view it mapped for emptyViewCharts; it is stored once in a final
     * field.
     */
    protected DsoLayoutChartsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout emptyViewCharts) {
        super(bindingComponent, root, localFieldCount);
        this.emptyViewCharts = emptyViewCharts;
    }
    public abstract void setViewModel(@Nullable ChartsViewModel viewModel);


    @Nullable
    public ChartsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DsoLayoutChartsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutChartsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DsoLayoutChartsBinding)android.databinding.DataBindingUtil.<DsoLayoutChartsBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_charts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DsoLayoutChartsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DsoLayoutChartsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, leaving the caller to add the root view
        // somewhere.
        return (DsoLayoutChartsBinding)android.databinding.DataBindingUtil.<DsoLayoutChartsBinding>inflate(inflater, it.isplus.isplus.R.layout.dso_layout_charts, null, false, bindingComponent);
    }
    public static DsoLayoutChartsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DsoLayoutChartsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from dso_layout_charts and casts the result to this type.
        return (DsoLayoutChartsBinding)bind(bindingComponent, view, it.isplus.isplus.R.layout.dso_layout_charts);
    }
    @NonNull
    public final android.widget.LinearLayout emptyViewCharts;
}
