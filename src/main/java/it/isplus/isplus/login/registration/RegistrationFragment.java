/*
 * Inflates the registration layout, builds a RegistrationViewModel and a RegistrationHandler for
 * it, and binds both. The server info and the roles-ended flag are read only inside onCreateView,
 * so their setters must be called before the view is created. If they are not, the view model gets
 * null info and the handler sees false.
 */
package it.isplus.isplus.login.registration;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.RegistrationFragmentBinding;

public class RegistrationFragment extends Fragment {

    private CXRResponse mUnprotectedInfo;
    /**
     * Passed to the handler, which then skips the server email check and goes straight to the
     * roles-ended path.
     */
    private boolean mPublicRolesEnd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        final RegistrationFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.registration_fragment, container, false);
        final RegistrationViewModel registrationViewModel = new RegistrationViewModel(getActivity(), container, mUnprotectedInfo);

        binding.setRegistrationViewModel(registrationViewModel);
        binding.setHandler(new RegistrationHandler(getActivity(), registrationViewModel, mPublicRolesEnd));

        return binding.getRoot();
    }

    public void setUnprotectedInfo(CXRResponse unprotectedInfo) {
        mUnprotectedInfo = unprotectedInfo;
    }

    public void setPublicRolesEnd(boolean publicRolesEnd) {
        mPublicRolesEnd = publicRolesEnd;
    }
}
