/*
 * Base for slider page view models: holds a single chart and exposes it as a bindable property for
 * the page layout.
 */
package it.isplus.isplus.displayobjs.elements.chartsitem;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import it.isplus.isplus.data.CGChart;

public abstract class ChartSliderViewModel extends BaseObservable {

    protected CGChart mChart;

    public ChartSliderViewModel(CGChart chart) {
        mChart = chart;
    }

    @Bindable
    public CGChart getChartData() {
        return mChart;
    }
}
