/*
 * Supplies pie chart pages and the static binding adapters that configure an MPAndroidChart
 * PieChart. Every styling adapter goes through getPieData, which creates an empty PieData on
 * demand, so it works in whatever order the adapters run. loadData then replaces the entries and
 * colors on that same data set, which keeps the slice spacing and selection shift already set.
 */
package it.isplus.isplus.displayobjs.elements.chartsitem;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Color;

import com.britevo.xmlrpc.data.CXRDataTable;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import it.isplus.isplus.data.CGChart;
import it.isplus.isplus.data.CGChartDataSet;

import java.util.ArrayList;

public class PieChartSliderViewModel extends ChartSliderViewModel {

    /**
     * Never changed after construction, so the chart description always stays disabled.
     */
    private boolean enableDescr = false;

    public PieChartSliderViewModel(CGChart chartData) {
        super(chartData);
    }

    @Bindable
    public String getTitle() {
        return mChart.getTitle();
    }

    @Bindable
    public boolean getEnableDescr() {
        return enableDescr;
    }

    @BindingAdapter({"enableDescription"})
    public static void enableDescription(PieChart chart, boolean enable) {
        chart.getDescription().setEnabled(enable);
    }

    @BindingAdapter({"title"})
    public static void loadTitle(PieChart chart, String title) {
        chart.setCenterText(title);
    }

    @BindingAdapter({"valueTextColor"})
    public static void setValueTextColor(PieChart chart, int color) {
        getPieData(chart).setValueTextColor(color);
    }

    @BindingAdapter({"valueTextSize"})
    public static void setValueTextSize(PieChart chart, float size) {
        getPieData(chart).setValueTextSize(size);
    }

    @BindingAdapter({"sliceSpace"})
    public static void setSliceSpace(PieChart chart, float space) {
        ((PieDataSet)getPieData(chart).getDataSet()).setSliceSpace(space);
    }

    @BindingAdapter({"selectionShift"})
    public static void setSelectionShift(PieChart chart, float shift) {
        ((PieDataSet)getPieData(chart).getDataSet()).setSelectionShift(shift);
    }

    @BindingAdapter({"animationY"})
    public static void setAnimationY(PieChart chart, int millisecondsY) {
        chart.animateY(millisecondsY);
    }

    /**
     * Builds one entry per (label, data set) pair, with labels in the outer loop. Example: 2
     * labels and 1 data set give 2 slices. The same 2 labels with 2 data sets give 4 slices, each
     * label used twice.
     */
    @BindingAdapter({"data"})
    public static void loadData(PieChart chart, CGChart chartData) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        // Stays "percent" when there are no labels. Otherwise it takes the type of the last data
        // set read, which decides whether the chart uses percent values.
        String dataType = "percent";

        if (chartData.getDataLabels() != null) {
            CXRDataTable labels = chartData.getDataLabels();
            CXRDataTable dataSets = chartData.getDataDataSets();
            for (int i = 0; i < labels.getNumRows(); i++) {
                //todo: for ? What if there are more datasets?
                String label = labels.getRow(i).getString("label");
                for (int j = 0; j < dataSets.getNumRows(); j++) {

                    CGChartDataSet dataSet = new CGChartDataSet();
                    dataSet.setDataBlock(dataSets.getRow(j));
                    dataType = dataSet.getDataType();

                    // The value and the color both come from index i of data set j, so each data
                    // set holds one value and one color per label.
                    float value = dataSet.getDataValueFloatFromIndex(i);
                    entries.add(new PieEntry(value, label));

                    String backgroundHex = dataSet.getBackgroundColorHexFromIndex(i);
                    try {
                        // An unparsable color is replaced with gray, so each entry keeps its own color.
                        int color = Color.parseColor(backgroundHex);
                        colors.add(color);
                    } catch (Exception e) {
                        e.printStackTrace();
                        colors.add(Color.GRAY);
                    }
                }
            }
        }

        // The type comparison ignores case, so "Percent" also turns on percent values.
        chart.setUsePercentValues("percent".equalsIgnoreCase(dataType));

        PieData data = getPieData(chart);
        PieDataSet dataSet = (PieDataSet) data.getDataSet();
        // Reuses the data set from getPieData rather than building a new one, so styling applied
        // earlier is kept while the entries and colors are replaced.
        dataSet.setValues(entries);
        dataSet.setColors(colors);

        data.setDataSet(dataSet);
        data.setValueFormatter(new PercentFormatter(chart));

        chart.setData(data);
        // invalidate makes the chart redraw with the new entries.
        chart.invalidate();
    }

    /**
     * Lazily gives the chart an empty, unlabeled PieData with one empty data set and stores it on
     * the chart. Later adapters then find the same object through chart.getData.
     */
    private static PieData getPieData(PieChart chart) {
        PieData data = chart.getData();
        if (data == null) {
            PieDataSet emptyDataSet = new PieDataSet(null, "");
            data = new PieData(emptyDataSet);
            chart.setData(data);
        }
        return data;
    }
}
