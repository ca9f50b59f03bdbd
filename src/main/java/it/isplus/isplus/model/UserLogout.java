/*
 * Logs the user out of the XML-RPC session behind a blocking progress dialog and reports the
 * outcome. onPreExecute shows the non-cancelable dialog. doInBackground logs out, handshakes
 * again, starts a company-list reload when that function is available, and returns whether the
 * session is no longer logged in. onPostExecute dismisses the dialog and toasts the result. On
 * success it also passes the login preferences to the listener before saving the client state.
 */
package it.isplus.isplus.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.CallableRequestManager;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyAppCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserLogout extends AsyncTask<Void, Void, Boolean> {
    public interface UserLogutAsyncTask{
        void onResultLogout(SharedPreferences sp);
    }

    private Activity mActivity;
    /**
     * The private login preferences file, opened in the constructor so it is ready when the
     * success callback runs.
     */
    private SharedPreferences sp;
    private ProgressDialog pd;
    private UserLogutAsyncTask mLogoutResult;

    public UserLogout(Activity activity, UserLogutAsyncTask logoutResult){
        mActivity =activity;
        mLogoutResult = logoutResult;
        sp =
            mActivity.getSharedPreferences("login",
                Context.MODE_PRIVATE);
    }

    @Override
    protected void onPreExecute() {
        // Created here because onPreExecute runs on the UI thread before doInBackground starts.
        pd = new ProgressDialog(mActivity);

        pd.setTitle(R.string.waiting_title);
        pd.setMessage(mActivity.getString(R.string.logging_out));
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            IsApplication.getInstance().getCXR().logout();
            // Handshaking right after logout gives the client a fresh session, so the
            // function-availability check below runs against it.
            IsApplication.getInstance().getCXR().handshake();

            if (IsApplication
                .getInstance()
                .getCXR()
                .isFunctionAvailable("cxr.azienda.lista")) {
                // The list is fetched on an io thread and applied on the main thread later, so the
                // return value below does not wait for it; a null response, a missing table or an
                // error leaves the stored company list unchanged.
                Observable
                    .fromCallable(() -> {

                        return CallableRequestManager
                            .newInstance()
                            .launchMethod("cxr.azienda.lista", null);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response == null) {
                            return;
                        }

                        CXRDataTable listaAziende =
                            response.getCXRDataTable("lista_aziende");

                        if (listaAziende != null) {
                            IsApplication.getInstance()
                                         .getCXR()
                                         .setAziendaList(listaAziende);
                        }
                    }, error -> {
                    });
            }
            // Success means the client no longer reports a logged-in session; any exception in
            // this block counts as failure.
            return !IsApplication.getInstance().getCXR().isLoggedIn();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        MyAppCompatActivity.dismissWithExceptionHandling(pd);
        if (success){
            Toast.makeText(mActivity, R.string.logout_ok, Toast.LENGTH_LONG)
                 .show();
            mLogoutResult.onResultLogout(sp);
            // Runs after the listener has handled the preferences, persisting the logged-out
            // client.
            IsApplication.getInstance().saveCXR();
        }else{
            Toast.makeText(mActivity, R.string.logout_ko, Toast.LENGTH_LONG)
                 .show();
        }
    }
}
