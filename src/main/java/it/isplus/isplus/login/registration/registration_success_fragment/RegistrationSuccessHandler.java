/*
 * Handles the login action bound from the layout by replacing the fragment in
 * R.id.fragment_container with a new LoginFragment.
 */
package it.isplus.isplus.login.registration.registration_success_fragment;

import android.app.Activity;

import it.isplus.isplus.R;
import it.isplus.isplus.login.login.LoginFragment;

public class RegistrationSuccessHandler {

    private Activity mActivity;

    RegistrationSuccessHandler(Activity activity) {
        mActivity = activity;
    }

    public void onClickLogin() {
        // No addToBackStack call, so back does not return to this screen through this transaction.
        mActivity.getFragmentManager().beginTransaction().replace(R.id.fragment_container, new LoginFragment()).commit();
    }
}
