/*
 * Keeps the task detail views in step with a TaskItemViewModel and sends clicks back to it.
 * setViewModel and the change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes those bits under the object lock, re-reads only the dirty
 * ObservableFields of the model, re-subscribes to them, and writes text, checked state, icon and
 * visibility onto the views. Bits 0 to 9 stand for the ten observable fields, bit 10 for the model
 * itself and bit 11 for a full refresh. Each view update tests a mask made of its own field bit
 * plus bits 10 and 11. Clicks on three views arrive in _internalCallbackOnClick, which calls the
 * model current at that moment.
 */
package it.isplus.isplus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.generated.callback.OnClickListener;

public class DsoLayoutTaskDetailBindingImpl extends DsoLayoutTaskDetailBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout has no included layouts and no views found only by id, so
     * mapBindings collects just the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shown or hidden with mboundView0 by viewModel.visible, and also the clickable area whose
     * click calls onSelectItem.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Shows the note text; its container mboundView10 is hidden whenever the note is null.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Its checked state comes from viewModel.checked, visibleCheck decides whether it shows, and a
     * click calls onCheckItem.
     */
    @NonNull
    private final android.widget.CheckBox mboundView2;
    /**
     * Title text.
     */
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView3;
    /**
     * Gets its drawable from TaskItemViewModel.setSrcVector using the flag value, is shown
     * according to showFlag, and a click calls onClickFlagPriority.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Description text.
     */
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView5;
    /**
     * Container of the started text in mboundView7; hidden when viewModel.started holds null.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Container of the completed text in mboundView9; hidden when viewModel.completed holds null.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    /**
     * Each listener carries this binding and a source id: mCallback73 id 1 for mboundView1,
     * mCallback74 id 2 for the checkbox, mCallback75 id 3 for the flag image.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * mapBindings walks the views under root and fills an array of 12 entries, indices 0 to 11,
     * which the private constructor casts to the view fields.
     */
    public DsoLayoutTaskDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DsoLayoutTaskDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven observable slots: 0 to 9 for the model's ObservableFields and 10 for the model,
        // the same numbers onFieldChange switches on.
        super(bindingComponent, root, 11
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) removes the tag that let mapBindings find the view, so the views end
        // up with no tag from this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.v7.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return this instance for
        // that view.
        setRootTag(root);
        // listeners
        mCallback74 = new OnClickListener(this, 2);
        mCallback75 = new OnClickListener(this, 3);
        mCallback73 = new OnClickListener(this, 1);
        // Field initializers have run before this line, so this replaces the all-ones start value
        // of mDirtyFlags with just the full-refresh bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR: every update mask contains 0x800, so this single
                // bit makes every block run, for example 0x800 & 0xc01 is nonzero, and older
                // pending bits are covered anyway.
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock executeBindings holds while it clears the flags, so a pass in
        // progress is not reported half done.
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
        // viewModel
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel ViewModel) {
        // Moves the observation in slot 10 to the new model so its property notifications reach
        // onFieldChange with local id 10; passing null removes the observation.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 10 is in every mask, so the next pass re-reads all ten fields from the new
            // model.
            mDirtyFlags |= 0x400L;
        }
        // Tells listeners on this binding that its viewModel variable changed.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch on the slot number given to updateRegistration. A true return means this
        // binding now has work pending; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibleCheck((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelStarted((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCompleted((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelShowFlag((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelFlag((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelNote((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Each single-field handler acts only on fieldId 0, the id used when an ObservableField's
        // value changes. It sets that field's own bit and returns true; any other id returns false
        // with no bit set.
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
    private boolean onChangeViewModelStarted(android.databinding.ObservableField<java.lang.String> ViewModelStarted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompleted(android.databinding.ObservableField<java.lang.String> ViewModelCompleted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(android.databinding.ObservableField<java.lang.Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowFlag(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(android.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(android.databinding.ObservableField<java.lang.Integer> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(android.databinding.ObservableField<java.lang.String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel ViewModel, int fieldId) {
        // fieldId 0 reports that all of the model's properties changed, so bit 10 is set, which
        // every mask contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // visible
        else if (fieldId == 164) {
            // A notification for one property sets the same bit as a value change inside that
            // property's ObservableField. So if the model hands out a new field object, the next
            // pass reads it and moves the registration to it.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // checked
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // visibleCheck
        else if (fieldId == 204) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // title
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // flag
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // showFlag
        else if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // description
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // started
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // completed
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // note
        else if (fieldId == 176) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Ids not listed above leave the flags unchanged and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and resetting the flags in one locked step means a change arriving during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults stand for a missing model or field: null text, false, flag 0. Each visibility
        // int is written to a view only under the same mask that computes it, so its default 0
        // never reaches a view.
        int viewModelVisibleCheckViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.Boolean> viewModelVisibleCheck = null;
        boolean viewModelCheckedJavaLangBooleanFalseSafeUnboxViewModelChecked = false;
        int viewModelShowFlagViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowFlag = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelVisible = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelChecked = null;
        // Read once into a local, so the whole pass works on one object even if setViewModel runs
        // meanwhile.
        it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleJavaLangStringGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelStarted = null;
        java.lang.Boolean viewModelVisibleCheckJavaLangBooleanGet = null;
        java.lang.Boolean viewModelVisibleJavaLangBooleanGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCompleted = null;
        android.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        java.lang.String viewModelDescriptionJavaLangStringGet = null;
        int viewModelVisibleCheckViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelShowFlagJavaLangBooleanGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelFlag = null;
        java.lang.Integer viewModelFlagJavaLangIntegerGet = null;
        int viewModelFlagSafeUnbox = 0;
        java.lang.Boolean viewModelCheckedJavaLangBooleanGet = null;
        int viewModelShowFlagViewGONEViewVISIBLE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelNote = null;
        java.lang.String viewModelNoteJavaLangStringGet = null;
        boolean viewModelNoteJavaLangStringNull = false;
        int viewModelVisibleViewGONEViewVISIBLE = 0;
        int viewModelStartedViewGONEViewVISIBLE = 0;
        int viewModelNoteViewVISIBLEViewGONE = 0;
        int viewModelNoteViewGONEViewVISIBLE = 0;
        boolean viewModelStartedJavaLangStringNull = false;
        java.lang.String viewModelCompletedJavaLangStringGet = null;
        int viewModelCompletedViewGONEViewVISIBLE = 0;
        java.lang.String viewModelStartedJavaLangStringGet = null;
        boolean viewModelCompletedJavaLangStringNull = false;

        // Covers bits 0 to 11; if none is set, no field is read, and every write block below fails
        // its own mask too.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Example: a title change sets 0x1. Since 0x1 & 0xc01 is nonzero while 0x1 & 0xc02 is
            // zero, only the title is re-read. After setViewModel, 0x400 passes every block.
            if((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Re-registering slot 0 on every read follows the model onto a new field object.
                // With no model, null is registered and the earlier field is no longer observed.
                updateRegistration(0, viewModelTitle);
                if(viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleJavaLangStringGet = viewModelTitle.get();
                }
            }
            // A null field or a null value unboxes to false, which hides the checkbox; only true
            // shows it.
            if((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibleCheck
                    viewModelVisibleCheck = viewModel.getVisibleCheck();
                }
                updateRegistration(1, viewModelVisibleCheck);
                if(viewModelVisibleCheck != null) {
                    // read viewModel.visibleCheck.get()
                    viewModelVisibleCheckJavaLangBooleanGet = viewModelVisibleCheck.get();
                }
                // read safe unbox viewModel.visibleCheck.get()
                viewModelVisibleCheckJavaLangBooleanGet = ViewDataBinding.safeUnbox(viewModelVisibleCheckJavaLangBooleanGet);
                if((dirtyFlags & 0xc02L) != 0) {
                    if(viewModelVisibleCheckJavaLangBooleanGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.visibleCheck.get() ? View.VISIBLE : View.GONE
                    viewModelVisibleCheckViewVISIBLEViewGONE = (viewModelVisibleCheckJavaLangBooleanGet) ? android.view.View.VISIBLE : android.view.View.GONE;

                // read viewModel.visibleCheck.get() ? View.VISIBLE : View.GONE
                viewModelVisibleCheckViewGONEViewVISIBLE = ((viewModelVisibleCheckViewVISIBLEViewGONE) == (android.view.View.GONE)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // Any non-null started string shows its container; null, from the field, its value or
            // a missing model, hides it.
            if((dirtyFlags & 0xc04L) != 0) {
                if (viewModel != null) {
                    // read viewModel.started
                    viewModelStarted = viewModel.getStarted();
                }
                updateRegistration(2, viewModelStarted);
                if(viewModelStarted != null) {
                    // read viewModel.started.get()
                    viewModelStartedJavaLangStringGet = viewModelStarted.get();
                }


                    // read viewModel.started.get() == null
                    viewModelStartedJavaLangStringNull = (viewModelStartedJavaLangStringGet) == (null);
                if((dirtyFlags & 0xc04L) != 0) {
                    if(viewModelStartedJavaLangStringNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModel.started.get() == null ? View.GONE : View.VISIBLE
                    viewModelStartedViewGONEViewVISIBLE = (viewModelStartedJavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // Same rule as started: a non-null completed string shows mboundView8, null hides it.
            if((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    // read viewModel.completed
                    viewModelCompleted = viewModel.getCompleted();
                }
                updateRegistration(3, viewModelCompleted);
                if(viewModelCompleted != null) {
                    // read viewModel.completed.get()
                    viewModelCompletedJavaLangStringGet = viewModelCompleted.get();
                }


                    // read viewModel.completed.get() == null
                    viewModelCompletedJavaLangStringNull = (viewModelCompletedJavaLangStringGet) == (null);
                if((dirtyFlags & 0xc08L) != 0) {
                    if(viewModelCompletedJavaLangStringNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.completed.get() == null ? View.GONE : View.VISIBLE
                    viewModelCompletedViewGONEViewVISIBLE = (viewModelCompletedJavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // A null field or value unboxes to false, so the checkbox then shows unchecked.
            if((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.getChecked();
                }
                updateRegistration(4, viewModelChecked);
                if(viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedJavaLangBooleanGet = viewModelChecked.get();
                }
                // read safe unbox viewModel.checked.get()
                viewModelCheckedJavaLangBooleanFalseSafeUnboxViewModelChecked = ViewDataBinding.safeUnbox(viewModelCheckedJavaLangBooleanGet);
            }
            // showFlag decides whether the flag image shows; null counts as false and hides it.
            if((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showFlag
                    viewModelShowFlag = viewModel.getShowFlag();
                }
                updateRegistration(5, viewModelShowFlag);
                if(viewModelShowFlag != null) {
                    // read viewModel.showFlag.get()
                    viewModelShowFlagJavaLangBooleanGet = viewModelShowFlag.get();
                }
                // read safe unbox viewModel.showFlag.get()
                viewModelShowFlagJavaLangBooleanGet = ViewDataBinding.safeUnbox(viewModelShowFlagJavaLangBooleanGet);
                if((dirtyFlags & 0xc20L) != 0) {
                    if(viewModelShowFlagJavaLangBooleanGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.showFlag.get() ? View.VISIBLE : View.GONE
                    viewModelShowFlagViewVISIBLEViewGONE = (viewModelShowFlagJavaLangBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);

                // read viewModel.showFlag.get() ? View.VISIBLE : View.GONE
                viewModelShowFlagViewGONEViewVISIBLE = ((viewModelShowFlagViewVISIBLEViewGONE) == (android.view.View.GONE)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // The description is only read; a null value is passed on to the text view as is.
            if((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                updateRegistration(6, viewModelDescription);
                if(viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionJavaLangStringGet = viewModelDescription.get();
                }
            }
            // visible governs both outer containers; null counts as false and hides them.
            if((dirtyFlags & 0xc80L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }
                updateRegistration(7, viewModelVisible);
                if(viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleJavaLangBooleanGet = viewModelVisible.get();
                }
                // read safe unbox viewModel.visible.get()
                viewModelVisibleJavaLangBooleanGet = ViewDataBinding.safeUnbox(viewModelVisibleJavaLangBooleanGet);
                if((dirtyFlags & 0xc80L) != 0) {
                    if(viewModelVisibleJavaLangBooleanGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                    viewModelVisibleViewVISIBLEViewGONE = (viewModelVisibleJavaLangBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);

                // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                viewModelVisibleViewGONEViewVISIBLE = ((viewModelVisibleViewVISIBLEViewGONE) == (android.view.View.GONE)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // The Integer is unboxed with null turned into 0; this block also runs when only the
            // note is dirty? No: mask 0xd00 is bit 8 plus bits 10 and 11, so only a flag change, a
            // new model or a full refresh reach it.
            if((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.flag
                    viewModelFlag = viewModel.getFlag();
                }
                updateRegistration(8, viewModelFlag);
                if(viewModelFlag != null) {
                    // read viewModel.flag.get()
                    viewModelFlagJavaLangIntegerGet = viewModelFlag.get();
                }
                // read safe unbox viewModel.flag.get()
                viewModelFlagSafeUnbox = ViewDataBinding.safeUnbox(viewModelFlagJavaLangIntegerGet);
            }
            // The note's null test drives mboundView10, and the same string feeds mboundView11.
            if((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.note
                    viewModelNote = viewModel.getNote();
                }
                updateRegistration(9, viewModelNote);
                if(viewModelNote != null) {
                    // read viewModel.note.get()
                    viewModelNoteJavaLangStringGet = viewModelNote.get();
                }


                    // read viewModel.note.get() == null
                    viewModelNoteJavaLangStringNull = (viewModelNoteJavaLangStringGet) == (null);
                if((dirtyFlags & 0xe00L) != 0) {
                    if(viewModelNoteJavaLangStringNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.note.get() == null ? View.GONE : View.VISIBLE
                    viewModelNoteViewVISIBLEViewGONE = (viewModelNoteJavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);

                // read viewModel.note.get() == null ? View.GONE : View.VISIBLE
                viewModelNoteViewGONEViewVISIBLE = ((viewModelNoteViewVISIBLEViewGONE) == (android.view.View.GONE)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }
        // Both containers get the same value, so they always show or hide together.
        if ((dirtyFlags & 0xc80L) != 0) {

            this.mboundView0.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
        }
        // Only a full refresh attaches the listeners. Because they read mViewModel when clicked, a
        // new model needs no new listeners.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView1.setOnClickListener(mCallback73);
            this.mboundView2.setOnClickListener(mCallback74);
            this.mboundView4.setOnClickListener(mCallback75);
        }
        // The note container visibility and the note text change in the same pass, so the text
        // view never shows stale text while visible.
        if ((dirtyFlags & 0xe00L) != 0) {

            this.mboundView10.setVisibility(viewModelNoteViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelNoteJavaLangStringGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // Writing checked from the model does not call onCheckItem; that runs only through the
            // click listener on this checkbox.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelCheckedJavaLangBooleanFalseSafeUnboxViewModelChecked);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // Hides or shows only the checkbox; its checked state is written separately under the
            // checked mask.
            this.mboundView2.setVisibility(viewModelVisibleCheckViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Title text from viewModel.title, null when the model or field is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleJavaLangStringGet);
        }
        // The static TaskItemViewModel.setSrcVector picks the image from the int, which is 0 when
        // the field or its value is null.
        if ((dirtyFlags & 0xd00L) != 0) {

            it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel.setSrcVector(this.mboundView4, viewModelFlagSafeUnbox);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // The flag image keeps its click listener while hidden, but a hidden view receives no
            // clicks.
            this.mboundView4.setVisibility(viewModelShowFlagViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // Description text, written only when the description bit, a new model or a full
            // refresh is pending.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDescriptionJavaLangStringGet);
        }
        // The started container and its text are written in the same pass, from the same read of
        // the field.
        if ((dirtyFlags & 0xc04L) != 0) {

            this.mboundView6.setVisibility(viewModelStartedViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelStartedJavaLangStringGet);
        }
        // The completed container and its text are written in the same pass, from the same read of
        // the field.
        if ((dirtyFlags & 0xc08L) != 0) {

            this.mboundView8.setVisibility(viewModelCompletedViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelCompletedJavaLangStringGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel viewModel = mViewModel;



        // Dispatch on the source id given to each listener in the constructor: 3 is the flag
        // image, 2 the checkbox, 1 mboundView1. The model is read at click time, and with no model
        // the click does nothing.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickFlagPriority();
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
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSelectItem();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.visibleCheck
        flag 2 (0x4L): viewModel.started
        flag 3 (0x8L): viewModel.completed
        flag 4 (0x10L): viewModel.checked
        flag 5 (0x20L): viewModel.showFlag
        flag 6 (0x40L): viewModel.description
        flag 7 (0x80L): viewModel.visible
        flag 8 (0x100L): viewModel.flag
        flag 9 (0x200L): viewModel.note
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidateAll
        flag 12 (0x1000L): viewModel.showFlag.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.showFlag.get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.completed.get() == null ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): viewModel.completed.get() == null ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): viewModel.visibleCheck.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.visibleCheck.get() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.note.get() == null ? View.GONE : View.VISIBLE
        flag 19 (0x80000L): viewModel.note.get() == null ? View.GONE : View.VISIBLE
        flag 20 (0x100000L): viewModel.started.get() == null ? View.GONE : View.VISIBLE
        flag 21 (0x200000L): viewModel.started.get() == null ? View.GONE : View.VISIBLE
        flag 22 (0x400000L): viewModel.visible.get() ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): viewModel.visible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
