/*
 * Shows one of two lists in a full-screen dialog: checkable role rows with an add action, or
 * read-only title/subtitle rows. Before the dialog is shown, the caller must call setContainer,
 * setRegistrationViewModel and one of the two list setters on the same instance. Each list setter
 * stores a deferred ConnectBinding step, and onCreateDialog runs it to inflate, bind and install
 * the matching layout. Because the instance is retained, that stored step is still present when
 * the dialog is rebuilt after a rotation.
 */
package it.isplus.isplus.login.registration.roles_list_dialog_fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.RolesListDialogFragmentBinding;
import it.isplus.isplus.databinding.SuccessRolesListDialogFragmentBinding;
import it.isplus.isplus.login.registration.RegistrationViewModel;
import it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row.CheckedTextviewRowViewModel;
import it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row.TitleSubtitleRowViewModel;

import java.util.List;

public class RolesListDialogFragment extends DialogFragment {
    /**
     * Holds the step from whichever list setter ran last; a later setter replaces an earlier one.
     */
    private ConnectBinding mBinding;
    private RegistrationViewModel mRegistrationViewModel;

    /**
     * Used only as the parent that supplies layout parameters during inflation; the false argument
     * keeps the view from being added to it.
     */
    private ViewGroup mContainer;

    public void setContainer(ViewGroup container) {
        mContainer = container;
    }

    public void setRegistrationViewModel(RegistrationViewModel registrationViewModel) {
        mRegistrationViewModel = registrationViewModel;
    }

    public void setRolesList(List<CheckedTextviewRowViewModel> rolesList) {
        // The lambda keeps rolesList but reads mContainer and mRegistrationViewModel only when it
        // runs, so those setters may be called after this one, as long as they run before the
        // dialog is created.
        mBinding = dialog -> {
            RolesListDialogFragmentBinding binding = DataBindingUtil.inflate(
                    getActivity().getLayoutInflater(),
                    R.layout.roles_list_dialog_fragment,
                    mContainer,
                    false);
            RolesListViewModel viewModel = new RolesListViewModel(getActivity(), rolesList);
            binding.setRoleListViewModel(viewModel);
            // The handler gets this fragment so it can dismiss the dialog after passing the
            // checked roles to the registration view model.
            binding.setHandler(new RolesListHandler(this, mRegistrationViewModel));
            dialog.setContentView(binding.getRoot());
        };
    }

    /**
     * Binds no handler, so this layout only displays the rows and passes nothing back to the
     * registration view model.
     */
    public void setSuccessRolesList(List<TitleSubtitleRowViewModel> rolesList) {
        mBinding = dialog -> {
            SuccessRolesListDialogFragmentBinding binding = DataBindingUtil.inflate(
                    getActivity().getLayoutInflater(),
                    R.layout.success_roles_list_dialog_fragment,
                    mContainer,
                    false);
            SuccessRolesListViewModel viewModel = new SuccessRolesListViewModel(getActivity(), rolesList);
            binding.setRoleListViewModel(viewModel);
            dialog.setContentView(binding.getRoot());
        };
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
        // mBinding is null, and this line throws, unless a setter ran first on this instance.
        mBinding.connect(dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the full screen width and height; the checks skip this
        // when no dialog or window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * A deferred step that fills the given Dialog with its bound content view.
     */
    interface ConnectBinding {
        void connect(Dialog dialog);
    }
}
