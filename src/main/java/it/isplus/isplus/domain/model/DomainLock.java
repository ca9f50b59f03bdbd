/*
 * Requests a domain lock from the XML-RPC backend on a background thread and reports whether it
 * took effect. doInBackground records error or warning text in fields and derives the flag from
 * the response's locked value. onPostExecute shows the matching toast and then calls
 * onResultDomainLock with the flag, whatever the outcome.
 */
package it.isplus.isplus.domain.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

public class DomainLock extends AsyncTask<Void, Void, Boolean> {
    private Activity mActivity;

    private ProgressDialog mPd;

    private CXRRequest mRequest;

    private String mErrorMessage;

    private String mWarningMessage;

    // To return response from api
    private AsyncTaskResults mResult;

    public DomainLock(Activity activity, CXRRequest requestKeys, ProgressDialog pd, AsyncTaskResults result) {
        this.mActivity = activity;
        this.mRequest = requestKeys;
        this.mPd = pd;
        this.mResult = result;
    }

    @Override
    protected void onPreExecute() {
        // mPd must be non-null. The dialog is configured and shown only if it is not already
        // visible, and this task does not dismiss it in onPostExecute.
        if (!mPd.isShowing()) {
            mPd.setTitle(R.string.waiting_title);
            mPd.setMessage(mActivity.getString(R.string.loading));
            mPd.setCancelable(false);
            mPd.setIndeterminate(true);
            mPd.show();
        }

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            ClacXmlRpcAndroid CXR = IsApplication.getInstance().getCXR();

            String entryPoint = "cxr.domain.lock";

            // An unavailable remote function fails with a localized message, and no call is made.
            if (!CXR.isFunctionAvailable(entryPoint)) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                return false;
            }

            CXRResponse response = CXR.execute(entryPoint, mRequest);

            // Session expiry and server errors both fail with the server's result message.
            if (response.isSessionNotFoundOrExpired() || response.isError()) {
                mErrorMessage = response.getResultMessage();
                return false;
            }

            // A warning is shown only if the locked value below turns out true.
            if (response.isWarning()) {
                mWarningMessage = response.getResultMessage();
            }

            // A present locked value becomes the result, so a server false reaches the error
            // toast. An absent or empty value gives false with an empty message.
            if (!SM.isEmpty(response.getString("locked"))) {
                return response.getBoolean("locked");
            }

            mErrorMessage = "";
            return false;

        } catch (Exception e) {
            // Any exception ends in false without setting mErrorMessage.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        super.onPostExecute(isSuccess);

        // If result is Success
        if (isSuccess) {
            if (!SM.isEmpty(mWarningMessage)) {
                ImageToast.makeAllertText(MyApplication.getContext(), mWarningMessage, 1).show();
            }

        } else // Else result is Fail
        {
            // mErrorMessage is show in case of error
            ImageToast.makeErrorText(MyApplication.getContext(), mErrorMessage, 1).show();
        }

        // The caller is notified on both outcomes, after the toast.
        mResult.onResultDomainLock(isSuccess);
    }

}
