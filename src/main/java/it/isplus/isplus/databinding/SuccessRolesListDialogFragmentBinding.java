/*
 * Declares the typed binding for the success_roles_list_dialog_fragment layout, holding a single
 * bindable SuccessRolesListViewModel. Its static inflate and bind factories go through
 * DataBindingUtil with that layout id and cast the result to this type. View lookup and rebinding
 * are left to the concrete subclass.
 */
package it.isplus.isplus.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.login.registration.roles_list_dialog_fragment.SuccessRolesListViewModel;

public abstract class SuccessRolesListDialogFragmentBinding extends ViewDataBinding {
    @Bindable
    protected SuccessRolesListViewModel mRoleListViewModel;

    protected SuccessRolesListDialogFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * The subclass stores the model, marks it dirty and schedules a rebind. The getter returns
     * whatever was stored last, null included.
     */
    public abstract void setRoleListViewModel(@Nullable SuccessRolesListViewModel roleListViewModel);
    @Nullable
    public SuccessRolesListViewModel getRoleListViewModel() {
        return mRoleListViewModel;
    }

    /**
     * Overloads without a DataBindingComponent use DataBindingUtil's default component.
     */
    @NonNull
    public static SuccessRolesListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SuccessRolesListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SuccessRolesListDialogFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.success_roles_list_dialog_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SuccessRolesListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, leaving the caller to place the returned root
     * view.
     */
    @NonNull
    public static SuccessRolesListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (SuccessRolesListDialogFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.success_roles_list_dialog_fragment, null, false, bindingComponent);
    }
    public static SuccessRolesListDialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is passed along with the view so the binding built is the one for
     * success_roles_list_dialog_fragment.
     */
    public static SuccessRolesListDialogFragmentBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (SuccessRolesListDialogFragmentBinding)bind(bindingComponent, view, R.layout.success_roles_list_dialog_fragment);
    }
}
