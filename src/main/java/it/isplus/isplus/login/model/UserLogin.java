/*
 * Runs a user login against the XML-RPC client on a background thread, then stores the outcome in
 * the private "login" preferences and reports it through a callback on the main thread. The
 * constructor opens the preferences; doInBackground drives the client; onPostExecute writes the
 * preferences and calls the callback.
 */
package it.isplus.isplus.login.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.IsApplication;

public class UserLogin extends AsyncTask<Void, Void, Boolean> {

    private String TAG = this.getClass().getName();

    private Activity mActivity;
    private ClacXmlRpcAndroid mCxr;

    private String mEmail;
    private String mPassword;
    private final SharedPreferences sp;

    /**
     * Receives the final login result on the main thread, whether it succeeded or failed.
     */
    public interface UserLoginAsyncTask {
        void userLoginResult(boolean isLoggedIn);
    }

    private UserLoginAsyncTask mUserLoginAsyncTask;

    public UserLogin(Activity activity, ClacXmlRpcAndroid cxr, String email, String password, UserLoginAsyncTask userLoginAsyncTask) {
        mActivity = activity;
        mCxr = cxr;
        mEmail = email;
        mPassword = password;
        mUserLoginAsyncTask = userLoginAsyncTask;
        sp = mActivity.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        try {
            Log.i(TAG, "user: " + mEmail);
            // Logging out first drops any earlier session, so the new instance code and
            // credentials start a fresh login.
            mCxr.logout();

            mCxr.setIstanza(mActivity.getString(R.string.instanceCode));
            mCxr.setUserName(mEmail);
            mCxr.setPassword(mPassword);

            mCxr.login();

            // When the login fails, the session is reset and a handshake follows; the result is
            // read again after it.
            if (!mCxr.isLoggedIn()) {
                mCxr.logout();
                mCxr.handshake();
            }

            return mCxr.isLoggedIn();
        } catch (Exception e) {
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean isLoggedIn) {

        if (isLoggedIn) {
            SharedPreferences.Editor editor = sp.edit();

            // The stored flag comes from the application-wide client, not from the one passed in,
            // and any stored "psw" entry is deleted.
            editor.putBoolean("logged_in", IsApplication.getInstance().getCXR().isLoggedIn());
            editor.putString("user", mEmail);
            editor.remove("psw");
            editor.apply();
        }

        mUserLoginAsyncTask.userLoginResult(isLoggedIn);
    }
}
