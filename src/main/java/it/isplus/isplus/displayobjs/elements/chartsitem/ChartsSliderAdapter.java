/*
 * Feeds a horizontal slider with one page per row of a chart table. Each position's row is wrapped
 * in a new CGChart. Its type string is mapped through the enum to a view type, which picks either
 * a pie chart holder or a plain default holder.
 */
package it.isplus.isplus.displayobjs.elements.chartsitem;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGChart;
import it.isplus.isplus.databinding.DsoLayoutPiechartSliderItemBinding;

import java.util.HashMap;

public class ChartsSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int PIE = 0;
    private CXRDataTable mCharts;
    /**
     * Maps chart types to view type ids. Only pie is registered, by setmItemViewType in the
     * constructor.
     */
    private HashMap<CGChart.ChartType, Integer> mItemViewType = new HashMap<>();

    public ChartsSliderAdapter(CXRDataTable charts) {
        // A null table is replaced with an empty one, so the item count is 0 and nothing is
        // inflated.
        if (charts == null)
            mCharts = new CXRDataTable();
        else
            mCharts = charts;
        setmItemViewType();
    }

    @Override
    public int getItemViewType(int position) {
        // The -1 fallback selects the default holder in onCreateViewHolder. This happens for an
        // empty type string, or for a name that valueOf rejects with IllegalArgumentException, for
        // example "bar" when the enum has no such constant.
        int viewType = -1;
        if (mCharts != null) {
            CGChart chart = getChartFromPosition(position);
            String chartType = chart.getType();
            if (!SM.isEmpty(chartType)) {
                try {
                    viewType = mItemViewType.get(CGChart.ChartType.valueOf(chartType));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case PIE:
                DsoLayoutPiechartSliderItemBinding pieBinding;
                pieBinding = DataBindingUtil.inflate(
                        inflater, R.layout.dso_layout_piechart_slider_item, parent, false);
                viewHolder = new PieChartSliderViewHolder(pieBinding);
                break;
            // Any view type other than PIE gets the generic dso_layout_default view with nothing
            // bound to it.
            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dso_layout_default,parent,false);
                viewHolder = new ViewHolderDefault(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CGChart chart = getChartFromPosition(position);
        // The view type is computed again from the same row, so it matches the type the holder was
        // created for. Only PIE holders receive data.
        switch (getItemViewType(position)) {
            case PIE:
                ((PieChartSliderViewHolder) holder).bind(chart);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mCharts == null ? 0 : mCharts.getNumRows();
    }

    private void setmItemViewType() {
        mItemViewType.put(CGChart.ChartType.pie,PIE);
    }

    private CGChart getChartFromPosition(int index) {
        // A new CGChart is built on every call. An index at or past the row count returns an empty
        // chart with no data block, not an exception.
        CGChart chartData = new CGChart();
        if (index<mCharts.getNumRows()) {
            chartData.setDataBlock(
                    mCharts.getRow(index));
        }
        return chartData;
    }

    private class ViewHolderDefault extends RecyclerView.ViewHolder {

        ViewHolderDefault(View itemView) {
            super(itemView);
        }
    }
}
