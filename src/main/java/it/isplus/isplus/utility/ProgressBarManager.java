/*
 * Swaps a content view and a progress bar so that one shows while the other hides. Where view
 * property animation exists, it fades each one over the system's short animation time; otherwise
 * it just toggles visibility.
 */
package it.isplus.isplus.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ProgressBar;

public class ProgressBarManager {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static void showProgress(final boolean show, Activity activity, final View view, final ProgressBar bar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // The platform's short animation duration is used for both fades so they start and end
            // together.
            int shortAnimTime = activity.getResources().getInteger(android.R.integer.config_shortAnimTime);

            // The final visibility is set before the fade, so with show true the view disappears
            // at once. The end listener applies the same state again once the alpha animation
            // finishes.
            view.setVisibility(show ? View.GONE : View.VISIBLE);
            ViewPropertyAnimator animator = view.animate();
            animator.setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            // This mirrors the view's logic with the states inverted, so exactly one of the two is
            // visible when the animations settle.
            bar.setVisibility(show ? View.VISIBLE : View.GONE);
            bar.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    bar.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            bar.setVisibility(show ? View.VISIBLE : View.GONE);
            view.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
