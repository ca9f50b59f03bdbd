/*
 * Runs the remote muovi method for a stock movement in the background and reports the outcome
 * through a callback with the same signature as MovMagInsert's. The flow and state match that
 * task: a non-cancelable spinner before the call, a result code kept even on errors, and a
 * response passed only on success. The dialog is left showing for the listener or caller to close.
 */
package it.isplus.isplus.warehouse.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.IsApplication;

public class MovMagMuovi extends AsyncTask<Void, Void, Boolean> {
    private Activity mActivity;
    private CXRRequest mRequest;
    /**
     * Holds the muovi response despite its name; it stays null unless the call succeeds.
     */
    private CXRDataBlock mMovmagInsert;
    private AsyncTaskResults mResult;
    private ProgressDialog mPd;
    private String mErrorMessage;
    private String mWarningMessage;
    private String mResultCode;

    public MovMagMuovi(Activity activity, CXRRequest request, ProgressDialog pd, AsyncTaskResults result) {
        this.mActivity = activity;
        this.mRequest = request;
        this.mPd = pd;
        this.mResult = result;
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
            final String method = "com.britevo.clacgest.movmag.muovi";
            if (!cxr.isFunctionAvailable(method)) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                doInBack = false;
            } else {
                CXRResponse movmagMuovi = cxr.execute(method, mRequest);
                // Captured before the error check, so the listener also sees the server's code on
                // failures.
                mResultCode = movmagMuovi.getResultCode();

                if (movmagMuovi.isSessionNotFoundOrExpired() || movmagMuovi.isError()) {
                    mErrorMessage = movmagMuovi.getResultMessage();
                    doInBack = false;
                } else {
                    if (movmagMuovi.isWarning()) {
                        mWarningMessage = movmagMuovi.getResultMessage();
                    }
                    mMovmagInsert = movmagMuovi;
                    doInBack = true;
                }
            }
        } catch (Exception e) {
            // An exception gives the listener success false and null for the block and the code.
            e.printStackTrace();
            doInBack = false;
        }
        return doInBack;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        super.onPostExecute(success);
        // This interface declares the same method as MovMagInsert's own interface. A class that
        // implements both therefore has a single onResultInsert serving both tasks and cannot tell
        // them apart by method.
        mResult.onResultInsert(mMovmagInsert, success,
                SM.isEmpty(mErrorMessage) ? mWarningMessage : mErrorMessage, mResultCode);
    }

    public interface AsyncTaskResults {
        void onResultInsert(CXRDataBlock xrdResult, Boolean success, String message, String resultCode);
    }


}
