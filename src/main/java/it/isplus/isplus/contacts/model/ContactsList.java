/*
 * Loads the contact list from the server's contatto.lista method in the background and passes its
 * "contatti" table to a callback. Unlike the defaults task, it does not configure the progress
 * dialog. It shows the dialog only if one is given and not already visible, and dismisses it
 * before reporting. Failures and expired sessions show an error toast and skip the callback.
 * Warnings show an alert toast before the callback runs.
 */
package it.isplus.isplus.contacts.model;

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

public class ContactsList extends AsyncTask<Void,Void,Boolean> {
    private Activity mActivity;
    private CXRRequest mRequest;
    private ProgressDialog mPd;
    private CXRDataTable mList;
    private ContactsListResult mContactsListResult;
    private String mErrorMessage;
    private String mWarningMessage;

    public ContactsList(Activity activity, CXRRequest request,
                        ProgressDialog pd, ContactsListResult contactslistResult) {
        super();

        this.mActivity = activity;
        this.mRequest = request;
        this.mPd = pd;
        // Starts as an empty table and is replaced only by a successful call.
        this.mList = new CXRDataTable();
        this.mContactsListResult = contactslistResult;
    }

    @Override
    protected void onPreExecute() {
        // A null dialog is allowed, and a dialog that is already visible is not shown a second
        // time.
        if(mPd != null && !mPd.isShowing()) {
            mPd.show();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();

            if(!cxr.isFunctionAvailable("com.britevo.clacgest.contatto.lista")) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                return false;
            }
            CXRResponse response = (CXRResponse)cxr.execute("com.britevo.clacgest.contatto.lista", mRequest);

            // Session expiry and errors both end as failure, with the server's message kept for
            // the error toast.
            if(response.isSessionNotFoundOrExpired() || response.isError()) {
                mErrorMessage = response.getResultMessage();
                return false;
            } else {
                if(response.isWarning()) {
                    mWarningMessage = response.getResultMessage();
                }

                // Only the "contatti" table is taken from the response; the rest of the response
                // is not passed on.
                mList = response.getCXRDataTable("contatti");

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
        // Dismissed first, so the dialog is gone on both outcomes before any toast or callback.
        MyAppCompatActivity.dismissProgressDialog(mPd);

        if(success) {
            if(!SM.isEmpty(mWarningMessage)) {
                ImageToast.makeAllertText(
                        MyApplication.getContext(),
                        mWarningMessage,
                        Toast.LENGTH_LONG
                ).show();
            }

            mContactsListResult.contactList(mList);
        } else {
            ImageToast.makeErrorText(
                    MyApplication.getContext(),
                    mErrorMessage,
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    public interface ContactsListResult {
        void contactList(CXRDataTable contactlist);
    }
}
