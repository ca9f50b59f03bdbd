/*
 * Sends the remote change-password call with a caller-built request on a background thread. On the
 * main thread it then shows a toast and reports to the callback. The background step records an
 * error or warning message and keeps the response only on success. Those fields are the hand-off
 * that onPostExecute reads.
 */
package it.isplus.isplus.login.model;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

public class ChangePassword extends AsyncTask<Void, Void, Boolean> {
    /**
     * Receives whether the password was both updated and mailed, the password sent in the request,
     * and the server's message for the user, which is null when there was no response.
     */
    public interface ChangePasswordAsyncTask {
        void changePasswordResult(boolean result, String password, String message_for_user);
    }

    private Activity mActivity;
    private CXRRequest mRequest;
    private CXRResponse mResponse;
    private ChangePasswordAsyncTask mResult;
    private String mErrorMessage, mWarningMessage;

    public ChangePassword(Activity activity, CXRRequest request, ChangePasswordAsyncTask result){
        mActivity = activity;
        mRequest = request;
        mResult = result;
    }

    @Override
    protected Boolean doInBackground(Void... strings) {
        try {
            IsApplication isApplication = IsApplication.getInstance();
            ClacXmlRpcAndroid cxr = isApplication.getCXR();
            // If the client does not expose the function, no call is made and a local not-allowed
            // message is reported.
            if (!cxr.isFunctionAvailable("com.britevo.xmlrpc.account.changepwd")) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                return false;
            }
            CXRResponse res = cxr.execute("com.britevo.xmlrpc.account.changepwd", mRequest);
            // An expired session and a plain error are handled alike: only the message is kept,
            // and mResponse stays null.
            if (res.isSessionNotFoundOrExpired()) {
                mErrorMessage = res.getResultMessage();
                return false;
            } else if(res.isError()) {
                mErrorMessage = res.getResultMessage();
                return false;
            } else if(res.isWarning()) {
                mWarningMessage = res.getResultMessage();
                mResponse = res;
                return true;
            } else {
                mResponse = res;
                return true;
            }
        } catch(Exception e) { e.printStackTrace(); }
        // Any exception thrown by the call also ends in false.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean response) {
        super.onPostExecute(response);
        if (response) {
            if(!SM.isEmpty(mWarningMessage)) {
                ImageToast.makeText(MyApplication.getContext(), mWarningMessage, Toast.LENGTH_LONG).show();
            }
        } else {
            ImageToast.makeText(MyApplication.getContext(), mErrorMessage, Toast.LENGTH_LONG).show();
        }

        // mResponse stays null when the request failed
        boolean res = mResponse != null && mResponse.getBoolean("updated") && mResponse.getBoolean("mail_sent") ? true : false;
        // result is not the task's own success value. A successful call still reports false unless
        // both updated and mail_sent are true. The password is read back from the request, so the
        // callback gets it whatever the outcome.
        mResult.changePasswordResult(res, mRequest.getString("password"), mResponse != null ? mResponse.getString("message_for_user") : null);
    }
}
