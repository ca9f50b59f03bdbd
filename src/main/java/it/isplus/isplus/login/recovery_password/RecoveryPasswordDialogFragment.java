/*
 * Shows the password-recovery screen as a title-less dialog whose layout is bound to a recovery
 * view model and a handler. The caller must call setContainer and setLoginViewModel before the
 * dialog is created. The fragment is retained across rotation, so those values survive without
 * being set again.
 */
package it.isplus.isplus.login.recovery_password;

import android.app.Dialog;
import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.RecoveryPasswordDialogFragmentBinding;
import it.isplus.isplus.login.login.LoginViewModel;

public class RecoveryPasswordDialogFragment extends DialogFragment {

    /**
     * Passed to the handler; it is set from outside and is not rebuilt.
     */
    private LoginViewModel mLoginViewModel;
    /**
     * Only supplies layout parameters for inflating; the view is not attached to it.
     */
    private ViewGroup mContainer;

    public void setContainer(ViewGroup container) {
        mContainer = container;
    }

    public void setLoginViewModel(LoginViewModel containerViewModel) {
        mLoginViewModel = containerViewModel;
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

        // A new dialog and binding are built on every call, each time with a fresh view model tied
        // to this fragment.
        final Dialog dialog = new Dialog(getActivity());

        final RecoveryPasswordDialogFragmentBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.recovery_password_dialog_fragment, mContainer, false);
        binding.setRecoveryPasswordViewModel(new RecoveryPasswordViewModel(this));
        binding.setHandler(new RecoveryPasswordHandler(getActivity(), mLoginViewModel));

        // The title feature has to be requested before setContentView, or the window refuses the
        // change.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());

        return dialog;
    }
}
