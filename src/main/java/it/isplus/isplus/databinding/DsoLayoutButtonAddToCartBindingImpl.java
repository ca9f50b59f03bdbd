/*
 * Binds a ButtonAddToCartItemViewModel to a single Button: the button is visible only while canBuy
 * is true, and a click calls onSelectItem. The view model is the only observed slot. A
 * whole-object change sets bit 0, a canBuy property change sets bit 1, and invalidateAll sets bit
 * 2 to attach the click listener. executeBindings takes and clears the bits under the lock; if any
 * of the three is set, it reads canBuy again and applies the visibility.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutButtonAddToCartBindingImpl extends DsoLayoutButtonAddToCartBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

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
    private final android.widget.Button mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DsoLayoutButtonAddToCartBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for one view: the Button cast at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DsoLayoutButtonAddToCartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which setViewModel fills with the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.Button) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, but 0x7 contains 0x4, so this pass both attaches the listener
                // and computes the visibility.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false. A value of the wrong type for id 73 fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        // 73: id of the viewModel variable
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.buttonitem.addtocart.ButtonAddToCartItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.buttonitem.addtocart.ButtonAddToCartItemViewModel ViewModel) {
        // Slot 0 observes the view model itself. canBuy is read through a plain getter, so its
        // changes arrive only as property id 93 on the view model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in the 0x7 mask but is not bit 2, so a new view model re-reads canBuy
            // without attaching the listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.buttonitem.addtocart.ButtonAddToCartItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.buttonitem.addtocart.ButtonAddToCartItemViewModel ViewModel, int fieldId) {
        // fieldId 0 is a whole-object change. Any id other than 0 and 93 returns false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 93) {
            // canBuy
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a notification that arrives
            // while the button is being updated sets new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCanBuyViewVISIBLEViewGONE = 0;


        it.isplus.isplus.displayobjs.elements.buttonitem.addtocart.ButtonAddToCartItemViewModel viewModel = mViewModel;
        boolean viewModelCanBuy = false;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null view model leaves canBuy false, which makes the button GONE. Example:
                // isCanBuy() returning true gives View.VISIBLE.
                if (viewModel != null) {
                    // read viewModel.canBuy
                    viewModelCanBuy = viewModel.isCanBuy();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCanBuy) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.canBuy ? View.VISIBLE : View.GONE
                viewModelCanBuyViewVISIBLEViewGONE = ((viewModelCanBuy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {

            // Only bit 2 reaches this line, so the listener is set on the first pass and after
            // invalidateAll.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setVisibility(viewModelCanBuyViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        it.isplus.isplus.displayobjs.elements.buttonitem.addtocart.ButtonAddToCartItemViewModel viewModel = mViewModel;



        // mViewModel is read at click time, and a null view model ignores the click. sourceId is
        // not checked because mCallback1 is the only listener created here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onSelectItem();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.canBuy
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.canBuy ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.canBuy ? View.VISIBLE : View.GONE
    flag mapping end*/
}
