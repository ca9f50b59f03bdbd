/*
 * Sends the remote restore-password call on a background thread and tells the callback whether a
 * reset mail was sent, with the server's message for the user on success. Outcome fields written
 * in doInBackground are read by onPostExecute on the main thread to choose the toast.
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

public class RestorePassword extends AsyncTask<Void, Void, Boolean> {
    public interface RestorePasswordAsyncTask {
        /**
         * message is the server's text on success and null otherwise. On failure that text is
         * shown as the error toast instead.
         */
        void restorePasswordResult(boolean result, String message);
    }

    private Activity mActivity;
    private CXRRequest mRequest;
    private RestorePasswordAsyncTask mResult;
    private String mErrorMessage, mWarningMessage, mMessage;

    public RestorePassword(Activity activity, CXRRequest request, RestorePasswordAsyncTask result){
        mActivity = activity;
        mRequest = request;
        mResult = result;
    }

    @Override
    protected Boolean doInBackground(Void... strings) {
        try {
            IsApplication isApplication = IsApplication.getInstance();
            ClacXmlRpcAndroid cxr = isApplication.getCXR();
            if (!cxr.isFunctionAvailable("com.britevo.xmlrpc.account.restorepwd")) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                return false;
            }
            CXRResponse res = cxr.execute("com.britevo.xmlrpc.account.restorepwd", mRequest);
            if (res.isSessionNotFoundOrExpired()) {
                mErrorMessage = res.getResultMessage();
                return false;
            } else if(res.isError()) {
                mErrorMessage = res.getResultMessage();
                return false;
            } else if(res.isWarning()) {
                // A warning alone does not decide the result; the mail and update flags below
                // still do.
                mWarningMessage = res.getResultMessage();
            }
            // Success needs both flags true. For example, updated true with mail_sent false fails,
            // and the server's message becomes the error text.
            if(res.getBoolean("mail_sent") && res.getBoolean("updated")) {
                mMessage = res.getString("message_for_user");
                return true;
            } else {
                mErrorMessage = res.getString("message_for_user");
                return false;
            }
        } catch(Exception e) { e.printStackTrace(); }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean response) {
        super.onPostExecute(response);
        if (response) {
            if(!SM.isEmpty(mWarningMessage)) {
                ImageToast.makeAllertText(MyApplication.getContext(), mWarningMessage, Toast.LENGTH_LONG).show();
            }
        } else {
            ImageToast.makeErrorText(MyApplication.getContext(), mErrorMessage, Toast.LENGTH_LONG).show();
        }
        // Only mMessage is passed on, so the callback never sees the error text already shown in
        // the toast.
        mResult.restorePasswordResult(response, mMessage);
    }
}
