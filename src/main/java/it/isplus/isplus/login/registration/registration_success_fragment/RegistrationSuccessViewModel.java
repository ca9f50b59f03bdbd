/*
 * Builds the rows behind the summary screen. For each non-empty role list it adds one row holding
 * a title string and a chevron drawable, always in the order confirmed, waiting, error. Selecting
 * a row opens a RolesListDialogFragment that shows that row's list. The static binding adapter
 * connects a RecyclerView to these rows through a TextDrawableRightListAdapter. The activity and
 * container given at construction are kept so the dialogs can be shown later.
 */
package it.isplus.isplus.login.registration.registration_success_fragment;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.login.registration.recyclerview_rows.text_drawable_right_row.TextDrawableRightListAdapter;
import it.isplus.isplus.login.registration.recyclerview_rows.text_drawable_right_row.TextDrawableRightRowViewModel;
import it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row.TitleSubtitleRowViewModel;
import it.isplus.isplus.login.registration.roles_list_dialog_fragment.RolesListDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class RegistrationSuccessViewModel extends BaseObservable {

    private Activity mActivity;
    private ViewGroup mContainer;
    private List<TextDrawableRightRowViewModel> mSuccessList = new ArrayList<>();
    private List<TitleSubtitleRowViewModel> mRolesConfirmed;
    private List<TitleSubtitleRowViewModel> mRolesWaiting;
    private List<TitleSubtitleRowViewModel> mRolesError;

    RegistrationSuccessViewModel(
            Activity activity,
            ViewGroup container,
            List<TitleSubtitleRowViewModel> rolesConfirmed,
            List<TitleSubtitleRowViewModel> rolesWaiting,
            List<TitleSubtitleRowViewModel> rolesError) {

        // The lambdas below read fields through this alias; inside a lambda, this refers to the
        // same instance anyway.
        RegistrationSuccessViewModel viewModel = this;

        mActivity = activity;
        mContainer = container;
        mRolesConfirmed = rolesConfirmed;
        mRolesWaiting = rolesWaiting;
        mRolesError = rolesError;

        // Example: with 2 confirmed roles, none waiting and 1 error, mSuccessList holds two rows,
        // confirmed at index 0 and error at index 1. A null list throws here because size() is
        // called directly.
        if (mRolesConfirmed.size() > 0) {
            mSuccessList.add(new TextDrawableRightRowViewModel(
                    mActivity.getString(R.string.title_list_registrati),
                    AppCompatResources.getDrawable(activity, R.drawable.android_ic_chevron_right_black),
                    () -> {
                        // Each selection creates a new dialog. The list is read at tap time, so
                        // roles added later do appear in it, but they never add a row that was
                        // skipped.
                        RolesListDialogFragment newFragment = new RolesListDialogFragment();
                        newFragment.setContainer(viewModel.mContainer);
                        newFragment.setSuccessRolesList(viewModel.mRolesConfirmed);
                        // A null tag means the dialog cannot later be found with
                        // findFragmentByTag.
                        newFragment.show(viewModel.mActivity.getFragmentManager(), null);
                    }));
        }
        if (mRolesWaiting.size() > 0) {
            mSuccessList.add(new TextDrawableRightRowViewModel(
                    mActivity.getString(R.string.title_list_attesa),
                    AppCompatResources.getDrawable(activity, R.drawable.android_ic_chevron_right_black),
                    () -> {
                        RolesListDialogFragment newFragment = new RolesListDialogFragment();
                        newFragment.setContainer(viewModel.mContainer);
                        newFragment.setSuccessRolesList(viewModel.mRolesWaiting);
                        newFragment.show(viewModel.mActivity.getFragmentManager(), null);
                    }));
        }
        if (mRolesError.size() > 0) {
            mSuccessList.add(new TextDrawableRightRowViewModel(
                    mActivity.getString(R.string.title_list_errore),
                    AppCompatResources.getDrawable(activity, R.drawable.android_ic_chevron_right_black),
                    () -> {
                        RolesListDialogFragment newFragment = new RolesListDialogFragment();
                        newFragment.setContainer(viewModel.mContainer);
                        newFragment.setSuccessRolesList(viewModel.mRolesError);
                        newFragment.show(viewModel.mActivity.getFragmentManager(), null);
                    }));
        }
    }

    public ViewGroup getContainer() {
        return mContainer;
    }

    /**
     * Filled only in the constructor and never changed afterwards, so no property-change
     * notification is raised for it.
     */
    @Bindable
    public List<TextDrawableRightRowViewModel> getSuccessList() {
        return mSuccessList;
    }


    @Bindable
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Data binding calls this for a RecyclerView whose layout sets both "adapter" and "activity".
     * Each call installs a new vertical LinearLayoutManager and a new adapter over the given list.
     */
    @BindingAdapter({"adapter", "activity"})
    public static void setAdapter(RecyclerView recyclerView, List<TextDrawableRightRowViewModel> list, Activity activity) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Declares that the RecyclerView's size does not depend on adapter contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new TextDrawableRightListAdapter(list));
    }
}
