/*
 * Shows a screen built from three lists of role rows: confirmed, waiting and error. The caller
 * supplies these lists through the setters before the view is created. onCreateView passes the
 * lists, the activity and the parent container to a new RegistrationSuccessViewModel, and binds a
 * RegistrationSuccessHandler for the login button. The lists are read only when the view is
 * created, so setter calls made later take effect on the next onCreateView.
 */
package it.isplus.isplus.login.registration.registration_success_fragment;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.RegistrationSuccessFragmentBinding;
import it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row.TitleSubtitleRowViewModel;

import java.util.ArrayList;
import java.util.List;

public class RegistrationSuccessFragment extends Fragment {

    /**
     * Each list starts empty, so the view model's size() checks still work when a setter is never
     * called.
     */
    private List<TitleSubtitleRowViewModel> mRolesConfirmed = new ArrayList<>();
    private List<TitleSubtitleRowViewModel> mRolesWaiting = new ArrayList<>();
    private List<TitleSubtitleRowViewModel> mRolesError = new ArrayList<>();

    public RegistrationSuccessFragment() {}

    /**
     * Stores the caller's list reference itself; passing null here would make the view model's
     * size() check throw.
     */
    public void setRolesConfirmed (List<TitleSubtitleRowViewModel> r) {
        mRolesConfirmed = r;
    }

    public void setRolesWaiting (List<TitleSubtitleRowViewModel> r) {
        mRolesWaiting = r;
    }

    public void setRolesError (List<TitleSubtitleRowViewModel> r) {
        mRolesError = r;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept through a rotation, so the values set before it was shown are still here.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        RegistrationSuccessFragmentBinding registrationSuccessFragmentBinding =
                DataBindingUtil.inflate(inflater,
                        R.layout.registration_success_fragment,
                        container,
                        false);
        // A new view model is built on every onCreateView, so its summary rows come from the lists
        // held at that moment. The container is @Nullable here and is passed on unchanged to the
        // dialogs.
        registrationSuccessFragmentBinding.setViewModel(new RegistrationSuccessViewModel(getActivity(), container, mRolesConfirmed, mRolesWaiting, mRolesError));
        registrationSuccessFragmentBinding.setHandler(new RegistrationSuccessHandler(getActivity()));

        return registrationSuccessFragmentBinding.getRoot();
    }
}
