/*
 * Exposes methods to JavaScript running in a WebView. The page can request fine-location
 * permission and can ask the hosting DisplayObjsActivity to reload. When permission is granted,
 * the page's onPermissionsReceived function is invoked, but only if setWebView was called first.
 * Otherwise the grant is just logged.
 */
package it.isplus.isplus.utility;

import android.Manifest;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tedpark.tedpermission.rx1.TedRxPermission;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;

public class WebViewJSInterface {

    private static final String TAG = "WebViewJSInterface";
    private Context mContext;
    private WebView mWebView;

    public WebViewJSInterface(Context c) {
        mContext = c;
    }

    public void setWebView(WebView webView) {
        mWebView = webView;
    }

    /**
     * The JavascriptInterface annotation makes this method callable from page script. The
     * permission result arrives asynchronously through the subscription.
     */
    @JavascriptInterface
    public void askPermissionsGeo() {
        final WebViewJSInterface wvjsi = this;
        TedRxPermission.with(mContext)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .setDeniedMessage(R.string.permission_denied_geoloc)
                .request()
                .subscribe(tedPermissionResult -> {
                    // Only a grant reaches the page. A denial is logged and the script gets no
                    // callback.
                    if (tedPermissionResult.isGranted())
                        wvjsi.onSuccessPermissionsGeo();
                    else
                        wvjsi.onErrorPermissionsGeo();
                });
    }

    @JavascriptInterface
    public void refreshActivity() {
        Log.d(TAG, "ESEGUO JS refreshActivity");
        // A refresh happens only when the context given to the constructor is a
        // DisplayObjsActivity. For any other context the call only logs.
        if (mContext instanceof DisplayObjsActivity) {
            Log.d(TAG, "ESEGUO JS refreshActivity : loadRefresh");
            ((DisplayObjsActivity) mContext).loadRefresh();
        }
    }

    private void onSuccessPermissionsGeo() {
        Log.d(TAG, "PERMESSO DATO");
        // Without a WebView set, the grant is silently dropped.
        if (mWebView != null)
            mWebView.loadUrl("javascript:onPermissionsReceived()");
    }

    private void onErrorPermissionsGeo() {
        Log.d(TAG, "PERMESSO NEGATO");
    }
}
