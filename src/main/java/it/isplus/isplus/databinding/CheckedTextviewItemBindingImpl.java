/*
 * Implements the checked-text row binding, in which the CheckedTextView is both the root and the
 * only mapped view. The handler and the view model are both observed, in slots 0 and 1. Setters
 * and property callbacks set dirty bits and request a rebind, and executeBindings clears the bits
 * and refreshes the checked state and label only where needed. A row click calls onClickRow on the
 * handler, not on the view model.
 */
package it.isplus.isplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import it.isplus.isplus.generated.callback.OnClickListener;
import it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row.CheckedTextviewRowViewModel;

public class CheckedTextviewItemBindingImpl extends CheckedTextviewItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CheckedTextviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CheckedTextviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 2 gives slot 0 to the handler and slot 1 to the view model; bindings[0] is
        // the CheckedTextView, which is also the root.
        super(bindingComponent, root, 2
            , (CheckedTextView) bindings[0]
            );
        this.ckTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x10, the full-refresh bit contained in every
        // mask of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    // variable and property ids are the values of the generated BR class
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 sets the handler and 67 the view model; any other id returns false.
        if (1 == variableId) {
            setHandler((CheckedTextviewRowViewModel) variable);
        }
        else if (67 == variableId) {
            setViewmodel((CheckedTextviewRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable CheckedTextviewRowViewModel Handler) {
        // The handler is observed, but its bit 0x1 is in no mask of executeBindings, so its
        // changes mark the binding pending without updating any view.
        updateRegistration(0, Handler);
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable CheckedTextviewRowViewModel Viewmodel) {
        updateRegistration(1, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHandler((CheckedTextviewRowViewModel) object, fieldId);
            case 1 :
                return onChangeViewmodel((CheckedTextviewRowViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHandler(CheckedTextviewRowViewModel Handler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewmodel(CheckedTextviewRowViewModel Viewmodel, int fieldId) {
        // Field id 0 means the whole view model changed (0x2). Id 158 marks checked (0x4) and 92
        // marks label (0x8), as the masks in executeBindings show.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 92) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model the row is shown unchecked with null text.
        String viewmodelLabel = null;
        boolean viewmodelChecked = false;
        CheckedTextviewRowViewModel handler = mHandler;
        CheckedTextviewRowViewModel viewmodel = mViewmodel;

        // 0x1e covers the view-model, checked, label and full-refresh bits. Example: a label
        // change gives 0x8; 0x8 & 0x1a is non-zero but 0x8 & 0x16 is zero, so only getLabel is
        // read and only the text is set.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.label
                        viewmodelLabel = viewmodel.getLabel();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.checked
                        viewmodelChecked = viewmodel.isChecked();
                    }
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.ckTxt.setChecked(viewmodelChecked);
        }
        // Attached only on a full refresh; the callback reads mHandler when clicked, so a later
        // setHandler needs no rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ckTxt.setOnClickListener(mCallback45);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.ckTxt, viewmodelLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // View.OnClickListener mCallback45

    @Nullable
    private final View.OnClickListener mCallback45;
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // localize variables for thread safety
        // handler
        CheckedTextviewRowViewModel handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        // A click with no handler is ignored; sourceId is not inspected because mCallback45 is the
        // only click source.
        if (handlerJavaLangObjectNull) {


            handler.onClickRow();
        }
    }
}
