/*
 * Holds one pie chart page of the slider. Each bind creates a PieChartSliderViewModel for the
 * given chart and applies the bindings at once.
 */
package it.isplus.isplus.displayobjs.elements.chartsitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGChart;
import it.isplus.isplus.databinding.DsoLayoutPiechartSliderItemBinding;

public class PieChartSliderViewHolder extends RecyclerView.ViewHolder {

    private final DsoLayoutPiechartSliderItemBinding binding;

    PieChartSliderViewHolder(DsoLayoutPiechartSliderItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(CGChart chartData) {
        binding.setViewModel(new PieChartSliderViewModel(chartData));
        binding.executePendingBindings();
    }
}
