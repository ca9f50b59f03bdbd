/*
 * Loads a stock movement through the getscheda remote method in the background and wraps the
 * response in a MovMag for the listener. The dialog is configured and shown only if it is not
 * already showing, so a dialog that is already open is reused as it is. Warnings and errors are
 * toasted in onPostExecute, and the listener is called only on success. The dialog is dismissed
 * afterwards in either case.
 */
package it.isplus.isplus.warehouse.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.warehouse.model.data.MovMag;

public class MovMagScheda extends AsyncTask<Void, Void, Boolean> {
    private Activity mActivity;
    private CXRRequest mRequest;
    private MovMag mMovMagScheda;
    private AsyncTaskResults mResult;
    private ProgressDialog mPd;
    private String mErrorMessage;
    private String mWarningMessage;
    

    public MovMagScheda(Activity activity, CXRRequest request, ProgressDialog pd, AsyncTaskResults result) {
        mActivity = activity;
        mRequest = request;
        mPd = pd;
        mResult = result;
    }

    @Override
    protected void onPreExecute() {
        // Skipping setup when the dialog is already showing keeps whatever title and message it
        // currently has.
        if(!mPd.isShowing()) {
            mPd.setTitle(R.string.waiting_title);
            mPd.setMessage(mActivity.getString(R.string.loading));
            mPd.setCancelable(false);
            mPd.setIndeterminate(true);
            mPd.show();
        }
    }


    @Override
    protected Boolean doInBackground(Void... params) {
        boolean doInBack;
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            String method = "com.britevo.clacgest.movmag.getscheda";
            if (!cxr.isFunctionAvailable(method)) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                doInBack = false;
            } else {
                CXRResponse movMagScheda = cxr.execute(method, mRequest);
                if (movMagScheda.isSessionNotFoundOrExpired() || movMagScheda.isError()) {
                    mErrorMessage = movMagScheda.getResultMessage();
                    doInBack = false;
                } else {
                    if (movMagScheda.isWarning()) {
                        mWarningMessage = movMagScheda.getResultMessage();
                    }
                    // Building the MovMag happens inside the try on the background thread. A
                    // failure while converting counts as an error and leaves mErrorMessage unset.
                    mMovMagScheda = new MovMag(movMagScheda);
                    doInBack = true;
                }
            }
        } catch (Exception e) {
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
            // The listener runs before the dialog is dismissed, and the dialog is closed right
            // after it returns.
            mResult.onResultMovMagGetScheda(mMovMagScheda);
        } else {
            // The error toast uses mErrorMessage, which is null when an exception cut the call
            // short.
            ImageToast.makeErrorText(MyApplication.getContext(), mErrorMessage, Toast.LENGTH_LONG).show();
        }
        //nasconde la Progressdialog
        MyAppCompatActivity.dismissProgressDialog(mPd);
    }

    public interface AsyncTaskResults {
        void onResultMovMagGetScheda(MovMag movMag);
    }
}
