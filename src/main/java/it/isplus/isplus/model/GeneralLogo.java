/*
 * Fetches the company logo from the XML-RPC backend off the main thread and hands it to a
 * caller-supplied listener. doInBackground checks that the getlogo function is available and asks
 * for the URL only. It records the URL, or an image blob when the URL comes back empty, together
 * with any warning or error text. onPostExecute then runs on the UI thread: on success it shows
 * any warning and calls the listener, and on failure it shows the error toast without calling the
 * listener.
 */
package it.isplus.isplus.model;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

public class GeneralLogo extends AsyncTask<Void, Void, Boolean> {
    public interface GeneralLogoAsyncTask {
        /**
         * mLogoBlob is only filled when logoUrl comes back empty, so implementations should check
         * the URL first and fall back to the blob.
         */
        void onResultGeneralLogo(String logoUrl, CXRDataBlob mLogoBlob);
    }

    private Activity mActivity;
    private String mErrorMessage;
    private String mWarningMessage;
    private GeneralLogoAsyncTask mResult;
    private String mLogoUrl;
    private CXRDataBlob mLogoBlob;


    public GeneralLogo(Activity activity, GeneralLogoAsyncTask result) {
        this.mActivity = activity;
        this.mResult = result;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            ClacXmlRpcAndroid cxr =
                IsApplication.getInstance().getCXR();
            if (cxr.isFunctionAvailable("com.britevo.clacgest.generale.getlogo")) {
                CXRRequest iReq = new CXRRequest();

                // Requesting url_only lets the server answer with a link instead of image bytes
                // when it has one.
                iReq.set("url_only", true);

                CXRResponse iResp =
                    cxr.execute("com.britevo.clacgest.generale.getlogo", iReq, true);

                String rm = iResp.getResultMessage();

                // Session-expired and error replies both fail the task with the server's message;
                // a warning still counts as success and is only shown later on the UI thread.
                if (!(iResp.isSessionNotFoundOrExpired() || iResp.isError())) {
                    if (iResp.isWarning()) {
                        this.mWarningMessage = rm;
                    }

                    this.mLogoUrl = iResp.getString("logo_url");
                    // No URL means the image itself has to be taken from the image field of the
                    // same response.
                    if (SM.isEmpty(this.mLogoUrl)) {
                        this.mLogoBlob = iResp.getCXRDataBlob("image");
                    }
                } else {
                    this.mErrorMessage = rm;
                    return false;
                }
            } else {
                // An unavailable getlogo function is reported as a not-allowed error and ends the
                // task as a failure.
                this.mErrorMessage =
                    this.mActivity.getString(R.string.method_not_allowed);
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            if (!SM.isEmpty(this.mWarningMessage)) {
                ImageToast
                    .makeAllertText(MyApplication.getContext(),
                        this.mWarningMessage, Toast.LENGTH_LONG)
                    .show();
            }

            // The warning toast is shown before the listener runs, so a warning never stops the
            // logo from being delivered.
            this.mResult.onResultGeneralLogo(this.mLogoUrl, this.mLogoBlob);
        } else {
            ImageToast
                .makeErrorText(MyApplication.getContext(), this.mErrorMessage,
                    Toast.LENGTH_LONG)
                .show();
        }
    }
}
