/*
 * Base class for helpers that run remote functions through an XML-RPC client for an Activity and
 * turn failures into on-screen messages. Subclasses call request. It checks that the function is
 * available, runs it, and returns the response only on success or warning. In every other case it
 * shows an error toast and returns null. Toasts are posted through runOnUiThread, so request may
 * be called off the main thread.
 */
package it.isplus.isplus.utility;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.home.HomeActivity;

public abstract class RequestManager {

    private Activity activity;
    private ClacXmlRpcAndroid cxr;

    protected RequestManager(Activity activity, ClacXmlRpcAndroid cxr) {
        this.activity = activity;
        this.cxr = cxr;
    }

    /**
     * Returns null when the function is unavailable, the session is missing or expired, or the
     * call reports an error. Callers must check for null before using the result.
     */
    protected CXRResponse request(String functionCode, CXRRequest cxrRequest) {
        if (!cxr.isFunctionAvailable(functionCode)) {
            showError(activity.getString(R.string.method_not_allowed));
            return null;
        } else {
            CXRResponse resp = cxr.execute(functionCode, cxrRequest);
            if (resp.isSessionNotFoundOrExpired() || resp.isError()) {
                // The match on this result code ignores case. It opens the home screen, then still
                // shows the error and returns null like any other failure.
                if (resp.isError() && "KO_PURCHASE_ECOMMERCE_BLOCKED".equalsIgnoreCase(resp.getResultCode())) {
                    Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                    activity.startActivity(intent);
                }

                showError(resp.getResultMessage());
                return null;

            } else {
                // A warning does not block the result. The message is shown and the response is
                // still returned.
                if (resp.isWarning()) {
                    showWarning(resp.getResultMessage());
                }
                return resp;
            }
        }
    }

    private void showWarning(final String errorMessage) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageToast.makeAllertText(activity, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showError(final String errorMessage) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageToast.makeErrorText(activity, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }
}
