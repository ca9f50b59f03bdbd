/*
 * Keeps the registration success screen's RecyclerView filled from the view model and sends the
 * button click to the handler's onClickLogin. Setters and model property callbacks set bits in
 * mDirtyFlags, then request a rebind. The bits are 0x1 for the model, 0x2 for the handler, 0x4 and
 * 0x8 for two properties and 0x10 for a full invalidation. executeBindings takes and clears the
 * bits, re-reads activity and successList, and passes them to
 * RegistrationSuccessViewModel.setAdapter. On a full invalidation it also attaches the click
 * listener.
 */
package it.isplus.isplus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class RegistrationSuccessFragmentBindingImpl extends RegistrationSuccessFragmentBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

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
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback18;

    private long mDirtyFlags = -1L;

    public RegistrationSuccessFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three mapped views are 0 the root LinearLayout, 1 the RecyclerView and 2 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RegistrationSuccessFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves observation slot 0 for the view model, which setViewModel and onFieldChange
        // use.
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
        mCallback18 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside mask 0x1d and is also the only bit that attaches the click
                // listener. A full invalidation therefore rebuilds the list and sets the listener.
                mDirtyFlags = 0x10L;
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
        // 1: handler, 73: viewModel
        if (1 == variableId) {
            setHandler((it.isplus.isplus.login.registration.registration_success_fragment.RegistrationSuccessHandler) variable);
        }
        else if (73 == variableId) {
            setViewModel((it.isplus.isplus.login.registration.registration_success_fragment.RegistrationSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable it.isplus.isplus.login.registration.registration_success_fragment.RegistrationSuccessHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x2 is in neither mask in executeBindings; the click reads mHandler when it happens,
            // so no view needs updating.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable it.isplus.isplus.login.registration.registration_success_fragment.RegistrationSuccessViewModel ViewModel) {
        // Points observation slot 0 at the new model so its property changes reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in mask 0x1d, so replacing the model rebuilds the adapter from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((it.isplus.isplus.login.registration.registration_success_fragment.RegistrationSuccessViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.login.registration.registration_success_fragment.RegistrationSuccessViewModel ViewModel, int fieldId) {
        // maps each changed property id to its dirty flag
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 28) {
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
        // Snapshots and clears under the lock, so a change made during the pass sets new bits
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        it.isplus.isplus.login.registration.registration_success_fragment.RegistrationSuccessHandler handler = mHandler;
        android.app.Activity javaLangObjectNullViewModelActivity = null;
        it.isplus.isplus.login.registration.registration_success_fragment.RegistrationSuccessViewModel viewModel = mViewModel;
        java.util.List<it.isplus.isplus.login.registration.recyclerview_rows.text_drawable_right_row.TextDrawableRightRowViewModel> viewModelSuccessList = null;

        // Both values are always read together. With a null model both stay null and are still
        // handed to setAdapter.
        if ((dirtyFlags & 0x1dL) != 0) {


            if (viewModel != null) {
                // read viewModel.activity
                javaLangObjectNullViewModelActivity = viewModel.getActivity();
                // read viewModel.successList
                viewModelSuccessList = viewModel.getSuccessList();
            }
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // The static setAdapter receives the RecyclerView, the list and the activity in one
            // call, so a change to either property repeats the whole call.
            it.isplus.isplus.login.registration.registration_success_fragment.RegistrationSuccessViewModel.setAdapter(this.mboundView1, viewModelSuccessList, javaLangObjectNullViewModelActivity);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView2.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        it.isplus.isplus.login.registration.registration_success_fragment.RegistrationSuccessHandler handler = mHandler;
        // Without a handler the click is ignored; onClickLogin receives neither the view nor the
        // model.
        boolean handlerJavaLangObjectNull = false;

        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // handler.onClickLogin()
        if (handlerJavaLangObjectNull) {


            handler.onClickLogin();
        }
    }
}
