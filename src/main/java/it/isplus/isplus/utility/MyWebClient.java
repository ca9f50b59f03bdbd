package it.isplus.isplus.utility;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows a page's loading progress in the hosting Activity's progress bar.
 */
public class MyWebClient extends WebChromeClient {

    private final Activity mActivity;

    public MyWebClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // setProgress takes 0 to 10000 and newProgress runs 0 to 100, so 45 becomes 4500.
        mActivity.setProgress(newProgress * 100);
    }
}
