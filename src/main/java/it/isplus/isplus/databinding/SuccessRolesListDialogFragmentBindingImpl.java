/*
 * Keeps a RecyclerView filled from a SuccessRolesListViewModel. Replacing the model, or a property
 * change reported by it, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears the bits, reads the model's roles list and activity, and passes them with the
 * RecyclerView to RegistrationViewModel.setAdapter. Reads and updates of mDirtyFlags after
 * construction take the lock on this object.
 */
package it.isplus.isplus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SuccessRolesListDialogFragmentBindingImpl extends SuccessRolesListDialogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView1;

    public SuccessRolesListDialogFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-element array with the root LinearLayout at index 0 and the
        // RecyclerView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SuccessRolesListDialogFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x8 set, which only invalidateAll sets, so the first pass sets the
        // adapter even before any model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            setRoleListViewModel((it.isplus.isplus.login.registration.roles_list_dialog_fragment.SuccessRolesListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoleListViewModel(@Nullable it.isplus.isplus.login.registration.roles_list_dialog_fragment.SuccessRolesListViewModel RoleListViewModel) {
        // Slot 0 is the only local field, since the constructor reserves 1. This registration is
        // what routes the model's change events to onFieldChange.
        updateRegistration(0, RoleListViewModel);
        this.mRoleListViewModel = RoleListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRoleListViewModel((it.isplus.isplus.login.registration.roles_list_dialog_fragment.SuccessRolesListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRoleListViewModel(it.isplus.isplus.login.registration.roles_list_dialog_fragment.SuccessRolesListViewModel RoleListViewModel, int fieldId) {
        // Field id 0 shares bit 0x1 with replacing the model, 202 maps to 0x2 and 28 to 0x4. Any
        // other id returns false and sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 202) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 28) {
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
            // Copying and zeroing under the lock keeps bits set by changes during this pass for
            // the next executeBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        it.isplus.isplus.login.registration.roles_list_dialog_fragment.SuccessRolesListViewModel RoleListViewModel = mRoleListViewModel;
        java.util.List<it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row.TitleSubtitleRowViewModel> RoleListViewModelRolesList = null;
        android.app.Activity RoleListViewModelActivity = null;

        // 0xf covers all four bits, so every kind of change rebuilds the adapter, including
        // setting the model to null. With a null model the adapter call receives a null list and a
        // null activity.
        if ((dirtyFlags & 0xfL) != 0) {



                if (RoleListViewModel != null) {
                    // read RoleListViewModel.rolesList
                    RoleListViewModelRolesList = RoleListViewModel.getRolesList();
                    // read RoleListViewModel.activity
                    RoleListViewModelActivity = RoleListViewModel.getActivity();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            it.isplus.isplus.login.registration.RegistrationViewModel.setAdapter(this.mboundView1, RoleListViewModelRolesList, RoleListViewModelActivity);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
