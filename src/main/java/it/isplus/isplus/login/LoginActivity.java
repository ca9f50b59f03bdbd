/*
 * Hosts the login screen: it sets the container layout and, when an action bar exists, its title,
 * then places a new LoginFragment in the fragment container.
 */
package it.isplus.isplus.login;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import it.isplus.isplus.R;
import it.isplus.isplus.login.login.LoginFragment;
import it.isplus.isplus.utility.MyAppCompatActivity;

public class LoginActivity extends MyAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_container);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.label_login));
        }

        FragmentManager fm = getFragmentManager();
        // Each onCreate, recreation included, swaps in a fresh LoginFragment.
        fm.beginTransaction().replace(R.id.fragment_container, new LoginFragment()).commit();
    }


}
