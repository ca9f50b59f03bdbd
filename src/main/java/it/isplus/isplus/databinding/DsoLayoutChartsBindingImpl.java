/*
 * Keeps the charts pager in step with a ChartsViewModel through dirty bits. setViewModel, and
 * property changes reported by the view model, set bits and ask for a rebind. executeBindings
 * later takes and clears the bits under the lock. If any bit is set, it rereads charts and context
 * and hands them, with the empty view, to ChartsViewModel.setAdapterCharts. The view model is the
 * only observed object, held in local field slot 0.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds a ChartsViewModel to a LinearLayout holding the charts pager and its empty view. The pager
 * gets its adapter from the view model's chart table and context, with emptyViewCharts shown when
 * there is no chart.
 */
public class DsoLayoutChartsBindingImpl extends DsoLayoutChartsBinding  {

    /**
     * No included layouts; only the empty view is located by id, at bindings index 2, while the
     * root and the list come from their binding tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(it.isplus.isplus.R.id.empty_view_charts, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final it.isplus.isplus.utility.IsplusRecyclerView mboundView1;

    public DsoLayoutChartsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots: 0 the root LinearLayout, 1 the IsplusRecyclerView, 2 the empty
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DsoLayoutChartsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model; the view in slot 2 goes to the base class as
        // emptyViewCharts.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are mapped, since they only served to find them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (it.isplus.isplus.utility.IsplusRecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replacing the flags rather than or-ing them is enough, since 0x8 alone passes the 0xf
        // test in executeBindings and rebinds everything.
        synchronized(this) {
                // Dirty bits are 0x1 view model, 0x2 charts, 0x4 context and 0x8 full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73: viewModel variable id
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.chartsitem.ChartsViewModel) variable);
        }
        else {
            // Other ids belong to no variable of this layout; false tells the caller nothing was
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.chartsitem.ChartsViewModel ViewModel) {
        // Moves observation to the new view model in slot 0, so its later property changes arrive
        // in onFieldChange; a null stops observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that viewModel changed, then schedules
        // executeBindings.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.chartsitem.ChartsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a reported property id to a dirty bit; 0 is the id sent when all properties change, and
     * unknown ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.chartsitem.ChartsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // charts
            case 49: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // context
            case 110: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared together under the lock, so a change arriving during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.britevo.xmlrpc.data.CXRDataTable viewModelCharts = null;
        android.content.Context viewModelContext = null;
        it.isplus.isplus.displayobjs.elements.chartsitem.ChartsViewModel viewModel = mViewModel;

        // Any of the four bits rereads both values; with a null view model they stay null and are
        // passed on as such.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.charts
                    viewModelCharts = viewModel.getCharts();
                    // read viewModel.context
                    viewModelContext = viewModel.getContext();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            it.isplus.isplus.displayobjs.elements.chartsitem.ChartsViewModel.setAdapterCharts(this.mboundView1, viewModelCharts, viewModelContext, this.emptyViewCharts);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
