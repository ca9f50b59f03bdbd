/*
 * Sends the public username-check call with a caller-built request on a background thread. On the
 * main thread it shows an alert toast for a warning or an error toast for a failure, then passes
 * success and the returned status to the callback. Fields set in doInBackground carry the outcome
 * to onPostExecute.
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

public class CheckPublic extends AsyncTask<Void, Void, Boolean> {
    public interface CheckPublicAsyncTask {
        /**
         * status is the server's status string on success and null on any failure.
         */
        void checkPublicResult(boolean result, String status);
    }

    private Activity mActivity;
    private CXRRequest mRequest;
    private CheckPublicAsyncTask mResult;
    private String mErrorMessage, mWarningMessage, mStatus;

    public CheckPublic(Activity activity, CXRRequest request, CheckPublicAsyncTask result){
        mActivity = activity;
        mRequest = request;
        mResult = result;
    }

    @Override
    protected Boolean doInBackground(Void... strings) {
        try {
            IsApplication isApplication = IsApplication.getInstance();
            ClacXmlRpcAndroid cxr = isApplication.getCXR();
            // If the function is not available, the task fails locally with a not-allowed message
            // and sends no request.
            if (!cxr.isFunctionAvailable("com.britevo.xmlrpc.account.username.check.public")) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                return false;
            }
            CXRResponse res = cxr.execute("com.britevo.xmlrpc.account.username.check.public", mRequest);
            if (res.isSessionNotFoundOrExpired()) {
                mErrorMessage = res.getResultMessage();
                return false;
            } else if(res.isError()) {
                mErrorMessage = res.getResultMessage();
                return false;
            } else if(res.isWarning()) {
                // A warning still counts as success. Its message is shown, and the status is read
                // just as for a clean result.
                mWarningMessage = res.getResultMessage();
                mStatus = res.getString("status");
                return true;
            } else {
                mStatus = res.getString("status");
                return true;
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
        // The callback runs in every case, after the toast, so the caller always learns the
        // outcome.
        mResult.checkPublicResult(response, mStatus);
    }
}
