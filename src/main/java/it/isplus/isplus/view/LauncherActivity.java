package it.isplus.isplus.view;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ApplicationHomeRouter;
import it.isplus.isplus.utility.MyAppCompatActivity;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Start of the app: opens the client's session off the UI thread, saves the client, then lets
 * the home router pick the first screen.
 */
public class LauncherActivity extends MyAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handshake and the save run on an io thread, off the UI; routing and finish come back
        // on the main thread because both act on this activity.
        Observable.fromCallable(() -> {
                    cxr.handshake();
                    is.saveCXR();
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    ApplicationHomeRouter.exec(this);
                    finish();
                }, error -> {
                    // Either way the launcher finishes; on failure only the toast is left.
                    Log.e("LauncherActivity", "Startup failed", error);
                    Toast.makeText(this, R.string.connection_failed, Toast.LENGTH_LONG).show();
                    finish();
                });
    }
}
