/*
 * Inserts a stock movement on the server in the background and reports the outcome to a listener.
 * Before the call, the dialog is set up as a non-cancelable spinner. Unlike MovMagDefault, this
 * task shows no toasts and never dismisses the dialog, so it stays showing until the listener or
 * caller closes it. The listener is called on failure too, with success false.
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

/**
 * Esegue il metodo della XmlRpc insert della classe MovMag
 */

public class MovMagInsert extends AsyncTask<Void, Void, Boolean> {
    private Activity mActivity;
    private CXRRequest mRequest;
    private CXRDataBlock mMovmagInsert;
    private AsyncTaskResults mResult;
    private ProgressDialog mPd;
    private String mErrorMessage;
    private String mWarningMessage;
    private String mResultCode;

    public MovMagInsert(Activity activity, CXRRequest request, ProgressDialog pd, AsyncTaskResults result) {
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
            String method = "com.britevo.clacgest.movmag.insert";
            if (!cxr.isFunctionAvailable(method)) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                doInBack = false;
            } else {
                CXRResponse movmagInsert = cxr.execute("com.britevo.clacgest.movmag.insert", mRequest);
                // Read before the error check, so the server's code reaches the listener on errors
                // as well. It stays null if the method is unavailable or the call throws.
                mResultCode = movmagInsert.getResultCode();

                if (movmagInsert.isSessionNotFoundOrExpired() || movmagInsert.isError()) {
                    mErrorMessage = movmagInsert.getResultMessage();
                    doInBack = false;
                } else {
                    if (movmagInsert.isWarning()) {
                        mWarningMessage = movmagInsert.getResultMessage();
                    }
                    // Set only on success, so the listener gets a null block whenever success is
                    // false.
                    mMovmagInsert = movmagInsert;
                    doInBack = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After an exception the listener is still called, with success false, a null block, a
            // null result code and usually a null message.
            doInBack = false;
        }
        return doInBack;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        super.onPostExecute(success);
        // The message is the error if there is one, otherwise the warning, otherwise null. For
        // example, a success that carries a warning gives true plus the warning text, and a plain
        // success gives true plus null.
        mResult.onResultInsert(mMovmagInsert, success,
                SM.isEmpty(mErrorMessage) ? mWarningMessage : mErrorMessage, mResultCode);
    }

    public interface AsyncTaskResults {
        void onResultInsert(CXRDataBlock xrdResult, Boolean success, String message, String resultCode);
    }


}
