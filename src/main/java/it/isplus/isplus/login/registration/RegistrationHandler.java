/*
 * Handles public self-registration in steps: verify the email, pick roles, then register. The
 * email check sends the address through CheckPublic. A table of callbacks built in the constructor
 * maps the returned status string to the message, colour and section visibility shown in
 * RegistrationViewModel. When roles have ended, it skips the check and runs the roles-ended
 * callback directly. Registration validates the form, builds a CreatePublic request and, on
 * success, swaps in RegistrationSuccessFragment. Each server call runs on the thread-pool
 * executor, and the form is re-enabled on failure.
 */
package it.isplus.isplus.login.registration;

import android.app.Activity;
import android.os.AsyncTask;

import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.login.login.LoginFragment;
import it.isplus.isplus.login.model.CheckPublic;
import it.isplus.isplus.login.model.CreatePublic;
import it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row.TitleSubtitleRowViewModel;
import it.isplus.isplus.login.registration.registration_success_fragment.RegistrationSuccessFragment;
import it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListDialogFragment;
import it.isplus.isplus.model.LoadUnprotectedInfo;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.validator.EmailValidator;
import it.isplus.isplus.validator.PasswordValidator;

import java.util.HashMap;

public class RegistrationHandler {

    private Activity mActivity;

    /**
     * One callback per email status; each updates the view model captured by the constructor.
     */
    private interface StatusRouter {
        void emailStatusRoute();
    }

    /**
     * Keyed by the exact status strings below; a status with no entry is handled like a failed
     * check.
     */
    private HashMap<String, StatusRouter> mStatusRouter = new HashMap<>();

    private boolean mPublicRolesEnd;

    RegistrationHandler(Activity activity, RegistrationViewModel registrationViewModel, boolean publicRolesEnd) {

        mActivity = activity;
        mPublicRolesEnd = publicRolesEnd;

        // Email already registered: shows a red message. The verify button and the hidden fields
        // are left unchanged, so the form does not advance.
        mStatusRouter.put("EXISTS", () -> {
            String txtVerifyEmail = mActivity.getString(R.string.error_exists_email);
            int txtVerifyEmailColor = R.color.colorRed;

            registrationViewModel.setTxtVerifyEmail(txtVerifyEmail);
            registrationViewModel.setTxtVerifyEmailColor(txtVerifyEmailColor);
        });

        // Email known in another instance: shows an orange warning, but the form still advances,
        // hiding the verify button and revealing the remaining fields.
        mStatusRouter.put("EXISTS_IN_OTHER_ISTANZA", () -> {
            String txtVerifyEmail = mActivity.getString(R.string.error_exists_email_altraistanza);
            int txtVerifyEmailColor = R.color.colorOrange;

            registrationViewModel.setTxtVerifyEmail(txtVerifyEmail);
            registrationViewModel.setTxtVerifyEmailColor(txtVerifyEmailColor);

            registrationViewModel.setShowBtnVerifyEmail(false);
            registrationViewModel.setShowOtherInfo(true);
        });

        // Email free: shows a green confirmation, then the same reveal as the previous status.
        mStatusRouter.put("NOT_EXISTS", () -> {
            String txtVerifyEmail = mActivity.getString(R.string.text_email_ok);
            int txtVerifyEmailColor = R.color.colorGreen;

            registrationViewModel.setTxtVerifyEmail(txtVerifyEmail);
            registrationViewModel.setTxtVerifyEmailColor(txtVerifyEmailColor);

            registrationViewModel.setShowBtnVerifyEmail(false);
            registrationViewModel.setShowOtherInfo(true);
        });

        // Roles have ended: shows a red message and calls LoadUnprotectedInfo with the instance
        // code from resources and fl_send_alert_roles set. Its callback ignores the response and
        // always clears the progress bar, re-enables the fields, hides the verify button and shows
        // the return button.
        mStatusRouter.put("ROLE_ENDS", () -> {
            String txtVerifyEmail = mActivity.getString(R.string.error_roles_end);
            int txtVerifyEmailColor = R.color.colorRed;

            registrationViewModel.setTxtVerifyEmail(txtVerifyEmail);
            registrationViewModel.setTxtVerifyEmailColor(txtVerifyEmailColor);

            CXRRequest cxrRequest = new CXRRequest();
            cxrRequest.set("code_istanza", mActivity.getResources().getString(R.string.instanceCode));
            cxrRequest.set("email", registrationViewModel.getEmail());
            cxrRequest.set("fl_send_alert_roles", true);

            new LoadUnprotectedInfo(mActivity, cxrRequest, cxrResponse -> {
                registrationViewModel.setShowProgressBar(false);
                registrationViewModel.setEnabledField(true);
                registrationViewModel.setShowBtnVerifyEmail(false);
                registrationViewModel.setShowBtnReturn(true);
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });
    }

    /**
     * Validates the email, then either takes the roles-ended route at once or asks the server
     * through CheckPublic. With mPublicRolesEnd set, the progress bar stays on until the
     * LoadUnprotectedInfo callback inside that route clears it.
     */
    public void onClickVerifyEmail(RegistrationViewModel registrationViewModel) {

        if (validateEmail(registrationViewModel, mActivity)) {
            registrationViewModel.setShowProgressBar(true);
            registrationViewModel.setEnabledField(false);

            if (mPublicRolesEnd) {

                mStatusRouter.get("ROLE_ENDS").emailStatusRoute();

            } else {

                CXRRequest cxrRequest = new CXRRequest();
                cxrRequest.set("username", registrationViewModel.getEmail());

                new CheckPublic(mActivity, cxrRequest, (isSuccessful, status) -> {
                    // Needs both a successful call and a mapped status. For example, a successful
                    // reply carrying an unmapped status falls to the else branch, which only
                    // re-enables the form with no message.
                    if (isSuccessful && mStatusRouter.get(status) != null) {
                        // The busy flags are reset before the route runs, so a "ROLE_ENDS" status
                        // from the server shows no progress bar during that route's follow-up
                        // request.
                        registrationViewModel.setShowProgressBar(false);
                        registrationViewModel.setEnabledField(true);
                        mStatusRouter.get(status).emailStatusRoute();
                    } else {
                        registrationViewModel.setShowProgressBar(false);
                        registrationViewModel.setEnabledField(true);
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            registrationViewModel.setShowProgressBar(false);
            registrationViewModel.setEnabledField(true);
        }
    }

    /**
     * Opens the role picker as a dialog, handing it the view model, its container and the
     * available role list.
     */
    public void onClickSelectRole(RegistrationViewModel registrationViewModel) {

        final RolesListDialogFragment rolesListDialogFragment = new RolesListDialogFragment();

        rolesListDialogFragment.setContainer(registrationViewModel.getContainer());
        rolesListDialogFragment.setRegistrationViewModel(registrationViewModel);
        rolesListDialogFragment.setRolesList(registrationViewModel.getRolesList());

        rolesListDialogFragment.show(mActivity.getFragmentManager(), null);
    }

    /**
     * The password is optional. With Password1 empty, only name, surname and roles are checked and
     * no password is sent. Otherwise the checks run in order and stop at the first failure through
     * &&, so an invalid password leaves the name and surname errors unrefreshed.
     */
    public void onClickRegister(RegistrationViewModel registrationViewModel) {
        registrationViewModel.setEnabledField(false);
        registrationViewModel.setShowProgressBar(true);

        if (SM.isEmpty(registrationViewModel.getPassword1())) {
            if (validateName(registrationViewModel, mActivity) && validateSurname(registrationViewModel, mActivity) && validateRoleList(registrationViewModel, mActivity)) {
                successRegister(registrationViewModel);
            } else {
                registrationViewModel.setEnabledField(true);
                registrationViewModel.setShowProgressBar(false);
            }
        } else {
            if (validatePassword1(registrationViewModel, mActivity) && validatePassword2(registrationViewModel, mActivity) && registrationViewModel.getPassword1().equals(registrationViewModel.getPassword2()) && validateName(registrationViewModel, mActivity) && validateSurname(registrationViewModel, mActivity) && validateRoleList(registrationViewModel, mActivity)) {
                successRegister(registrationViewModel);
            } else {
                // Shows the mismatch error only when Password2 is non-empty and valid yet differs
                // from Password1. For example, two different passwords that both pass the
                // validator reach this line, and the error replaces the null that
                // validatePassword2 just set.
                if (!SM.isEmpty(registrationViewModel.getPassword2()) && new PasswordValidator().validate(registrationViewModel.getPassword2()) && !registrationViewModel.getPassword1().equals(registrationViewModel.getPassword2())) {
                    registrationViewModel.setErrorPassword2(mActivity.getString(R.string.error_match));
                }

                registrationViewModel.setEnabledField(true);
                registrationViewModel.setShowProgressBar(false);
            }
        }
    }

    /**
     * Returns to the login screen by replacing the content of the shared fragment container.
     */
    public void onClickReturn() {
        mActivity.getFragmentManager().beginTransaction().replace(R.id.fragment_container, new LoginFragment()).commit();
    }

    /**
     * Builds and sends the CreatePublic request. On success, the server's confirmed, waiting and
     * error role lists are passed to the success screen, which replaces this one in the container.
     */
    private void successRegister(RegistrationViewModel registrationViewModel) {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("username", registrationViewModel.getEmail());
        cxrRequest.set("nome", registrationViewModel.getName());
        cxrRequest.set("cognome", registrationViewModel.getSurname());

        // Sent only when the user typed a password.
        if (!SM.isEmpty(registrationViewModel.getPassword1())) {
            cxrRequest.set("password", registrationViewModel.getPassword1());
        }

        // The language is optional and is sent only when one is selected.
        if (registrationViewModel.getLanguageSelected() != null) {
            cxrRequest.set("code_language", registrationViewModel.getLanguageSelected().getCode());
        }

        // Each selected row contributes its data block as one table row, in the order of the
        // selection list.
        CXRDataTable roles = new CXRDataTable();

        for (TitleSubtitleRowViewModel viewModel : registrationViewModel.getRolesSelected()) {
            roles.addRow(viewModel.getDataBlock());
        }

        cxrRequest.set("roles", roles);
        cxrRequest.set("fl_create_user", true);

        new CreatePublic(mActivity, cxrRequest, (isSuccessful, rolesConfirmed, rolesWaiting, rolesError) -> {
            if (isSuccessful) {
                RegistrationSuccessFragment registrationSuccessFragment = new RegistrationSuccessFragment();
                registrationSuccessFragment.setRolesConfirmed(rolesConfirmed);
                registrationSuccessFragment.setRolesWaiting(rolesWaiting);
                registrationSuccessFragment.setRolesError(rolesError);

                mActivity.getFragmentManager().beginTransaction().replace(R.id.fragment_container, registrationSuccessFragment).commit();
            } else {
                // On failure the form keeps its input and is re-enabled for another try.
                registrationViewModel.setEnabledField(true);
                registrationViewModel.setShowProgressBar(false);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Same two-step email check as the recovery dialog, empty then format; a null error clears the
     * message.
     */
    private static boolean validateEmail(RegistrationViewModel registrationViewModel, Activity activity) {
        EmailValidator emailValidator = new EmailValidator();

        if (SM.isEmpty(registrationViewModel.getEmail())) {
            registrationViewModel.setErrorEmail(activity.getString(R.string.error_field_required));
            return false;
        } else if (!emailValidator.validate(registrationViewModel.getEmail())) {
            registrationViewModel.setErrorEmail(activity.getString(R.string.error_invalid_email));
            return false;
        } else {
            registrationViewModel.setErrorEmail(null);
            return true;
        }
    }

    /**
     * Password1 and Password2 get the same check: required, then PasswordValidator. Whether the
     * two are equal is tested by the caller.
     */
    private static boolean validatePassword1(RegistrationViewModel registrationViewModel, Activity activity) {
        PasswordValidator passwordValidator = new PasswordValidator();

        if (SM.isEmpty(registrationViewModel.getPassword1())) {
            registrationViewModel.setErrorPassword1(activity.getString(R.string.error_field_required));
            return false;
        } else if (!passwordValidator.validate(registrationViewModel.getPassword1())) {
            registrationViewModel.setErrorPassword1(activity.getString(R.string.error_invalid_password));
            return false;
        } else {
            registrationViewModel.setErrorPassword1(null);
            return true;
        }
    }

    private static boolean validatePassword2(RegistrationViewModel registrationViewModel, Activity activity) {
        PasswordValidator passwordValidator = new PasswordValidator();

        if (SM.isEmpty(registrationViewModel.getPassword2())) {
            registrationViewModel.setErrorPassword2(activity.getString(R.string.error_field_required));
            return false;
        } else if (!passwordValidator.validate(registrationViewModel.getPassword2())) {
            registrationViewModel.setErrorPassword2(activity.getString(R.string.error_invalid_password));
            return false;
        } else {
            registrationViewModel.setErrorPassword2(null);
            return true;
        }
    }

    /**
     * Name and surname are only required to be non-empty.
     */
    private static boolean validateName(RegistrationViewModel registrationViewModel, Activity activity) {
        if (SM.isEmpty(registrationViewModel.getName())) {
            registrationViewModel.setErrorName(activity.getString(R.string.error_field_required));
            return false;
        } else {
            registrationViewModel.setErrorName(null);
            return true;
        }
    }

    private static boolean validateSurname(RegistrationViewModel registrationViewModel, Activity activity) {
        if (SM.isEmpty(registrationViewModel.getSurname())) {
            registrationViewModel.setErrorSurname(activity.getString(R.string.error_field_required));
            return false;
        } else {
            registrationViewModel.setErrorSurname(null);
            return true;
        }
    }

    /**
     * Unlike the other validators, this one reports through an error toast rather than a
     * view-model error field. It returns true only when at least one role is selected.
     */
    private static boolean validateRoleList(RegistrationViewModel registrationViewModel, Activity activity) {

        if (registrationViewModel.getRolesSelected().size() <= 0) {
            ImageToast.makeErrorText(activity, activity.getString(R.string.error_role_selected), 1).show();
        }

        if (registrationViewModel.getRolesSelected().size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
