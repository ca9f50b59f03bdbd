/*
 * Sends the public account-create call and turns the three role tables in the response (confirmed,
 * waiting, error) into row view models for the registration screens. doInBackground fills the
 * lists and the error or warning text. onPostExecute shows a toast, then hands the lists and the
 * success flag to the callback.
 */
package it.isplus.isplus.login.model;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row.TitleSubtitleRowViewModel;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class CreatePublic extends AsyncTask<Void, Void, Boolean> {
    public interface CreatePublicAsyncTask {
        /**
         * The three lists are never null. When the call fails before any table is read, they are
         * empty.
         */
        void createPublicResult(boolean result,
                                List<TitleSubtitleRowViewModel> rolesConfirmed,
                                List<TitleSubtitleRowViewModel> rolesWaiting,
                                List<TitleSubtitleRowViewModel> rolesError);
    }

    private Activity mActivity;
    private CXRRequest mRequest;
    /**
     * The lists are created with the task and only appended to, so each instance runs once;
     * AsyncTask itself refuses a second execute.
     */
    private List<TitleSubtitleRowViewModel> mRolesConfirmed = new ArrayList<>();
    private List<TitleSubtitleRowViewModel> mRolesWaiting = new ArrayList<>();
    private List<TitleSubtitleRowViewModel> mRolesError = new ArrayList<>();
    private CreatePublicAsyncTask mResult;
    private String mErrorMessage, mWarningMessage;

    public CreatePublic(Activity activity, CXRRequest request, CreatePublicAsyncTask result){
        mActivity = activity;
        mRequest = request;
        mResult = result;
    }

    @Override
    protected Boolean doInBackground(Void... strings) {
        try {
            IsApplication isApplication = IsApplication.getInstance();
            ClacXmlRpcAndroid cxr = isApplication.getCXR();
            if (!cxr.isFunctionAvailable("com.britevo.xmlrpc.account.create.public")) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                return false;
            }
            CXRResponse res = cxr.execute("com.britevo.xmlrpc.account.create.public", mRequest);
            if (res.isSessionNotFoundOrExpired()) {
                mErrorMessage = res.getResultMessage();
                return false;
            } else if(res.isError()) {
                mErrorMessage = res.getResultMessage();
                return false;
            } else if(res.isWarning()) {
                // A warning does not stop the flow. Its text is kept for an alert toast, and the
                // role tables are still read.
                mWarningMessage = res.getResultMessage();
            }
            // Each table is optional, and a missing one leaves its list empty. For a table with 3
            // rows, rows 0 to 2 each become one TitleSubtitleRowViewModel, in server order.
            if(res.getCXRDataTable("roles_confirmed") != null) {
                for(int i = 0; i < res.getCXRDataTable("roles_confirmed").getNumRows(); ++i) {
                    mRolesConfirmed.add(new TitleSubtitleRowViewModel(res.getCXRDataTable("roles_confirmed").getRow(i)));
                }
            }
            if(res.getCXRDataTable("roles_waiting") != null) {
                for(int i = 0; i < res.getCXRDataTable("roles_waiting").getNumRows(); ++i) {
                    mRolesWaiting.add(new TitleSubtitleRowViewModel(res.getCXRDataTable("roles_waiting").getRow(i)));
                }
            }
            if(res.getCXRDataTable("roles_error") != null) {
                for(int i = 0; i < res.getCXRDataTable("roles_error").getNumRows(); ++i) {
                    mRolesError.add(new TitleSubtitleRowViewModel(res.getCXRDataTable("roles_error").getRow(i)));
                }
            }
            // Success does not depend on any table being present. A response with none reports
            // true with three empty lists.
            return true;
        } catch(Exception e) { e.printStackTrace(); }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean response) {
        super.onPostExecute(response);
        if (response) {
            if(!SM.isEmpty(mWarningMessage)) {
                ImageToast.makeAllertText(MyApplication.getContext(), mWarningMessage, Toast.LENGTH_LONG).show();
            }
        } else {
            ImageToast.makeErrorText(MyApplication.getContext(), mErrorMessage, Toast.LENGTH_LONG).show();
        }
        // The callback runs after the toast, whatever the result.
        mResult.createPublicResult(response, mRolesConfirmed, mRolesWaiting, mRolesError);
    }
}
