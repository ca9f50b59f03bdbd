/*
 * Click handler bound into the checkable roles layout: on add, it hands the view model's current
 * role list to the registration view model and then dismisses the dialog that created it.
 */
package it.isplus.isplus.login.registration.roles_list_dialog_fragment;

import it.isplus.isplus.login.registration.RegistrationViewModel;

public class RolesListHandler {
    private RegistrationViewModel mRegistrationViewModel;
    private RolesListDialogFragment mDialog;

    RolesListHandler(RolesListDialogFragment dialog, RegistrationViewModel registrationViewModel) {
        mDialog = dialog;
        mRegistrationViewModel = registrationViewModel;
    }

    public void onClickAddRoles(RolesListViewModel viewModel) {
        mRegistrationViewModel.setRolesList(viewModel.getRolesList());
        mDialog.dismiss();
    }
}
