/*
 * View model for the other-reason dialog. It exposes the row list and the dialog fragment to the
 * layout, and the binding adapter fills the RecyclerView with a CheckedTextViewAdapter over that
 * list. onClickAdd collects the labels of the checked rows, hands the list and a comma-separated
 * note back to the inhibition view model, and closes the dialog.
 */
package it.isplus.isplus.warehouse.inhibition_manager.other_reason;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row.CheckedTextViewAdapter;
import it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row.CheckedTextviewRowViewModel;
import it.isplus.isplus.warehouse.inhibition_manager.InhibitionViewModel;

import java.util.ArrayList;
import java.util.List;

public class OtherReasonListViewModel extends BaseObservable {

    private List<CheckedTextviewRowViewModel> mList= new ArrayList<>();
    private OtherReasonListDialogFragment mOtherReasonListDialogFragment;
    private InhibitionViewModel mInhibitionViewModel;
    /**
     * The list is stored as given, not copied, and the adapter is built over that same list.
     */
    OtherReasonListViewModel(final OtherReasonListDialogFragment fragment,final InhibitionViewModel inhibitionViewModel, final List<CheckedTextviewRowViewModel> list){
        this.mOtherReasonListDialogFragment = fragment;
        this.mInhibitionViewModel = inhibitionViewModel;
        this.mList = list;
    }

    @Bindable
    public List<CheckedTextviewRowViewModel> getList() {
         return this.mList;
    }

    @Bindable
    public OtherReasonListDialogFragment getActivity() {
        return this.mOtherReasonListDialogFragment;
    }


    /**
     * Both attributes must be set on the RecyclerView. Each time the binding runs, a new layout
     * manager and a new adapter are installed.
     */
    @BindingAdapter({"adapter","activity"})
    public static void setAdapter(final RecyclerView recyclerView, final List<CheckedTextviewRowViewModel> list, final OtherReasonListDialogFragment otherReasonListDialogFragment){
         recyclerView.setLayoutManager(new LinearLayoutManager(otherReasonListDialogFragment.getActivity()));
         recyclerView.setHasFixedSize(true);
         recyclerView.setAdapter(new CheckedTextViewAdapter(list));
    }

    public void onClickAdd(){
          final List<String> stringList = new ArrayList<>();
          for(CheckedTextviewRowViewModel checkedTextviewRowViewModel : mList){
              // A repeated label is added only once. Example: checked rows labelled A, B, A give
              // [A, B], which toString turns into "[A, B]", and the note becomes "A, B" once the
              // brackets are removed.
              if(!stringList.contains(checkedTextviewRowViewModel.getLabel()) && checkedTextviewRowViewModel.isChecked()) {
                  stringList.add(checkedTextviewRowViewModel.getLabel());
              }
          }
           // The same row list goes back, so the next selectOtherReason opens with the checks as
           // they are now.
           mInhibitionViewModel.setOtherReason(mList);
           mInhibitionViewModel.setNote(stringList.toString().replace("[","").replace("]",""));
           mOtherReasonListDialogFragment.dismiss();
    }
}
