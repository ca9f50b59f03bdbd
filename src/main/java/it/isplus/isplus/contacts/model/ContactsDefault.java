/*
 * Fetches a contact defaults block from the XML-RPC server in the background and hands it to a
 * caller-supplied callback on the UI thread. onPreExecute configures and shows the given progress
 * dialog. doInBackground checks that the method is enabled, runs it, and stores either the
 * response or an error text. onPostExecute shows a warning or an error toast, calls the callback
 * only on success, and then dismisses the dialog. The fromEcommerce flag selects between the
 * e-commerce and the standard getdefault method.
 */
package it.isplus.isplus.contacts.model;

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

public class ContactsDefault extends AsyncTask<Void, Void, Boolean> {
    private Activity mActivity;
    private CXRRequest mRequest;
    private ProgressDialog mPd;
    private ContactsDefaultResult mResult;
    private CXRDataBlock mDefaultMovMag;
    private String mErrorMessage;
    private String mWarningMessage;
    /**
     * Set at construction; the four-argument constructor passes false.
     */
    private boolean fromEcommerce;

    public ContactsDefault(Activity activity, CXRRequest request,
                           ProgressDialog pd, ContactsDefaultResult result) {
        this(activity, request, pd, result, false);
    }

    public ContactsDefault(Activity activity, CXRRequest request,
                           ProgressDialog pd, ContactsDefaultResult result, boolean fromEcommerce) {
        super();

        this.mActivity = activity;
        this.mRequest = request;
        this.mPd = pd;
        this.mResult = result;
        this.fromEcommerce = fromEcommerce;

    }

    public interface ContactsDefaultResult {
        /**
         * Receives the whole response object rather than a sub-block, because doInBackground
         * stores the response itself as the result.
         */
        void contactDefault(CXRDataBlock default_movmag);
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
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();

            // true picks the e-commerce variant of the getdefault method; false picks the standard
            // one.
            String method_name = fromEcommerce ? "com.britevo.clacgest.ecommerce.contatto.getdefault" : "com.britevo.clacgest.contatto.getdefault";
            // Checked before calling, so a user without rights gets the method_not_allowed text
            // and no server call is made.
            if(!cxr.isFunctionAvailable(method_name)) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                return false;
            }

            CXRResponse response = (CXRResponse)cxr.execute(method_name, mRequest);

            // An expired session fails the same way as an error. A warning still counts as
            // success, and its message is kept for a toast.
            if(response.isSessionNotFoundOrExpired() || response.isError()) {
                mErrorMessage = response.getResultMessage();
                return false;
            } else {
                if(response.isWarning()) {
                    mWarningMessage = response.getResultMessage();
                }

                mDefaultMovMag  = response;

                return true;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);

        if(success) {
            if (!SM.isEmpty(mWarningMessage)) {
                ImageToast.makeAllertText(
                        MyApplication.getContext(),
                        mWarningMessage,
                        Toast.LENGTH_LONG
                ).show();
            }

            // The callback runs before the dismissal below, while this task's dialog is still
            // showing.
            mResult.contactDefault(mDefaultMovMag);
        } else {
            ImageToast.makeErrorText(
                    MyApplication.getContext(),
                    mErrorMessage,
                    Toast.LENGTH_LONG
            ).show();
        }

        MyAppCompatActivity.dismissProgressDialog(mPd);
    }
}
