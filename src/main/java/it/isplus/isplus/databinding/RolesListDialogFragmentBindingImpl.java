/*
 * Keeps the roles list dialog's RecyclerView and button in step with a RolesListViewModel and a
 * RolesListHandler. Setters and property changes reported by the model set bits in mDirtyFlags and
 * ask for a rebind. executeBindings then takes and clears those bits, reads the model's roles list
 * and activity, and passes them with the RecyclerView to RolesListViewModel.setAdapter. The
 * button's listener is attached on a full invalidation and looks up the handler and model only
 * when clicked. Reads and updates of mDirtyFlags after construction take the lock on this object.
 */
package it.isplus.isplus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class RolesListDialogFragmentBindingImpl extends RolesListDialogFragmentBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * Made once in the constructor with source id 1; clicks on it come back through
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public RolesListDialogFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 3 views in the order the private constructor unpacks them: root
        // LinearLayout, RecyclerView, Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RolesListDialogFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback26 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x10 set, which only invalidateAll sets, so the first pass both sets the
        // adapter and attaches the button listener.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable and field ids are the generated data binding ids
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setRoleListViewModel((it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListViewModel) variable);
        }
        else if (1 == variableId) {
            setHandler((it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoleListViewModel(@Nullable it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListViewModel RoleListViewModel) {
        // Registers the model in local slot 0, the single slot reserved by the constructor, so its
        // property notifications reach onFieldChange.
        updateRegistration(0, RoleListViewModel);
        this.mRoleListViewModel = RoleListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListHandler Handler) {
        // The handler is neither observed nor part of the 0x1d mask, so setting it alone changes
        // nothing on screen. The click callback reads mHandler at press time instead.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRoleListViewModel((it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRoleListViewModel(it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListViewModel RoleListViewModel, int fieldId) {
        // Field id 0 shares bit 0x1 with replacing the model, while 202 and 28 get 0x4 and 0x8.
        // All three fall in the 0x1d mask, so each one resets the adapter. Any other id returns
        // false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 202) {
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
        synchronized(this) {
            // Copying and zeroing under the lock keeps bits set by changes during this pass for
            // the next one rather than losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListViewModel RoleListViewModel = mRoleListViewModel;
        java.util.List<it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row.CheckedTextviewRowViewModel> RoleListViewModelRolesList = null;
        android.app.Activity RoleListViewModelActivity = null;
        it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListHandler Handler = mHandler;

        // 0x1d is 0x1 | 0x4 | 0x8 | 0x10, every bit but the handler's 0x2. For example, flags of
        // 0x2 alone give 0x2 & 0x1d = 0, so the model is not read.
        if ((dirtyFlags & 0x1dL) != 0) {



                // A null model leaves the list and activity null, and setAdapter below still runs
                // with those nulls.
                if (RoleListViewModel != null) {
                    // read RoleListViewModel.rolesList
                    RoleListViewModelRolesList = RoleListViewModel.getRolesList();
                    // read RoleListViewModel.activity
                    RoleListViewModelActivity = RoleListViewModel.getActivity();
                }
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListViewModel.setAdapter(this.mboundView1, RoleListViewModelRolesList, RoleListViewModelActivity);
        }
        // After construction only invalidateAll sets 0x10, so the listener is re-attached only
        // then.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView2.setOnClickListener(mCallback26);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListHandler Handler = mHandler;
        it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListViewModel RoleListViewModel = mRoleListViewModel;
        // Handler != null
        boolean HandlerJavaLangObjectNull = false;



        // With no handler a click is ignored; the model is passed as it is, even when null.
        HandlerJavaLangObjectNull = (Handler) != (null);
        if (HandlerJavaLangObjectNull) {




            Handler.onClickAddRoles(RoleListViewModel);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
