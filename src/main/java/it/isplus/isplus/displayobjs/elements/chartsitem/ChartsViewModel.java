/*
 * Turns a section's value into a table of charts and shows them in a horizontal, page-snapping
 * slider. The constructor builds the table once. The binding adapter then configures the
 * IsplusRecyclerView with a ChartsSliderAdapter, a PagerSnapHelper, and a line page indicator when
 * there is more than one chart.
 */
package it.isplus.isplus.displayobjs.elements.chartsitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.LinePagerIndicatorUnderLayoutDecoration;

import java.util.HashMap;

public class ChartsViewModel extends DisplayObjsItemViewModel {

    CXRDataTable mCharts;

    ChartsViewModel(
        Context context, DisplayObjsVMCallback displayObjsVMCallback, CGSectionData sectionData) {
        super(context,displayObjsVMCallback,sectionData);
        if(mSectionData!=null) {
            try {
                // The section value must be a HashMap that CXRDataTable can read. If the cast or
                // the parse throws, the exception is printed and mCharts stays null, which the
                // slider adapter treats as an empty table.
                mCharts = new CXRDataTable("",(HashMap<String, Object>)mSectionData.getValueObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Bindable
    public CXRDataTable getCharts() {
        return mCharts;
    }

    @Bindable
    public Context getContext() {
        return mContext;
    }

    /**
     * Runs again on every rebind, so each call sets a new layout manager and adapter and clears
     * the state left by the previous call.
     */
    @BindingAdapter({"adapterCharts","context","emptyView"})
    public static void setAdapterCharts(
            IsplusRecyclerView recyclerView, CXRDataTable adapter, Context context, View emptyView) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        if (emptyView != null) {
            recyclerView.setEmptyView(emptyView);
        }
        RecyclerView.Adapter a = new ChartsSliderAdapter(adapter);
        recyclerView.setAdapter(a);
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when an
        // OnFlingListener is already set. Clearing it first lets a rebind attach a new helper.
        recyclerView.setOnFlingListener(null);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // Walks backwards so that removing a decoration does not shift the indices still to be
        // checked. This stops indicators piling up across rebinds.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof LinePagerIndicatorUnderLayoutDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        if(adapter!=null) {
            // Example: with 3 rows the indicator is added, and with 1 row it is not, since there
            // is nothing to page through.
            if (adapter.getNumRows() > 1) {
                recyclerView.addItemDecoration(new LinePagerIndicatorUnderLayoutDecoration());
            }
        }
    }
}
