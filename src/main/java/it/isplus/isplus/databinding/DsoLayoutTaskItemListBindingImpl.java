/*
 * Keeps one task-item row in step with a TaskItemViewModel: the root row, a check box, two text
 * views and an image. The view model's six observable fields and the view model itself each hold
 * an observation slot (0 to 6) and a bit in mDirtyFlags. A change sets its bit and requests a
 * rebind; executeBindings then reads only the fields whose bits are set and pushes them into the
 * views. Bit 0x80 stands for a full refresh and is the only bit that attaches the two click
 * listeners, which send row and check-box taps back to the view model. Flag reads and writes
 * happen under the binding's own lock.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the callback Listener so both OnClickListener instances can forward taps into
 * _internalCallbackOnClick, each with its own source id.
 */
public class DsoLayoutTaskItemListBindingImpl extends DsoLayoutTaskItemListBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Passed to mapBindings as null: the layout has no included layouts, and (below) no views
     * collected by id alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Check box at bindings[1]. Its checked state follows checked, its visibility follows
     * visibleCheck, and its taps go through mCallback56.
     */
    @NonNull
    private final android.widget.CheckBox mboundView1;
    /**
     * Title text at bindings[2], filled from viewModel.title.
     */
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView2;
    /**
     * Description text at bindings[3].
     */
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView3;
    /**
     * Image at bindings[4]; only its visibility is bound, from follow.
     */
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    /**
     * mCallback56 (source id 2) serves the check box, and mCallback55 above (source id 1) serves
     * the root row. Both are built once in the constructor and attached only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback56;

    /**
     * Collects the five bound views of the inflated tree into an array indexed 0 to 4, then hands
     * it to the private constructor.
     */
    public DsoLayoutTaskItemListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DsoLayoutTaskItemListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observation slots: six observable fields plus the view model itself,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 7
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on the bound views are cleared once they are mapped; setRootTag then ties this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.v7.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        mCallback56 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        // Forces a first full pass even if no view model is set yet. With viewModel null, both
        // texts become null, the box is unchecked and all three visibilities become GONE, since
        // safeUnbox(null) gives false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x80 rather than ORing them in. That bit is part of
                // every mask in executeBindings, so it forces every read and also reattaches the
                // click listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is recorded but not yet applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 73 is accepted. Any other id leaves the binding untouched and returns
        // false. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // 73: viewModel
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel ViewModel) {
        // Registers slot 6 on the new view model, replacing the earlier one in that slot, so its
        // property events reach onChangeViewModel.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every field mask, so swapping the view model re-reads all six fields
            // on the next bind.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that variable 73 changed, then schedules the rebind.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title, 1 visibleCheck, 2
        // checked, 3 description, 4 follow, 5 visible, 6 the view model. Returning true asks for a
        // rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibleCheck((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFollow((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the six field handlers sets its own bit only when fieldId is 0: title 0x1,
     * visibleCheck 0x2, checked 0x4, description 0x8, follow 0x10, visible 0x20.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleCheck(android.databinding.ObservableField<java.lang.Boolean> ViewModelVisibleCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(android.databinding.ObservableField<java.lang.Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(android.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollow(android.databinding.ObservableField<java.lang.Boolean> ViewModelFollow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    // field ids: 0 = all, 164 = visible, 158 = checked, 204 = visibleCheck, 80 = title, 79 = description, 195 = follow
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel ViewModel, int fieldId) {
        // A change to the whole view model (fieldId 0) sets 0x40 and so refreshes everything. A
        // change reported for one property sets just that property's bit; for example, fieldId 195
        // sets 0x10 and only the follow image is updated.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 204) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 195) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unknown property ids are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock. Changes arriving while the views are
        // being updated then set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> ViewModelTitle = null;
        boolean viewModelVisibleGet = false;
        boolean viewModelCheckedGet = false;
        boolean viewModelVisibleCheckGet = false;
        java.lang.String viewModelDescriptionGet = null;
        boolean viewModelFollowGet = false;
        android.databinding.ObservableField<java.lang.Boolean> ViewModelVisible = null;
        android.databinding.ObservableField<java.lang.Boolean> ViewModelChecked = null;
        android.databinding.ObservableField<java.lang.Boolean> ViewModelVisibleCheck = null;
        java.lang.String viewModelTitleGet = null;
        int viewModelVisibleCheckViewVISIBLEViewGONE = 0;
        int viewModelFollowViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> ViewModelDescription = null;
        android.databinding.ObservableField<java.lang.Boolean> ViewModelFollow = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        // The view model is read once into a local, so the whole pass works on one instance even
        // if setViewModel runs meanwhile.
        it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel viewModel = mViewModel;

        // 0xff covers the eight field and refresh bits. Each inner block reads one field when its
        // own bit, 0x40 (new view model) or 0x80 (full refresh) is set; for example, 0xc1 = 0x80 |
        // 0x40 | 0x1 for title.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel.title
                        ViewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;

                        viewModelTitleGet = ((ViewModelTitle != null) ? ViewModelTitle.get() : null);
                    // Re-registering slot 0 with the field just read keeps the observation on
                    // whichever ObservableField the current view model returns.
                    updateRegistration(0, ViewModelTitle);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read viewModel.visibleCheck
                        ViewModelVisibleCheck = (viewModel != null) ? viewModel.getVisibleCheck() : null;

                        // safeUnbox turns a null Boolean into false, so a missing visibleCheck
                        // field or value hides the check box.
                        viewModelVisibleCheckGet = android.databinding.ViewDataBinding.safeUnbox((ViewModelVisibleCheck != null)?ViewModelVisibleCheck.get():null);
                        if ((dirtyFlags & 0xc2L) != 0) {
                            if (viewModelVisibleCheckGet) {
                                dirtyFlags |= 0x800L;
                            }
                            else {
                                dirtyFlags |= 0x400L;
                            }
                        }
                            // read viewModel.visibleCheck.get()? View.VISIBLE : View.GONE
                             viewModelVisibleCheckViewVISIBLEViewGONE = (viewModelVisibleCheckGet)? (android.view.View.VISIBLE) : (android.view.View.GONE);
                        updateRegistration(1, ViewModelVisibleCheck);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read viewModel.checked
                        ViewModelChecked = (viewModel != null) ? viewModel.getChecked() : null;

                        viewModelCheckedGet = android.databinding.ViewDataBinding.safeUnbox((ViewModelChecked != null) ? ViewModelChecked.get() : null);
                    updateRegistration(2, ViewModelChecked);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read viewModel.description
                        ViewModelDescription = (viewModel != null) ? viewModel.getDescription() : null;

                        viewModelDescriptionGet = ((ViewModelDescription != null) ? ViewModelDescription.get() : null);
                    updateRegistration(3, ViewModelDescription);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read viewModel.follow
                        ViewModelFollow = (viewModel != null) ? viewModel.getFollow() : null;

                        // For follow: true gives VISIBLE, while false or null gives GONE for the
                        // image.
                        viewModelFollowGet = android.databinding.ViewDataBinding.safeUnbox((ViewModelFollow != null)?ViewModelFollow.get():null);
                        if ((dirtyFlags & 0xd0L) != 0) {
                            if (viewModelFollowGet) {
                                dirtyFlags |= 0x200L;
                            }
                            else {
                                dirtyFlags |= 0x100L;
                            }
                        }
                            // read viewModel.follow.get()? View.VISIBLE : View.GONE
                             viewModelFollowViewVISIBLEViewGONE = (viewModelFollowGet)? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    updateRegistration(4, ViewModelFollow);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read viewModel.visible
                        ViewModelVisible = (viewModel != null) ? viewModel.getVisible() : null;

                        // For visible: a false or null value hides the whole row, because it
                        // drives the root view.
                        viewModelVisibleGet = android.databinding.ViewDataBinding.safeUnbox((ViewModelVisible != null)?ViewModelVisible.get():null);
                        if ((dirtyFlags & 0xe0L) != 0) {
                            if (viewModelVisibleGet) {
                                dirtyFlags |= 0x2000L;
                            }
                            else {
                                dirtyFlags |= 0x1000L;
                            }
                        }
                            // read viewModel.visible.get()? View.VISIBLE : View.GONE
                             viewModelVisibleViewVISIBLEViewGONE = (viewModelVisibleGet)? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    updateRegistration(5, ViewModelVisible);
            }
        }
        // Listeners are attached only on a full refresh, which happens in the constructor and on
        // each invalidateAll; a plain view-model swap does not attach them again.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback55);
            this.mboundView1.setOnClickListener(mCallback56);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                    this.mboundView0.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // CompoundButtonBindingAdapter.setChecked only changes the box when the state differs,
            // so an unchanged value does not fire its change listeners again.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                    this.mboundView1.setVisibility(viewModelVisibleCheckViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // A null title (no view model or no value) clears the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                    // The image shows only while follow is true.
                    this.mboundView4.setVisibility(viewModelFollowViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id given to each callback in the constructor: 1 for the row, 2 for the
        // check box. A tap while no view model is set does nothing, and any other id is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSelectItem();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCheckItem();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
