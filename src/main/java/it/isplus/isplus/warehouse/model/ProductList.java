/*
 * Fetches the product list from the server in the background and passes one table from the
 * response to a listener. The dialog is optional: it is shown only if given and not already
 * showing. It is dismissed at the start of onPostExecute, before any toast or callback. On failure
 * only an error toast is shown, and the listener is not called.
 */
package it.isplus.isplus.warehouse.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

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

public class ProductList extends AsyncTask<Void, Void, Boolean> {
    private Activity mActivity;
    private CXRRequest mRequest;
    private CXRDataTable mProductList;
    private AsyncTaskResults mResult;
    private ProgressDialog mPd;
    private String mErrorMessage;
    private String mWarningMessage;


    public ProductList(Activity activity, CXRRequest request, ProgressDialog pd, AsyncTaskResults result) {
        mActivity = activity;
        mRequest = request;
        mPd = pd;
        mResult = result;
    }

    @Override
    protected void onPreExecute() {
        // A null dialog is skipped here, but the same reference is still handed to
        // dismissProgressDialog at the end.
        if (mPd != null && !mPd.isShowing()) {
            mPd.show();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean doInBack;
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            String method = "com.britevo.clacgest.articolo.lista";
            if (!cxr.isFunctionAvailable(method)) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                doInBack = false;
            } else {
                CXRResponse productList = cxr.execute(method, mRequest);
                if (productList.isSessionNotFoundOrExpired() || productList.isError()) {
                    mErrorMessage = productList.getResultMessage();
                    doInBack = false;
                } else {
                    if (productList.isWarning()) {
                        mWarningMessage = productList.getResultMessage();
                    }
                    // Only the table named lista_articoli is kept, not the whole response, so the
                    // listener cannot see other blocks or a result code.
                    mProductList = productList.getTable("lista_articoli");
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
        //nasconde la Progressdialog
        MyAppCompatActivity.dismissProgressDialog(mPd);
        if (success) {
            if (!SM.isEmpty(mWarningMessage)) {
                ImageToast.makeAllertText(MyApplication.getContext(), mWarningMessage, Toast.LENGTH_LONG).show();
            }
            mResult.onResultProductList(mProductList);
        } else {
            // The listener is never told about a failure, so the caller's only sign is this toast.
            ImageToast.makeErrorText(MyApplication.getContext(), mErrorMessage, Toast.LENGTH_LONG).show();
        }
    }

    public interface AsyncTaskResults {
        void onResultProductList(CXRDataTable productList);
    }
}
