/*
 * Binds an OtherReasonListViewModel to a dialog that holds a RecyclerView and one button. Setting
 * the view model, or any observed property change on it, marks dirty bits and requests a rebind.
 * executeBindings then passes the RecyclerView, the model's list and its activity to the static
 * OtherReasonListViewModel.setAdapter. A single click listener forwards button presses to the view
 * model's onClickAdd.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row.CheckedTextviewRowViewModel;
import it.isplus.isplus.warehouse.inhibition_manager.other_reason.OtherReasonListDialogFragment;
import it.isplus.isplus.warehouse.inhibition_manager.other_reason.OtherReasonListViewModel;

import java.util.List;

public class OtherReasonListDialogFragmentBindingImpl extends OtherReasonListDialogFragmentBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback72;

    public OtherReasonListDialogFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 the root LinearLayout, 1 the RecyclerView, 2 the button.
        // The superclass exposes none of them, so each is kept in a private field here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OtherReasonListDialogFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; the view model uses registration slot 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback72 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full invalidation, and it is the only bit that attaches the button
                // listener.
                mDirtyFlags = 0x8L;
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
        if (73 == variableId) {
            setViewModel((OtherReasonListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OtherReasonListViewModel ViewModel) {
        // Moves the property-change registration at slot 0 to the new model, or drops it when the
        // value is null, so the model's later notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((OtherReasonListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property ids 0, 69 and 28 set bits 0x1, 0x2 and 0x4. executeBindings tests all of them with
     * the one mask 0xf, so each leads to the same full re-read; any other id returns false and
     * schedules nothing.
     */
    private boolean onChangeViewModel(OtherReasonListViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<CheckedTextviewRowViewModel> viewModelList = null;
        OtherReasonListViewModel viewModel = mViewModel;
        OtherReasonListDialogFragment viewModelActivity = null;

        // Both values are read together whenever any bit is set. With a null view model,
        // setAdapter still runs and receives a null list and a null activity.
        if ((dirtyFlags & 0xfL) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.activity
                        viewModelActivity = viewModel.getActivity();
                        // read ViewModel.list
                        viewModelList = viewModel.getList();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {
            // api target 1

            it.isplus.isplus.warehouse.inhibition_manager.other_reason.OtherReasonListViewModel.setAdapter(this.mboundView1, viewModelList, viewModelActivity);
        }
        // The listener is attached only on a full invalidation. It reads mViewModel when a click
        // happens, so replacing the model needs no new listener.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(mCallback72);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // ViewModel
        OtherReasonListViewModel viewModel = mViewModel;



        switch(sourceId) {
            // Does nothing when no view model is bound.
            case 1: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickAdd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
