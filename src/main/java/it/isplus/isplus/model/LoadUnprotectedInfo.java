/*
 * Runs the unprotected-info backend call with a caller-built request on a background thread and
 * passes the raw response to a listener. doInBackground checks that the function is available and
 * executes the request. It keeps the response only when it is neither an error nor a session
 * failure, recording warning or error text along the way. onPostExecute shows a warning or error
 * toast and then always calls the listener, which gets null whenever the call failed.
 */
package it.isplus.isplus.model;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

public class LoadUnprotectedInfo extends AsyncTask<Void, Void, Boolean> {
    public interface LoadUnprotectedInfoAsyncTask {
        /**
         * Called on the UI thread after every run; result is null when the task failed, so
         * implementations must check it before reading fields.
         */
        void loadUnprotectedInfoResult(CXRResponse result);
    }

    private CXRRequest mRequest;
    private String mErrorMessage;
    private String mWarningMessage;
    private Context mContext;
    private CXRResponse mResponse;
    private LoadUnprotectedInfoAsyncTask mResult;

    public LoadUnprotectedInfo(Context context, CXRRequest request,
                               LoadUnprotectedInfoAsyncTask result) {
        mContext = context;
        mRequest = request;
        mResult = result;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            ClacXmlRpcAndroid cxr =
                IsApplication.getInstance().getCXR();
            // The function name is split over two literals that join into the same name passed to
            // execute below.
            if (cxr
                .isFunctionAvailable("com.britevo.xmlrpc.istanza.get.unprotected" +
                    ".info")) {
                CXRResponse iResp =
                    cxr.execute(
                        "com.britevo.xmlrpc.istanza.get.unprotected.info",
                        mRequest);

                String rm = iResp.getResultMessage();

                if (!(iResp.isSessionNotFoundOrExpired() ||
                    iResp.isError())) {
                    if (iResp.isWarning()) {
                        mWarningMessage = rm;
                    }

                    // Kept only on success, so any failure path leaves it null for the callback.
                    mResponse = iResp;
                } else {
                    mErrorMessage = rm;
                    return false;
                }
            } else {
                mErrorMessage =
                    mContext.getString(R.string.method_not_allowed);
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        super.onPostExecute(success);
        if (success) {
            if (!SM.isEmpty(mWarningMessage)) {
                ImageToast
                    .makeAllertText(MyApplication.getContext(),
                        mWarningMessage, Toast.LENGTH_LONG)
                    .show();
            }
        } else {
            ImageToast.makeErrorText(MyApplication.getContext(),
                mErrorMessage, Toast.LENGTH_LONG).show();
        }

        // Placed outside the if/else so the listener runs after the error toast as well as after
        // success.
        mResult.loadUnprotectedInfoResult(mResponse);
    }
}
