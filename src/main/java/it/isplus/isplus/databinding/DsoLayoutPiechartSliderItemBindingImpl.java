/*
 * Binds a PieChartSliderViewModel to a layout whose only view is a PieChart, passing the model's
 * title, description flag and chart data to static helpers on that model class. Setters and
 * property callbacks set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * then takes and clears the bits and calls only the helpers whose bits are set. Bit 0x10, set by
 * invalidateAll from the constructor, also applies fixed styling from resources that no model
 * property drives.
 */
package it.isplus.isplus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGChart;

public class DsoLayoutPiechartSliderItemBindingImpl extends DsoLayoutPiechartSliderItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.github.mikephil.charting.charts.PieChart mboundView0;

    /**
     * mapBindings returns a one-element array whose slot 0 holds the root PieChart, which the
     * private constructor keeps as its bound view.
     */
    public DsoLayoutPiechartSliderItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * localFieldCount 1 gives a single observable slot, slot 0, which setViewModel uses; ending
     * with invalidateAll makes the first pass run every block, including the styling.
     */
    private DsoLayoutPiechartSliderItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.github.mikephil.charting.charts.PieChart) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value, leaving only
                // 0x10; every mask tested in executeBindings includes 0x10, so the next pass
                // refreshes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73: view model variable id
        if (73 == variableId) {
            // Only id 73 is accepted; a non-null object of another type makes the cast throw
            // ClassCastException, while null clears the model.
            setViewModel((it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel ViewModel) {
        // Listens on the model through slot 0, so its later property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 lies in the title, description and data masks, so a new model refreshes all
            // three values but not the 0x10 styling.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel ViewModel, int fieldId) {
        // Field 0 marks the whole model (0x1), while 146, 80 and 54 set 0x2, 0x4 and 0x8, which
        // executeBindings tests through masks 0x13, 0x15 and 0x19. Example: field 80 sets 0x4, so
        // only the 0x15 block reloads the title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps any bit set by another thread during the
        // pass for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (null, false, 0) are what the helpers receive when viewModel is null.
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelTitleOrDefault = null;
        CGChart viewModelChartData = null;
        it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel viewModel = mViewModel;
        int viewModelTitleNotNull = 0;
        boolean viewModelEnableDescr = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // A null title, including the null left when there is no model, is replaced by the
            // default_title_chart string from the chart's resources.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // read viewModel.title != null
                    viewModelTitleNotNull = (((viewModelTitle) != (null)) ? (1) : (0));
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelTitleNotNull != 0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.title != null ? viewModel.title : @string/default_title_chart
                    viewModelTitleOrDefault = ((viewModelTitleNotNull != 0) ? (viewModelTitle) : (mboundView0.getResources().getString(R.string.default_title_chart)));
            }


            // Without a model, enableDescription receives false.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableDescr
                        viewModelEnableDescr = viewModel.getEnableDescr();
                    }
            }


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chartData
                        viewModelChartData = viewModel.getChartData();
                    }
            }
        }
        // The write phase reuses the read-phase masks, so each helper runs exactly when its value
        // was read in this pass.
        if ((dirtyFlags & 0x13L) != 0) {

            it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel.enableDescription(this.mboundView0, viewModelEnableDescr);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel.loadTitle(this.mboundView0, viewModelTitleOrDefault);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel.loadData(this.mboundView0, viewModelChartData);
        }
        // Only invalidateAll sets 0x10, so these resource values apply on the first pass and after
        // later invalidateAll calls, never on model or property changes alone.
        if ((dirtyFlags & 0x10L) != 0) {

            com.github.mikephil.charting.charts.PieChart viewMboundView0 = this.mboundView0;
            int viewColorColorWhite = getColorFromResource(viewMboundView0, R.color.colorWhite);
            it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel.setValueTextColor(viewMboundView0, viewColorColorWhite);
            it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel.setValueTextSize(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.text_size_value_default_pie));
            it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel.setSliceSpace(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.slice_space_default_pie));
            it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel.setSelectionShift(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.selection_shift_default_pie));
            it.isplus.isplus.displayobjs.elements.chartsitem.PieChartSliderViewModel.setAnimationY(this.mboundView0, this.mboundView0.getResources().getInteger(R.integer.animation_millisec_piechart));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.enableDescr
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.chartData
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): viewModel.title == null
        flag 6 (0x40L): viewModel.title != null
    flag mapping end*/
}
