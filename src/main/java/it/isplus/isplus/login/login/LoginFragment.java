/*
 * Inflates the login layout through data binding and attaches a new LoginViewModel and a
 * LoginHandler built on the application's shared client, so the layout's fields and buttons talk
 * to them directly.
 */
package it.isplus.isplus.login.login;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.LoginFragmentBinding;
import it.isplus.isplus.utility.IsApplication;

public class LoginFragment extends Fragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        LoginFragmentBinding loginFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.login_fragment, container, false);
        // The parent container is kept in the view model so dialogs opened later from the handler
        // can reuse it.
        loginFragmentBinding.setLoginViewModel(new LoginViewModel(getActivity(), container));
        loginFragmentBinding.setHandler(new LoginHandler(getActivity(), IsApplication.getInstance().getCXR()));
        return loginFragmentBinding.getRoot();
    }
}
