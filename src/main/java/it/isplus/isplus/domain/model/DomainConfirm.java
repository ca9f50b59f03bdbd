/*
 * Asks the XML-RPC backend to confirm a domain on a background thread and reports a success flag
 * to the caller. onPreExecute shows the progress dialog, and doInBackground runs the remote
 * function and records error or warning text in fields. onPostExecute toasts that text and then
 * calls onResultDomainConfirm on success and failure alike.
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

public class DomainConfirm extends AsyncTask<Void, Void, Boolean> {
    private Activity mActivity;

    private ProgressDialog mPd;

    private CXRRequest mRequest;

    private String mErrorMessage;

    private String mWarningMessage;

    // To return response from api
    private AsyncTaskResults mResult;

    public DomainConfirm(Activity activity, CXRRequest requestKeys, ProgressDialog pd, AsyncTaskResults result) {
        this.mActivity = activity;
        this.mRequest = requestKeys;
        this.mPd = pd;
        this.mResult = result;
    }

    @Override
    protected void onPreExecute() {
        // mPd must be non-null, because it is dereferenced here without a check.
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

            String entryPoint = "cxr.domain.confirm";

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

            if (response.isWarning()) {
                mWarningMessage = response.getResultMessage();
            }

            // When the response carries a confirmed value, that value decides the result, so a
            // server false takes the failure path and any warning text goes unshown. If the value
            // is absent or empty, the result is false and the error message is empty.
            if (!SM.isEmpty(response.getString("confirmed"))){
                return response.getBoolean("confirmed");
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
            // The warning toast appears only on success, and either way the callback below
            // receives isSuccess.
            if (!SM.isEmpty(mWarningMessage)) {
                ImageToast.makeAllertText(MyApplication.getContext(), mWarningMessage, 1).show();
            }

        } else // Else result is Fail
        {
            // mErrorMessage is show in case of error
            ImageToast.makeErrorText(MyApplication.getContext(), mErrorMessage, 1).show();
        }

        // Return result in onResultDomainConfirm()
        mResult.onResultDomainConfirm(isSuccess);
    }

}
