/*
 * Chooses the app's start screen by probing which backend functions the shared client from
 * IsApplication reports as available. The checks run in a fixed priority: first the follownews
 * trio, then the ecommerce article trio. After those, and only when the hasLogin boolean resource
 * is true, comes the full set of thirteen movmag functions. When the movmag set is incomplete, the
 * client is reset and the whole probe is repeated once at level 0; a second miss leads to the
 * login screen. The two getHomeIntent overloads make the same decision for an Activity or a plain
 * Context, and exec starts the result as a fresh task.
 */
package it.isplus.isplus.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.login.LoginActivity;
import it.isplus.isplus.view.news_hashtag.FollownewsHomeActivity;
import it.isplus.isplus.warehouse.home.WarehouseHomeActivity;

public final class ApplicationHomeRouter {

    /**
     * Starts at level 1, so one retry after a client reset is allowed before falling back to
     * login.
     */
    public static void exec(Activity currentActivity) {
        Intent homeIntent = getHomeIntent(currentActivity, 1);
        if (homeIntent != null) {
            // NEW_TASK with CLEAR_TASK discards the current back stack, so the chosen screen
            // becomes the root and Back cannot return to the calling activity.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            currentActivity.startActivity(homeIntent);
        } else {
            // Reached when no rule matched and hasLogin is false; nothing is started and the
            // current activity stays.
            Log.d("HOMEROUTE","No destintation");
        }
    }

    /**
     * Returns the intent for the first matching rule, or null. Level works as a retry counter. At
     * level 1, an incomplete movmag set resets the client and the method calls itself with 0. At
     * level 0 the same miss yields LoginActivity, so the recursion goes at most one level deep.
     */
    public static Intent getHomeIntent(Activity activity, int level) {
        Log.d("ApplicationHomeRouter", "GetHomeIntent with activity : " + level);
        ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
        Intent redirectIntent = null;
        // Each trio needs all three functions; a partial set falls through to the next rule.
        if (cxr.isFunctionAvailable("cxr.follownews.getdefault") && cxr.isFunctionAvailable("cxr.follownews.lista") && cxr.isFunctionAvailable("cxr.follownews.getscheda")) {
            // The intent is built on the application context rather than on the activity itself.
            redirectIntent = new Intent(activity.getApplicationContext(), FollownewsHomeActivity.class);
        }
        else if (cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.getdefault") && cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.lista") && cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.getscheda")) {
            redirectIntent = new Intent(activity.getApplicationContext(), HomeActivity.class);
        }
        else if (activity.getResources().getBoolean(R.bool.hasLogin)) {
            // All thirteen functions must be available; missing even one takes the reset path.
            if (cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getdefault") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.lista") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getscheda") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.muovi") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.insert") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.update") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.getdefault") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.associa") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.getscheda") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.lista") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.delete") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.insert") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.update")) {
                redirectIntent = new Intent(activity.getApplicationContext(), WarehouseHomeActivity.class);
            } else {
                // After the reset, the retry calls getCXR again, so it probes whatever client
                // IsApplication returns at that point.
                IsApplication.getInstance().resetCXR();
                if (level > 0) {
                    // Example: at level 1 with movmag.insert missing, the client is reset and the
                    // probe retried at 0; if the function is still missing there, the result is
                    // LoginActivity.
                    redirectIntent = getHomeIntent(activity, 0);
                } else {
                    redirectIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                }
            }
        }
        else if (activity.getResources().getBoolean(R.bool.hasLogin)) {
            IsApplication.getInstance().resetCXR();
            if (level > 0) {
                redirectIntent = getHomeIntent(activity, 0);
            } else {
                redirectIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            }
        }
        else {
            Log.d("HOMEROUTE","getHomeIntent FAILED");
        }
        return redirectIntent;
    }

    /**
     * Makes the same decision as the Activity overload, but builds intents directly on the given
     * context. The recursive call passes a Context, so it stays in this overload.
     */
    public static Intent getHomeIntent(Context baseContext, int level) {
        Log.d("ApplicationHomeRouter", "GetHomeIntent with context : " + level);
        ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
        Intent redirectIntent = null;
        if (cxr.isFunctionAvailable("cxr.follownews.getdefault") && cxr.isFunctionAvailable("cxr.follownews.lista") && cxr.isFunctionAvailable("cxr.follownews.getscheda")) {
            redirectIntent = new Intent(baseContext, FollownewsHomeActivity.class);
        }
        else if (cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.getdefault") && cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.lista") && cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.getscheda")) {
            redirectIntent = new Intent(baseContext, HomeActivity.class);
        }
        else if (baseContext.getResources().getBoolean(R.bool.hasLogin)) {
            if (cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getdefault") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.lista") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getscheda") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.muovi") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.insert") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.update") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.getdefault") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.associa") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.getscheda") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.lista") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.delete") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.insert") &&
                    cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.update")) {
                redirectIntent = new Intent(baseContext, WarehouseHomeActivity.class);
            } else {
                // The reset comes before the retry so the level-0 pass re-reads the client; at
                // level 0 the user is sent to login instead.
                IsApplication.getInstance().resetCXR();
                if (level > 0) {
                    redirectIntent = getHomeIntent(baseContext, 0);
                } else {
                    redirectIntent = new Intent(baseContext, LoginActivity.class);
                }
            }
        }
        else if (baseContext.getResources().getBoolean(R.bool.hasLogin)) {
            redirectIntent = new Intent(baseContext, LoginActivity.class);
            IsApplication.getInstance().resetCXR();
            if (level > 0) {
                redirectIntent = getHomeIntent(baseContext, 0);
            } else {
                redirectIntent = new Intent(baseContext, LoginActivity.class);
            }
        }
        else {
            // Returns null here, so callers must check for it before starting an activity.
            Log.d("HOMEROUTE","getHomeIntent FAILED");
        }
        return redirectIntent;
    }
}
