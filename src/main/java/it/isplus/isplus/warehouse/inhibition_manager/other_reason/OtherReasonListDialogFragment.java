/*
 * Dialog that lists the other reasons, filled in two steps. The caller sets the container, the
 * inhibition view model and the rows, and setList stores a callback. onCreateDialog then runs that
 * callback to inflate the layout, bind a new OtherReasonListViewModel and use it as the dialog
 * content. The instance is retained across configuration changes, and onStart stretches the window
 * to fill the screen.
 */
package it.isplus.isplus.warehouse.inhibition_manager.other_reason;

import android.app.Dialog;
import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.OtherReasonListDialogFragmentBinding;
import it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row.CheckedTextviewRowViewModel;
import it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel;

import java.util.List;

public class OtherReasonListDialogFragment extends DialogFragment {

    /**
     * Used only as the parent for layout parameters when inflating; the view is not attached to
     * it.
     */
    private ViewGroup mContainer;
    private InhibitionViewModel mInhibitionViewModel;
    private ConnectBinding mBinding;

    public void setContainer(final ViewGroup container){
      this.mContainer = container;
    }

   public void setInhibitionViewModel(final InhibitionViewModel inhibitionViewModel) {
        this.mInhibitionViewModel = inhibitionViewModel;
   }

    public void setList(final List<CheckedTextviewRowViewModel> list) {
        // The lambda captures the list but reads mContainer and mInhibitionViewModel only when it
        // runs, so those two setters may come before or after setList, as long as they come before
        // the dialog is created.
        mBinding = dialog -> {
            final OtherReasonListDialogFragmentBinding otherReasonListDialogFragmentBinding =  DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.other_reason_list_dialog_fragment,mContainer,false);
            final OtherReasonListViewModel otherReasonListViewModel = new OtherReasonListViewModel(this,mInhibitionViewModel,list);
            otherReasonListDialogFragmentBinding.setViewModel(otherReasonListViewModel);
            dialog.setContentView(otherReasonListDialogFragmentBinding.getRoot());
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
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
       final Dialog dialog = new Dialog(getActivity());
        // setList must have been called first, since mBinding stays null until then.
        mBinding.connect(dialog);
       return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog()!= null && getDialog().getWindow()!= null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
    interface ConnectBinding{
        void connect(Dialog dialog);
    }

}
