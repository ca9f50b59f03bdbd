// Stand-in for TedPermission (com.gun0912.tedpermission), which is not served here; written from
// the app's callers. The small helper Activity (meant to be declared with a translucent theme)
// that asks Android for runtime permissions: it shows the rationale first when Android says one
// is due, calls requestPermissions, hands the outcome back to the waiting caller, shows the denied
// message when something was refused, and finishes.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * start() files the caller's callback in the static PENDING map under a fresh id and passes that
 * id in the Intent; onCreate reads the id back, and deliver() removes the entry before calling it,
 * so each callback runs at most once. That order matters on the normal path:
 * onRequestPermissionsResult delivers first and only then finishes, so the later onDestroy finds
 * no entry and its fallback result is dropped. onDestroy's own result reaches the caller only when
 * the activity finishes without an answer. A permission counts as denied when neither its grant
 * result nor checkSelfPermission shows it granted.
 */
public class TedPermissionActivity extends Activity {

    /** Receives the outcome of one request. */
    public interface Callback {
        void onResult(TedPermissionResult result);
    }

    public static final int REQUEST_CODE = 0x7ED;
    static final String EXTRA_ID = "ted_permission_id";
    static final String EXTRA_PERMISSIONS = "ted_permission_permissions";
    static final String EXTRA_RATIONALE = "ted_permission_rationale";
    static final String EXTRA_RATIONALE_CONFIRM = "ted_permission_rationale_confirm";
    static final String EXTRA_DENIED = "ted_permission_denied";

    private static final Map<Integer, Callback> PENDING = new HashMap<>();
    private static int nextId = 1;

    private int id;
    private String[] permissions;

    /** Starts the helper for the given permissions; the callback is called once, on the main thread. */
    public static void start(Context context, String[] permissions, String rationaleMessage,
                             String rationaleConfirmText, String deniedMessage, Callback callback) {
        int id;
        synchronized (PENDING) {
            id = nextId++;
            PENDING.put(id, callback);
        }
        Intent intent = new Intent(context, TedPermissionActivity.class)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_RATIONALE, rationaleMessage)
                .putExtra(EXTRA_RATIONALE_CONFIRM, rationaleConfirmText)
                .putExtra(EXTRA_DENIED, deniedMessage);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null) {
            permissions = new String[0];
        }
        if (savedInstanceState != null) {
            // recreated while Android's dialog was up: its answer still comes to this activity
            return;
        }
        String rationale = getIntent().getStringExtra(EXTRA_RATIONALE);
        if (rationale != null && rationaleDue()) {
            String confirm = getIntent().getStringExtra(EXTRA_RATIONALE_CONFIRM);
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(confirm != null ? confirm : getString(android.R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    askAndroid();
                                }
                            })
                    .show();
        } else {
            askAndroid();
        }
    }

    private boolean rationaleDue() {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    private void askAndroid() {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, asked, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean grantedNow = grantResults != null && i < grantResults.length
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!grantedNow && ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        deliver(new TedPermissionResult(denied));

        String deniedMessage = getIntent().getStringExtra(EXTRA_DENIED);
        if (!denied.isEmpty() && deniedMessage != null) {
            new AlertDialog.Builder(this)
                    .setMessage(deniedMessage)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // left without an answer (for example with Back): whatever is not granted counts as denied
        if (isFinishing()) {
            ArrayList<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            deliver(new TedPermissionResult(denied));
        }
        super.onDestroy();
    }

    private void deliver(TedPermissionResult result) {
        Callback callback;
        synchronized (PENDING) {
            callback = PENDING.remove(id);
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
