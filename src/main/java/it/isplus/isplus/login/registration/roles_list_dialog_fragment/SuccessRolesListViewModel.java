/*
 * Read-only variant of the roles view model: it gives data binding a list of title/subtitle rows
 * and the activity, and its binding adapter shows those rows in a vertical RecyclerView.
 */
package it.isplus.isplus.login.registration.roles_list_dialog_fragment;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row.TitleSubtitleListAdapter;
import it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row.TitleSubtitleRowViewModel;

import java.util.ArrayList;
import java.util.List;

public class SuccessRolesListViewModel extends BaseObservable {
    /**
     * The constructor overwrites this empty list with the list it receives, so getRolesList hands
     * back the caller's own list object.
     */
    private List<TitleSubtitleRowViewModel> mRolesList = new ArrayList<>();
    private Activity mActivity;

    SuccessRolesListViewModel(Activity activity, List<TitleSubtitleRowViewModel> rolesList) {
        mActivity = activity;
        mRolesList = rolesList;
    }

    @Bindable
    public List<TitleSubtitleRowViewModel> getRolesList() {
        return mRolesList;
    }

    @Bindable
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Called for a RecyclerView that sets both "adapter" and "activity". On each call it replaces
     * the layout manager and adapter, so a new list value is drawn from scratch.
     */
    @BindingAdapter({"adapter", "activity"})
    public static void setAdapter(RecyclerView recyclerView, List<TitleSubtitleRowViewModel> mRolesList, Activity activity) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new TitleSubtitleListAdapter(mRolesList));
    }
}
