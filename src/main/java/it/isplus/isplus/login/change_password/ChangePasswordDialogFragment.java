/*
 * Shows the change-password form in a titleless dialog built with data binding. The caller passes
 * the LoginViewModel and a parent container through the setters before the dialog is shown.
 * onCreateDialog then wires up a new ChangePasswordViewModel, which holds this fragment so that it
 * can be dismissed, and a ChangePasswordHandler built from the activity and the LoginViewModel.
 */
package it.isplus.isplus.login.change_password;

import android.app.Dialog;
import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.ChangePasswordDialogFragmentBinding;
import it.isplus.isplus.login.login.LoginViewModel;

public class ChangePasswordDialogFragment extends DialogFragment {

    private LoginViewModel mLoginViewModel;
    private ViewGroup mContainer;

    public void setContainer(ViewGroup container) {
        mContainer = container;
    }

    public void setLoginViewModel(LoginViewModel loginViewModel) {
        mLoginViewModel = loginViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept through a rotation, so the values set before it was shown are still here.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        // While the screen turns the dialog is only hidden: its late dismiss message would remove
        // the kept fragment.
        if (getDialog() != null) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        ChangePasswordDialogFragmentBinding binding = DataBindingUtil
                .inflate(getActivity().getLayoutInflater(), R.layout.change_password_dialog_fragment, mContainer, false);
        binding.setChangePasswordViewModel(new ChangePasswordViewModel(this));
        binding.setHandler(new ChangePasswordHandler(getActivity(), mLoginViewModel));
        // Must come before setContentView, as Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        return dialog;
    }
}
