// Stand-in for TedPermission rx1 (com.tedpark.tedpermission.rx1), which is not served here;
// written from the app's callers. request() gives an rx 1 Observable that, on subscription, checks
// the permissions with ContextCompat.checkSelfPermission and, when some are missing, asks Android
// for them through TedPermissionActivity, then emits one TedPermissionResult and completes.
package com.tedpark.tedpermission.rx1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.TedPermissionResult;

import java.util.ArrayList;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

/**
 * The permission list is cloned when request() is called, so a later setPermissions call does not
 * change an Observable already made. Each subscription checks again and asks only for the
 * permissions still missing. The rationale and denied texts are read from the builder when the
 * subscription runs.
 */
public class TedRxPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private String[] permissions = new String[0];
        private String rationaleMessage;
        private String rationaleConfirmText;
        private String deniedMessage;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions != null ? permissions : new String[0];
            return this;
        }

        public Builder setRationaleMessage(int stringRes) {
            rationaleMessage = context.getString(stringRes);
            return this;
        }

        public Builder setRationaleConfirmText(int stringRes) {
            rationaleConfirmText = context.getString(stringRes);
            return this;
        }

        public Builder setDeniedMessage(int stringRes) {
            deniedMessage = context.getString(stringRes);
            return this;
        }

        public Observable<TedPermissionResult> request() {
            final String[] asked = permissions.clone();
            return Observable.create(new Action1<Emitter<TedPermissionResult>>() {
                @Override
                public void call(final Emitter<TedPermissionResult> emitter) {
                    ArrayList<String> missing = new ArrayList<>();
                    for (String permission : asked) {
                        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                            missing.add(permission);
                        }
                    }
                    if (missing.isEmpty()) {
                        emitter.onNext(new TedPermissionResult(null));
                        emitter.onCompleted();
                        return;
                    }
                    TedPermissionActivity.start(context, missing.toArray(new String[0]),
                            rationaleMessage, rationaleConfirmText, deniedMessage,
                            new TedPermissionActivity.Callback() {
                                @Override
                                public void onResult(TedPermissionResult result) {
                                    emitter.onNext(result);
                                    emitter.onCompleted();
                                }
                            });
                }
            }, Emitter.BackpressureMode.BUFFER);
        }
    }
}
