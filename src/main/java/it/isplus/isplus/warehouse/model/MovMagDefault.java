/*
 * Fetches default values for a stock movement from the server in the background. onPreExecute
 * shows the given progress dialog as a non-cancelable spinner. doInBackground checks that the
 * remote method is available and then runs it with the request. onPostExecute toasts any warning
 * or error and hands the response to the listener only on success. The dialog is dismissed at the
 * end in both cases, so the caller does not close it.
 */
package it.isplus.isplus.warehouse.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;

public class MovMagDefault extends AsyncTask<Void, Void, Boolean> {
    private Activity mActivity;
    private CXRRequest mRequest;
    private CXRDataBlock mDefaultMovMag;
    /**
     * Receives the defaults; it is not called at all when the call fails, so the toast is the only
     * sign of failure.
     */
    private AsyncTaskResults mResult;
    private ProgressDialog mPd;
    private String mErrorMessage;
    private String mWarningMessage;

    public MovMagDefault(Activity activity, CXRRequest request, ProgressDialog pd, AsyncTaskResults result) {
        mActivity = activity;
        mRequest = request;
        mPd = pd;
        mResult = result;
    }

    @Override
    protected void onPreExecute() {
        mPd.setTitle(R.string.waiting_title);
        mPd.setMessage(mActivity.getString(R.string.loading));
        mPd.setCancelable(false);
        mPd.setIndeterminate(true);
        mPd.show();
    }


    @Override
    protected Boolean doInBackground(Void... params) {
        boolean doInBack;
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            String method = "com.britevo.clacgest.movmag.getdefault";
            if (!cxr.isFunctionAvailable(method)) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                doInBack = false;
            } else {
                CXRResponse defaultMovMag = cxr.execute(method, mRequest);
                // An expired session is handled like any server error: its result message becomes
                // the error toast text.
                if (defaultMovMag.isSessionNotFoundOrExpired() || defaultMovMag.isError()) {
                    mErrorMessage = defaultMovMag.getResultMessage();
                    doInBack = false;
                } else {
                    if (defaultMovMag.isWarning()) {
                        mWarningMessage = defaultMovMag.getResultMessage();
                    }
                    // The response itself is kept as the result, so the listener receives the
                    // whole data block.
                    mDefaultMovMag = defaultMovMag;
                    doInBack = true;
                }
            }
        } catch (Exception e) {
            // When the remote call itself throws, mErrorMessage is never set, so the error toast
            // is built with a null message.
            e.printStackTrace();
            doInBack = false;
        }
        return doInBack;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        super.onPostExecute(success);
        if (success) {
            if (!SM.isEmpty(mWarningMessage)) {
                ImageToast.makeAllertText(MyApplication.getContext(), mWarningMessage, Toast.LENGTH_LONG).show();
            }
            // The listener runs while the dialog is still up; the dialog is dismissed right after
            // it returns.
            mResult.onResultMovMagDefault(mDefaultMovMag);
        } else {
            ImageToast.makeErrorText(MyApplication.getContext(), mErrorMessage, Toast.LENGTH_LONG).show();
        }
        //nasconde la Progressdialog
        MyAppCompatActivity.dismissProgressDialog(mPd);
    }

    public interface AsyncTaskResults {
        void onResultMovMagDefault(CXRDataBlock xrdResult);
    }
}
