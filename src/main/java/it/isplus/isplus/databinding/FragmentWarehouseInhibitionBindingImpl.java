/*
 * Keeps the views of a warehouse inhibition form in step with an InhibitionViewModel in both
 * directions. Observable changes on the model arrive through onFieldChange, which sets bits in
 * mDirtyFlags; executeBindings later takes those bits, reads only the model properties they cover
 * and pushes them into the spinner, image, note field, drawable and visibility of the views. Going
 * the other way, three InverseBindingListener fields copy the spinner selection, the spinner's
 * show state and the note text back into the model. Five click listeners share one dispatcher that
 * maps their ids to model actions. setViewModel must be called for anything to show, because every
 * read and action is skipped while mViewModel is null.
 */
package it.isplus.isplus.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel;

/**
 * Implementing the callback Listener interface lets each click listener built in the constructor
 * forward to _internalCallbackOnClick with its own source id.
 */
public class FragmentWarehouseInhibitionBindingImpl extends FragmentWarehouseInhibitionBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no views bound only by id,
        // so mapBindings returns just the ten tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.Spinner mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView7;
    @NonNull
    private final android.widget.EditText mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Each listener carries a source id from 1 to 5, which _internalCallbackOnClick uses to pick
     * the model action; the field names do not match the order in which they are wired to buttons.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // Inverse Binding Event Handlers

    /**
     * Implementation of {@link android.databinding.InverseBindingListener} that listen changes in
     * value in a Spinner.
     */
    private android.databinding.InverseBindingListener mboundView5selectionAttrChanged = new android.databinding.InverseBindingListener() {
        // Called when the spinner selection changes; it reads the chosen Inhibition back from the
        // spinner and stores it on the model.
        @Override
        public void onChange() {
            // Inverse of InhibitionViewModel.getInhibitionReasonSelected(mboundView5)
            //         is viewModel.setInhibitionReasonSelected(...)
            android.widget.Spinner androidMboundView5 = mboundView5;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel viewModel = mViewModel;
            // InhibitionViewModel.getInhibitionReasonSelected(mboundView5)
            it.isplus.isplus.warehouse.inhibition_manager.Inhibition inhibitionReasonSelected = InhibitionViewModel.getInhibitionReasonSelected(androidMboundView5);

            // With no model attached, the user's selection is read but dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setInhibitionReasonSelected(inhibitionReasonSelected);
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView5visibilityModify = new android.databinding.InverseBindingListener() {
        // Copies the spinner's show state back into the model's showOther, which executeBindings
        // then uses to show or hide the "other reason" views.
        @Override
        public void onChange() {
            // Inverse of InhibitionViewModel.getShow(mboundView5)
            //         is viewModel.setShowOther(...)
            android.widget.Spinner androidMboundView5 = mboundView5;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel viewModel = mViewModel;
            // InhibitionViewModel.getShow(mboundView5)
            boolean inhibitionViewModelShow = InhibitionViewModel.getShow(androidMboundView5);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setShowOther(inhibitionViewModelShow);
            }
        }
    };
    /**
     * Attached as the only callback of the note field's text watcher, so every edit is copied into
     * the model's note as a String.
     */
    private android.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of TextViewBindingAdapter.getTextString(mboundView8)
            //         is viewModel.setNote(...)
            android.widget.EditText androidMboundView8 = mboundView8;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel viewModel = mViewModel;
            // TextViewBindingAdapter.getTextString(mboundView8)
            java.lang.String textViewBindingAdapterGetTextString = TextViewBindingAdapter.getTextString(androidMboundView8);



            // Without a model the typed text stays only in the EditText.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setNote(textViewBindingAdapterGetTextString);
            }
        }
    };

    // Bit flags marking which bindings still have to be executed.
    private long mDirtyFlags = -1L;

    public FragmentWarehouseInhibitionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentWarehouseInhibitionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here reserves one observable slot, slot 0, which setViewModel uses for the
        // model.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Spinner) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.support.design.widget.TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        // Clearing the layout tags above and tagging the root marks these views as owned by this
        // binding.
        setRootTag(root);
        // listeners
        mCallback32 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        // Source ids: 1 takePic, 2 choosePic, 3 deleteImage, 4 selectOtherReason, 5 onNextStep.
        mCallback31 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        mCallback35 = new it.isplus.isplus.generated.callback.OnClickListener(this, 5);
        mCallback33 = new it.isplus.isplus.generated.callback.OnClickListener(this, 3);
        mCallback34 = new it.isplus.isplus.generated.callback.OnClickListener(this, 4);
        // Invalidating at the end of the constructor makes sure the first executeBindings wires
        // the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flags are overwritten, not ORed, with 0x80; every mask tested in executeBindings
                // includes 0x80, so this one bit makes every view refresh and is the only bit that
                // attaches the listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set; mDirtyFlags starts at -1, so a binding that has not
            // yet run always reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73 is the only variable id this binding accepts; any other id returns false so the
        // caller knows nothing was set.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel ViewModel) {
        // Moves observation to the new model so that its property changes reach onFieldChange with
        // local field id 0; a null model clears the slot.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new model re-reads all of its properties but
            // does not rebind the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel property changed.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; any other slot returns false and causes no
                // rebind.
                return onChangeViewModel((it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps model property ids to dirty bits, and returning true asks the base class for a rebind.
     * Field id 0 (whole object) gives 0x1, 55 gives 0x2 (canDeleteImage), 64 gives 0x4 (image),
     * 168 gives 0x8 (reason), 174 gives 0x10 (showOther), 58 gives 0x20 (drawableLeft) and 176
     * gives 0x40 (note). Ids not listed here return false.
     */
    private boolean onChangeViewModel(it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 174) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 176) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them under the lock means a change arriving during
            // this pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelNote = null;
        boolean viewModelShowOther = false;
        boolean viewModelCanDeleteImage = false;
        android.graphics.drawable.Drawable viewModelImage = null;
        int viewModelShowOtherViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelDrawableLeft = null;
        int canDeleteImageViewVISIBLEViewGONE = 0;
        it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel viewModel = mViewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelNote = null;
        it.isplus.isplus.warehouse.inhibition_manager.Inhibition viewModelInhibitionReasonSelected = null;

        // 0xff covers every bit that onChangeViewModel and invalidateAll can set, so the reads are
        // skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // The reason and showOther are read together because the spinner adapter below takes
            // both. For example, with flags 0x8 (reason only), 0x8 & 0x99 is nonzero, so both are
            // read, but 0x8 & 0x91 is zero, so the visibility of the views is left alone.
            if ((dirtyFlags & 0x99L) != 0) {

                    // With a null model these locals keep their defaults, so the views are
                    // cleared: a null reason and drawable, showOther false and therefore GONE.
                    if (viewModel != null) {
                        // read viewModel.inhibitionReasonSelected
                        viewModelInhibitionReasonSelected = viewModel.getInhibitionReasonSelected();
                        // read viewModel.showOther
                        viewModelShowOther = viewModel.isShowOther();
                    }
                if((dirtyFlags & 0x91L) != 0) {
                    if(viewModelShowOther) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read viewModel.showOther ? View.VISIBLE : View.GONE
                viewModelShowOtherViewVISIBLEViewGONE = ((viewModelShowOther) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xa1 = drawableLeft bit 0x20 plus the model and invalidate bits.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drawableLeft
                        viewModelDrawableLeft = viewModel.getDrawableLeft();
                    }
            }
            // With canDeleteImage false, or no model, the delete button below is hidden with GONE.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canDeleteImage
                        viewModelCanDeleteImage = viewModel.isCanDeleteImage();
                    }
                if((dirtyFlags & 0x83L) != 0) {
                    if(viewModelCanDeleteImage) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.canDeleteImage ? View.VISIBLE : View.GONE
                    canDeleteImageViewVISIBLEViewGONE = ((viewModelCanDeleteImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelImage = viewModel.getImage();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.note
                        viewModelNote = viewModel.getNote();
                    }
            }
        }

        // The spinner gets the selection, the show state and both inverse listeners in one adapter
        // call, so it can report changes to either value back to the model.
        if ((dirtyFlags & 0x99L) != 0) {

            InhibitionViewModel.setInhibitionReasonSelected(this.mboundView5, viewModelInhibitionReasonSelected, viewModelShowOther, mboundView5selectionAttrChanged, mboundView5visibilityModify);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setDrawableStart(this.mboundView6, viewModelDrawableLeft);
        }
        // Only a full invalidation attaches the click listeners and the text watcher, so a change
        // of model reuses the same listeners; they always read mViewModel when they fire.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView1.setOnClickListener(mCallback31);
            this.mboundView2.setOnClickListener(mCallback32);
            this.mboundView3.setOnClickListener(mCallback33);
            this.mboundView6.setOnClickListener(mCallback34);
            // Only the after-change inverse listener is passed; the three user callbacks are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            this.mboundView9.setOnClickListener(mCallback35);
        }
        // When showOther is true, both the drawable TextView and the TextInputLayout become
        // VISIBLE; otherwise both are GONE.
        if ((dirtyFlags & 0x91L) != 0) {

            this.mboundView6.setVisibility(viewModelShowOtherViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(viewModelShowOtherViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            this.mboundView3.setVisibility(canDeleteImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelImage);
        }
        // Runs only for the note bit 0x40 or a full refresh. For example, a note-only change gives
        // flags 0x40, and 0x40 & 0xc1 is nonzero while every other mask gives zero, so this
        // setText is the only view update.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxViewModelNote = viewModelNote;
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, androidxDatabindingViewDataBindingSafeUnboxViewModelNote);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case checks mViewModel when the click happens, so clicks before a model is set do
        // nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.takePic();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.choosePic();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.deleteImage();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectOtherReason();
                }
                break;
            }
            case 5: {
                // viewModel
                it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The next step receives the model's own MovMagInsertData object, read at the
                    // moment of the click.
                    viewModel.onNextStep(viewModel.getMovMagInsertData());
                }
                break;
            }
        }
    }
}
