/*
 * Exposes the checkable role rows and the activity to data binding. The static binding adapter
 * turns those two bound values into a vertical RecyclerView with one checkable row per role.
 */
package it.isplus.isplus.login.registration.roles_list_dialog_fragment;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row.CheckedTextViewAdapter;
import it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row.CheckedTextviewRowViewModel;

import java.util.ArrayList;
import java.util.List;

public class RolesListViewModel extends BaseObservable {
    /**
     * The constructor replaces this empty list with the caller's list reference, so getRolesList
     * returns that same object, not a copy.
     */
    private List<CheckedTextviewRowViewModel> mRolesList = new ArrayList<>();
    private Activity mActivity;

    RolesListViewModel(Activity activity, List<CheckedTextviewRowViewModel> rolesList) {
        mActivity = activity;
        mRolesList = rolesList;
    }

    @Bindable
    public List<CheckedTextviewRowViewModel> getRolesList() {
        return mRolesList;
    }

    @Bindable
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Runs for a RecyclerView whose layout sets both "adapter" and "activity". Each call builds a
     * new linear layout manager and a new adapter, so the list is rebuilt every time either bound
     * value changes.
     */
    @BindingAdapter({"adapter", "activity"})
    public static void setAdapter(RecyclerView recyclerView, List<CheckedTextviewRowViewModel> mRolesList, Activity activity) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new CheckedTextViewAdapter(mRolesList));
    }
}
