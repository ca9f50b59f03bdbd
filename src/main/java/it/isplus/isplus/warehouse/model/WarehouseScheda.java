/*
 * Fetches one warehouse record from the server over XML-RPC as an AsyncTask and reports back
 * through a callback. onPreExecute runs on the UI thread and sets up the progress dialog.
 * doInBackground then checks that the server exposes the getscheda function, calls it with the
 * caller's request, and keeps the result code, any error or warning text and the returned
 * "obj_magazzino" block in fields. onPostExecute reads those fields on the UI thread and passes
 * them to AsyncTaskResults in a single call.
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

public class WarehouseScheda extends AsyncTask<Void, Void, Boolean> {
    private ProgressDialog mPd;
    private Activity mActivity;
    private String mErrorMessage;
    private String mWarningMessage;
    private String mResultCode;
    private CXRDataBlock mWarehouseScheda;
    private AsyncTaskResults mResult;
    private CXRRequest mRequest;

    public WarehouseScheda(Activity activity, CXRRequest request, ProgressDialog pd, AsyncTaskResults result) {
        mActivity = activity;
        mRequest = request;
        mPd = pd;
        mResult = result;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is set up and shown only when it is not already visible, so a dialog that
        // another step has already shown keeps its current title and message.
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
            // check to see if the server exposes the getscheda method
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            // Checking availability first gives the caller a localized "method not allowed"
            // message instead of a failed remote call.
            if (!cxr.isFunctionAvailable("com.britevo.clacgest.magazzino.getscheda")) {
                // if not let the caller know the method is not allowed
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                return false;
            }

            // execute the getscheda request
            CXRResponse response = cxr.execute("com.britevo.clacgest.magazzino.getscheda", mRequest);

            // The result code is stored before the error check, so the callback receives it on
            // failure as well as on success.
            mResultCode = response.getResultCode();
            // check to see if we have a session expired or error
            if (response.isSessionNotFoundOrExpired() || response.isError()) {
                // if yes pass the server message to the caller
                mErrorMessage = response.getResultMessage();
                return false;
            }

            // Warning message
            if (response.isWarning()) {
                // A warning does not fail the task: the data block is still read and the task
                // returns true with the warning text kept for the callback.
                mWarningMessage = response.getResultMessage();
            }


            mWarehouseScheda = response.getCXRDataBlock("obj_magazzino");
        } catch (Exception e) {
            // Any exception returns false without setting an error message, so the callback then
            // gets the warning text (if one was stored) or null.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // The error message wins over the warning, and the warning is passed only when the error
        // message counts as empty; for example, a null error and a warning "W" deliver "W".
        mResult.onResultWarehouseScheda(mWarehouseScheda, aBoolean, SM.isEmpty(mErrorMessage) ? mWarningMessage : mErrorMessage, mResultCode);
    }


    /**
     * Called once from onPostExecute on the UI thread; warehouseScheda stays null whenever the
     * task failed before the data block was read.
     */
    public interface AsyncTaskResults {
        void onResultWarehouseScheda(CXRDataBlock warehouseScheda, Boolean result, String message, String code);
    }

}
