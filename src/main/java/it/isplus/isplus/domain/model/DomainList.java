/*
 * Fetches the domain list from the XML-RPC backend in the background and hands the resulting table
 * to the caller's onResultDomainList. The request decides whether a blocking progress dialog
 * appears, and doInBackground picks one of two remote functions and stores the table and message
 * text in fields. onPostExecute dismisses the dialog, toasts any warning or error, and delivers
 * the table only on success.
 */
package it.isplus.isplus.domain.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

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

public class DomainList extends AsyncTask<Void, Void, Boolean> {
    private Activity mActivity;

    private ProgressDialog mPd;

    private CXRRequest mRequest;

    private String mErrorMessage;

    private String mWarningMessage;

    /**
     * Set from the lista_domini table only when the call succeeds.
     */
    private CXRDataTable mDomain;

    // To return response from api
    private AsyncTaskResults mResult;

    public DomainList(Activity activity, CXRRequest requestKeys, ProgressDialog pd, AsyncTaskResults result) {
        this.mActivity = activity;
        this.mRequest = requestKeys;
        this.mPd = pd;
        this.mResult = result;
    }

    @Override
    protected void onPreExecute() {
        // mPd must be non-null. The dialog appears only for requests without a filter key, so
        // filtered lookups run without blocking the screen.
        if (!mPd.isShowing() && mRequest.get("filter")==null) {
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

            String entryPoint = "cxr.domain.list";
            // Fallback: only the user's own domains
            String entryPointUser = "cxr.domain.mine.list";

            // If the full list function is unavailable, the task falls back to the user's own
            // list; for example, with only cxr.domain.mine.list available, that function is the
            // one called.
            if (!CXR.isFunctionAvailable(entryPoint)) {
                entryPoint = entryPointUser;
            }

            // This re-checks whichever entry point was chosen, so the task fails with a localized
            // message only when neither function is available.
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

            // A warning is kept for a toast, but the call still succeeds.
            if (response.isWarning()) {
                mWarningMessage = response.getResultMessage();
            }

            mDomain = response.getTable("lista_domini");

            return true;

        } catch (Exception e) {
            // Any exception ends in false with no error message set.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        super.onPostExecute(isSuccess);

        // This runs on both outcomes, including filtered requests for which onPreExecute did not
        // show the dialog.
        MyAppCompatActivity.dismissProgressDialog(mPd);

        // If result is Success
        if (isSuccess) {
            // On failure the callback is not called; only the error toast reports it.
            if (!SM.isEmpty(mWarningMessage)) {
                ImageToast.makeAllertText(MyApplication.getContext(), mWarningMessage, 1).show();
            }

            // Return result in onResultDomainList()
            mResult.onResultDomainList(mDomain);

        } else // Else result is Fail
        {
            // mErrorMessage is show in case of error
            ImageToast.makeErrorText(MyApplication.getContext(), mErrorMessage, 1).show();
        }
    }

}
