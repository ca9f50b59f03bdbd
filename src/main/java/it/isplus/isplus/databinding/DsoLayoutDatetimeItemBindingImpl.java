/*
 * Binds a DatetimeItemViewModel to a row of three text views (title, date, time). Boolean
 * observable fields on the view model decide whether the date and time views are visible, and
 * clicks on those two views go back to the view model. Observer callbacks and setViewModel record
 * what changed as bits in the long mDirtyFlags mask. executeBindings takes and clears that mask
 * under the lock, rereads only the fields whose bits are set, re-registers observers on them and
 * writes the new values into the views. Click listeners carry source ids 1 and 2, which
 * _internalCallbackOnClick maps to date and time selection.
 */
package it.isplus.isplus.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the click Listener so that both OnClickListener objects built in the constructor
 * report back here with their source id.
 */
public class DsoLayoutDatetimeItemBindingImpl extends DsoLayoutDatetimeItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no included layouts and no extra views looked up by id, so
        // mapBindings returns only the tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 shows the title, mboundView2 the date and mboundView3 the time; the last two
     * also take visibility and click listeners.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * mCallback7 (source id 1) goes on the date view and mCallback8 (source id 2) on the time
     * view; both are built once and never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public DsoLayoutDatetimeItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot for each of the root and the three text
        // views, indexed 0 to 3 below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DsoLayoutDatetimeItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observed local fields, matching slot ids 0 to 5 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared after it has been found, so that the view carries no leftover
        // binding tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback8 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        mCallback7 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Schedules the first full binding so that every view is filled and the click listeners
        // are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Flag 0x40 (flag 6) is set nowhere else. It falls inside every mask tested in
                // executeBindings, for example 0x40 & 0x62 != 0, so all fields are reread. It is
                // also the only flag that reattaches the click listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including only 0x40 after invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73 is the variable id of the view model, the same id announced through
        // notifyPropertyChanged in setViewModel. Any other id leaves state unchanged and returns
        // false.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.datetimeitem.DatetimeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.datetimeitem.DatetimeItemViewModel ViewModel) {
        // Observes the view model object itself in slot 5, replacing whatever was observed there,
        // so that its property changes reach onChangeViewModel.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in every field mask (0x61, 0x62, 0x64, 0x68, 0x70), so all five fields are
            // reread. It does not include 0x40, so the listeners are not reattached.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 timeVisible, 1 title, 2
        // dateVisible, 3 date, 4 time, 5 the view model. Returning true tells the base class that
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimeVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDateVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.datetimeitem.DatetimeItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimeVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelTimeVisible, int fieldId) {
        // An ObservableField reports a change to its own value with field id 0; any other id is
        // ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelDateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(android.databinding.ObservableField<java.lang.String> ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(android.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 means the whole view model changed and marks everything through 0x20. A specific
     * property id marks only the flag of its field: 80 title (0x2), 153 date (0x8), 194
     * dateVisible (0x4), 98 time (0x10), 115 timeVisible (0x1).
     */
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.datetimeitem.DatetimeItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 194) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask together under the lock means a change that arrives
            // during this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTimeVisibleViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelTimeVisibleJavaLangObjectNull = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelTimeVisible = null;
        int viewModelDateVisibleViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelDateVisibleJavaLangObjectNull = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelDateVisible = null;
        java.lang.String viewModelDateJavaLangObjectNullViewModelDate = null;
        android.databinding.ObservableField<java.lang.String> viewModelDate = null;
        java.lang.String viewModelTitleJavaLangObjectNullViewModelTitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTimeJavaLangObjectNullViewModelTime = null;
        android.databinding.ObservableField<java.lang.String> viewModelTime = null;
        boolean viewModelTimeVisibleAndroidDatabindingObservableFieldBooleanGet = false;
        boolean viewModelDateVisibleAndroidDatabindingObservableFieldBooleanGet = false;
        it.isplus.isplus.displayobjs.elements.datetimeitem.DatetimeItemViewModel viewModel = mViewModel;

        // 0x7f covers flags 0 to 6, which are all the flags set from outside this method.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 = timeVisible (0x1) | viewModel (0x20) | full refresh (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeVisible
                        viewModelTimeVisible = viewModel.getTimeVisible();
                    }
                    // Runs even when the view model is null. Registering null then drops the old
                    // observer, and a new field object returned by the view model is observed in
                    // place of the old one.
                    updateRegistration(0, viewModelTimeVisible);


                    if (viewModelTimeVisible != null) {
                        // read viewModel.timeVisible.get()
                        viewModelTimeVisibleJavaLangObjectNull = viewModelTimeVisible.get();
                    }


                    // read viewModel.timeVisible.get()
                    viewModelTimeVisibleAndroidDatabindingObservableFieldBooleanGet = ViewDataBinding.safeUnbox(viewModelTimeVisibleJavaLangObjectNull);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelTimeVisibleAndroidDatabindingObservableFieldBooleanGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }



                    // read viewModel.timeVisible.get() ? View.VISIBLE : View.GONE
                    viewModelTimeVisibleViewVISIBLEViewGONE = ((viewModelTimeVisibleAndroidDatabindingObservableFieldBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x62 = title | viewModel | full refresh. When the view model or field is missing,
            // the title text stays null.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleJavaLangObjectNullViewModelTitle = viewModelTitle.get();
                    }
            }
            // 0x64 = dateVisible | viewModel | full refresh. It is handled the same way as
            // timeVisible, and a null value hides the date view.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateVisible
                        viewModelDateVisible = viewModel.getDateVisible();
                    }
                    updateRegistration(2, viewModelDateVisible);


                    if (viewModelDateVisible != null) {
                        // read viewModel.dateVisible.get()
                        viewModelDateVisibleJavaLangObjectNull = viewModelDateVisible.get();
                    }


                    // read viewModel.dateVisible.get()
                    viewModelDateVisibleAndroidDatabindingObservableFieldBooleanGet = ViewDataBinding.safeUnbox(viewModelDateVisibleJavaLangObjectNull);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelDateVisibleAndroidDatabindingObservableFieldBooleanGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }



                    // read viewModel.dateVisible.get() ? View.VISIBLE : View.GONE
                    viewModelDateVisibleViewVISIBLEViewGONE = ((viewModelDateVisibleAndroidDatabindingObservableFieldBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x68 = date | viewModel | full refresh.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.getDate();
                    }
                    updateRegistration(3, viewModelDate);


                    if (viewModelDate != null) {
                        // read viewModel.date.get()
                        viewModelDateJavaLangObjectNullViewModelDate = viewModelDate.get();
                    }
            }
            // 0x70 = time | viewModel | full refresh.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                    updateRegistration(4, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeJavaLangObjectNullViewModelTime = viewModelTime.get();
                    }
            }
        }
        // Each view is written only when its own mask matches, so a change to the date alone (0x8)
        // leaves the title and time views untouched.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleJavaLangObjectNullViewModelTitle);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView2.setOnClickListener(mCallback7);
            this.mboundView3.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelDateJavaLangObjectNullViewModelDate);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Uses the value computed under the same 0x64 mask above, so it is always fresh when
            // this runs.
            this.mboundView2.setVisibility(viewModelDateVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelTimeJavaLangObjectNullViewModelTime);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView3.setVisibility(viewModelTimeVisibleViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        it.isplus.isplus.displayobjs.elements.datetimeitem.DatetimeItemViewModel viewModel = mViewModel;


        // sourceId is the id given to each OnClickListener in the constructor: 1 for the date
        // view, 2 for the time view.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // With no view model bound, the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSelectDateItem();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSelectTimeItem();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.timeVisible
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.dateVisible
        flag 3 (0x8L): viewModel.date
        flag 4 (0x10L): viewModel.time
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.timeVisible.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.timeVisible.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.dateVisible.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.dateVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
