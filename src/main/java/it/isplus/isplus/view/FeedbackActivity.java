/*
 * Reads the feedback text, rejects it if it is blank after trimming, and sends the untrimmed text
 * as the "feedback" field of the server call. The call runs on an IO thread and its result comes
 * back on the main thread. On success the server's message is shown and the screen closes; on
 * failure the error is shown and the user can try again. The layout and toolbar ids are supplied
 * through the two overrides.
 */
package it.isplus.isplus.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.utility.CallableRequestManager;
import it.isplus.isplus.utility.ImageToast;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the user's feedback to the server (com.britevo.clacgest.feedback.insert).
 */
public class FeedbackActivity extends IsplusDrawerLayoutAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText feedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_send_feedback).setOnClickListener(v -> {
            String text = feedback.getText().toString();
            if (SM.isEmpty(text.trim())) {
                feedback.setError(getString(R.string.feedback_empty));
                return;
            }
            // The button stays disabled while the request is out, so repeated taps send no
            // duplicates.
            v.setEnabled(false);
            CXRRequest request = new CXRRequest();
            request.set("feedback", text);
            // fromCallable delays the request until subscribe, and subscribeOn moves it off the
            // main thread.
            Observable.fromCallable(() -> CallableRequestManager.newInstance().launchMethod("com.britevo.clacgest.feedback.insert", request))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        ImageToast.makeSuccessText(this, response.getResultMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    }, error -> {
                        // Only a failure enables the button again; on success the activity
                        // finishes instead.
                        v.setEnabled(true);
                        ImageToast.makeErrorText(this, error.getMessage(), Toast.LENGTH_LONG).show();
                    });
        });
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_feedback;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }
}
