/*
 * Binds one selectable row: the view model's text goes into the label, its drawable goes to the
 * label's right, and a tap on the row calls the view model's onSelect. setViewmodel,
 * onChangeViewmodel and invalidateAll record changes as bits in mDirtyFlags, and each of them asks
 * for a rebind. executeBindings later takes the bits under the lock and touches only the views
 * those bits affect. The view model is observed under local slot 0, so its property changes come
 * back through onFieldChange.
 */
package it.isplus.isplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.isplus.isplus.generated.callback.OnClickListener;
import it.isplus.isplus.login.registration.recyclerview_rows.text_drawable_right_row.TextDrawableRightRowViewModel;

/**
 * Dirty bits: 0x1 view model, 0x2 text, 0x4 drawable, 0x8 full rebind.
 */
public class LayoutTextDrawableRightBindingImpl extends LayoutTextDrawableRightBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public LayoutTextDrawableRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: 0 the row, 1 its label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutTextDrawableRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot is reserved here, and updateRegistration uses index 0 of it.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags are cleared once mapBindings has found the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in: 0x8 alone selects every block in
                // executeBindings, since each mask there includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 67 is accepted. Any other id returns false and changes nothing, while a
        // value of another type fails the cast.
        if (67 == variableId) {
            setViewmodel((TextDrawableRightRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable TextDrawableRightRowViewModel Viewmodel) {
        // Moves observation from the previous view model to the new one, which may be null.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((TextDrawableRightRowViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(TextDrawableRightRowViewModel Viewmodel, int fieldId) {
        // Field id 0 sets only 0x1, which by the masks in executeBindings refreshes text and
        // drawable together. Ids 113 and 14 set the narrower bits, and unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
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
            // The bits are taken and cleared in one locked step, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewmodelText = null;
        Drawable viewmodelDrawable = null;
        TextDrawableRightRowViewModel viewmodel = mViewmodel;

        // 0xf covers all four bits, so both getters run on any change. With a null view model,
        // text and drawable stay null and the label is cleared.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewmodel != null) {
                viewmodelText = viewmodel.getText();
                viewmodelDrawable = viewmodel.getDrawable();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        // 0xb is 0x1|0x2|0x8, so a drawable-only change skips the text: for example, dirty 0x4 &
        // 0xb gives 0.
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewmodelText);
        }
        // 0xd is 0x1|0x4|0x8, so a text-only change leaves the drawable alone.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView1.setCompoundDrawablesWithIntrinsicBounds(null, null, viewmodelDrawable, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // View.OnClickListener mCallback1

    @Nullable
    private final View.OnClickListener mCallback1;
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the view model at tap time, and with none set the tap does nothing. The source id
        // is not checked, as this class creates only one callback.
        TextDrawableRightRowViewModel viewmodel = mViewmodel;
        if (viewmodel != null) {
            viewmodel.onSelect();
        }
    }
}
