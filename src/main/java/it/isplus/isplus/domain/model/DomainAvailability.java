/*
 * Runs a domain availability search against the XML-RPC backend off the UI thread and returns the
 * resulting table to a caller. The constructor stores the activity, request, optional progress
 * dialog and callback. onPreExecute shows the dialog, and doInBackground calls the remote function
 * and keeps the table and any message text in fields. onPostExecute, back on the UI thread, reads
 * those fields to dismiss the dialog, show toasts and deliver the table.
 */
package it.isplus.isplus.domain.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;

public class DomainAvailability extends AsyncTask<Void, Void, Boolean> {
    private Activity mActivity;

    private ProgressDialog mPd;

    private CXRRequest mRequest;

    private String mErrorMessage;

    private String mWarningMessage;

    /**
     * Filled from the response's domain_names table only on success; it stays null otherwise.
     */
    private CXRDataTable MDomainNames;

    // To return response from api
    private AsyncTaskResults mResult;

    public DomainAvailability(Activity activity, CXRRequest requestKeys, ProgressDialog pd, AsyncTaskResults result) {
        this.mActivity = activity;
        this.mRequest = requestKeys;
        this.mPd = pd;
        this.mResult = result;
    }

    @Override
    protected void onPreExecute() {
        // A null dialog is tolerated here, and an already-visible dialog is left untouched rather
        // than reconfigured.
        if (mPd!=null && !mPd.isShowing()) {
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

            String entryPoint = "cxr.domain.availability.search";

            // An unavailable remote function fails with a localized message, and no call is made.
            if (!CXR.isFunctionAvailable(entryPoint)) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                return false;
            }

            CXRResponse response = CXR.execute(entryPoint, mRequest);

            // An expired session is handled like an error, using the server's result message as
            // the error text.
            if (response.isSessionNotFoundOrExpired() || response.isError()) {
                mErrorMessage = response.getResultMessage();
                return false;
            }

            // A warning is kept for a later toast, but the call still counts as a success.
            if (response.isWarning()) {
                mWarningMessage = response.getResultMessage();
            }

            MDomainNames = response.getTable("domain_names");
            Log.w("********************", "response: " + response );

            return true;

        } catch (Exception e) {
            // Any exception ends in false without setting mErrorMessage.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        super.onPostExecute(isSuccess);

        // The dialog is dismissed on both outcomes, before any toast appears.
        MyAppCompatActivity.dismissProgressDialog(mPd);



        // If result is Success
        if (isSuccess) {
            // The callback runs only on success; a failure is reported through the error toast
            // alone.
            if (!SM.isEmpty(mWarningMessage)) {
                ImageToast.makeAllertText(MyApplication.getContext(), mWarningMessage, 1).show();
            }

            // Return result in onResultDomainAvailability()
            mResult.onResultDomainAvailability(MDomainNames);

        } else // Else result is Fail
        {
            // mErrorMessage is show in case of error
            ImageToast.makeErrorText(MyApplication.getContext(), mErrorMessage, 1).show();
        }
    }

}
