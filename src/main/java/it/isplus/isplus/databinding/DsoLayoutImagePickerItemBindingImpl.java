/*
 * Binds an ImagePickerItemViewModel to a four-view item: a LinearLayout root, a TextView for the
 * text, an AppCompatImageView whose visibility follows showCapture and whose click calls
 * onClickCapture, and an ImageView that shows the bitmap, follows showImage and forwards both
 * click and long click. Setting the model, or a change to it or to any of its four observable
 * fields, sets bits in mDirtyFlags. executeBindings takes and clears those bits, then rereads and
 * reapplies only the values whose bits are set. Click listeners are attached once, on a full
 * invalidation, and read the current model only when an event arrives.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Also acts as the listener for its own click and long-click callbacks, which come back through
 * _internalCallbackOnClick and _internalCallbackOnLongClick with the source id they were created
 * with.
 */
public class DsoLayoutImagePickerItemBindingImpl extends DsoLayoutImagePickerItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener, it.isplus.isplus.generated.callback.OnLongClickListener.Listener {

    /**
     * Both tables are null, so mapBindings works from the layout's tagged views alone, with no
     * included layouts and no extra views mapped by id.
     */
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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the four bound views from root into an array indexed 0 to 3; the private
     * constructor then casts each index to its view type.
     */
    public DsoLayoutImagePickerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DsoLayoutImagePickerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of observable slots this binding registers, local field
        // ids 0 to 4, which onFieldChange switches on.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been found, so the tag is free again after
        // mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback77 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        mCallback78 = new it.isplus.isplus.generated.callback.OnLongClickListener(this, 3);
        mCallback76 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Runs last in the constructor, after the views and callbacks are assigned, so the first
        // bind pass finds them all set.
        invalidateAll();
    }

    /**
     * Sets the lone 0x20 bit, which lies inside every mask executeBindings tests (0x3f, 0x31,
     * 0x32, 0x34, 0x38 and 0x20). The next pass therefore rereads every value and also attaches
     * the three listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to consume it.
     */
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
            setViewModel((it.isplus.isplus.displayobjs.elements.imagepicker.ImagePickerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves slot 4 to the new model and sets 0x10. That bit falls in the 0x31, 0x32, 0x34 and 0x38
     * masks but not in 0x20, so all four displayed values are refreshed while the listeners are
     * left as they are.
     */
    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.imagepicker.ImagePickerItemViewModel ViewModel) {
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * Dispatches by the slot an observable was registered under: 0 to 3 are the model's four
     * fields, 4 is the model itself. Unknown slots return false and mark nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowCapture((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelImageBitmap((android.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 2 :
                return onChangeViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowImage((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.imagepicker.ImagePickerItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observable, counts; it sets bit 0x1, and returning
     * true reports that a rebind is needed. The next three handlers follow the same pattern with
     * bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelShowCapture(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowCapture, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageBitmap(android.databinding.ObservableField<android.graphics.Bitmap> ViewModelImageBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowImage(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property changes on the model map onto the same bits as the matching field observables. For
     * example, fieldId 113 sets 0x4, as a text change does, so only the TextView is refreshed.
     * fieldId 0 marks the whole model (0x10), and unknown ids return false.
     */
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.imagepicker.ImagePickerItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a change that arrives during this pass
     * sets fresh bits and is handled by the following pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String viewModelTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelText = null;
        int viewModelShowCaptureViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowCapture = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowImage = null;
        int viewModelShowImageViewVISIBLEViewGONE = 0;
        android.graphics.Bitmap viewModelImageBitmapGet = null;
        it.isplus.isplus.displayobjs.elements.imagepicker.ImagePickerItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<android.graphics.Bitmap> viewModelImageBitmap = null;
        java.lang.Boolean viewModelShowImageGet = null;
        java.lang.Boolean viewModelShowCaptureGet = null;

        // 0x3f covers all six bits, so this block is skipped only when nothing at all is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Entered for the showCapture bit, the model bit or a full invalidation. For example,
            // a text change alone (0x4) gives 0x4 & 0x31 = 0, so this block is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCapture
                        viewModelShowCapture = viewModel.getShowCapture();
                    }
                    // Re-registers slot 0 to whatever showCapture field the model now has, so
                    // later changes to that field reach onFieldChange case 0.
                    updateRegistration(0, viewModelShowCapture);


                    // If the model, the field or its value is null, the Boolean stays null;
                    // safeUnbox turns that into false, and the capture view is then set to GONE.
                    if (viewModelShowCapture != null) {
                        // read viewModel.showCapture.get()
                        viewModelShowCaptureGet = viewModelShowCapture.get();
                    }


                    // read ViewModel.showCapture.get() ? View.VISIBLE : View.GONE
                    viewModelShowCaptureViewVISIBLEViewGONE = (android.databinding.ViewDataBinding.safeUnbox(viewModelShowCaptureGet))? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Same pattern for imageBitmap on slot 1, entered for bits 0x2, 0x10 or 0x20.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageBitmap
                        viewModelImageBitmap = viewModel.getImageBitmap();
                    }
                    updateRegistration(1, viewModelImageBitmap);


                    if (viewModelImageBitmap != null) {
                        // read viewModel.imageBitmap.get()
                        viewModelImageBitmapGet = viewModelImageBitmap.get();
                    }
            }
            // Same pattern for text on slot 2, entered for bits 0x4, 0x10 or 0x20.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getText();
                    }
                    updateRegistration(2, viewModelText);


                    if (viewModelText != null) {
                        // read viewModel.text.get()
                        viewModelTextGet = viewModelText.get();
                    }
            }
            // Same pattern for showImage on slot 3. As with showCapture, a null anywhere along the
            // chain yields GONE.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showImage
                        viewModelShowImage = viewModel.getShowImage();
                    }
                    updateRegistration(3, viewModelShowImage);


                    if (viewModelShowImage != null) {
                        // read viewModel.showImage.get()
                        viewModelShowImageGet = viewModelShowImage.get();
                    }


                    // read ViewModel.showImage.get() ? View.VISIBLE : View.GONE
                    viewModelShowImageViewVISIBLEViewGONE = (android.databinding.ViewDataBinding.safeUnbox(viewModelShowImageGet))? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // May pass null when the model or its text is absent.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTextGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView2.setVisibility(viewModelShowCaptureViewVISIBLEViewGONE);
        }
        // Only a full invalidation reattaches the listeners. Because they read mViewModel at event
        // time, swapping the model does not require attaching them again.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView2.setOnClickListener(mCallback76);
            this.mboundView3.setOnClickListener(mCallback77);
            this.mboundView3.setOnLongClickListener(mCallback78);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Image loading is left to the model's static loadImage, which receives the view and a
            // bitmap that is null when the model or field is missing.
            it.isplus.isplus.displayobjs.elements.imagepicker.ImagePickerItemViewModel.loadImage(this.mboundView3, viewModelImageBitmapGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView3.setVisibility(viewModelShowImageViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        it.isplus.isplus.displayobjs.elements.imagepicker.ImagePickerItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once into a local before the switch. With no model set, a click does
        // nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickCapture();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickImageView();
                }
                break;
            }
        }
    }
    /**
     * Serves only source id 3, so no switch is needed. The result is false when there is no model,
     * leaving the long click unconsumed; otherwise it is whatever onLongClickImageView returns.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        boolean result = false;
        // localize variables for thread safety
        // viewModel
        it.isplus.isplus.displayobjs.elements.imagepicker.ImagePickerItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelOnLongClickImageViewBooleanTrue = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnLongClickImageViewBooleanTrue = viewModel.onLongClickImageView();
        result = viewModelOnLongClickImageViewBooleanTrue;
        }
        return result;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.showCapture
        flag 1 (0x2L): viewModel.imageBitmap
        flag 2 (0x4L): viewModel.text
        flag 3 (0x8L): viewModel.showImage
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
