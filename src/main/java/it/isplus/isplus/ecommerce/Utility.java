/*
 * Static helpers for the e-commerce screens: fragment navigation, the login state and user id from
 * IsApplication's client, action bar titles, and a loading dialog. The Context passed in is cast,
 * so it must be an Activity, or an AppCompatActivity for the title methods.
 */
package it.isplus.isplus.ecommerce;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.IsApplication;

public final class Utility {

    /**
     * Arguments are set before the transaction, while the fragment is still unattached. The
     * replace is always added to the back stack, so Back restores the previous fragment.
     */
    public static void runNewFragment(Context context, int fragmentContainer, Fragment fragment, Bundle args) {
        if (args != null) {
            fragment.setArguments(args);
        }
        ((Activity) context)
                .getFragmentManager()
                .beginTransaction()
                .replace(fragmentContainer, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * With backStack false the replaced fragment cannot be restored with Back; with true it
     * behaves like the four-argument overload.
     */
    public static void runNewFragment(Context context, int fragmentContainer, Fragment fragment, Bundle args, boolean backStack) {
        if (args != null) {
            fragment.setArguments(args);
        }
        if(backStack){
            ((Activity) context)
                    .getFragmentManager()
                    .beginTransaction()
                    .replace(fragmentContainer, fragment)
                    .addToBackStack(null)
                    .commit();
        }else{
            ((Activity) context)
                    .getFragmentManager()
                    .beginTransaction()
                    .replace(fragmentContainer, fragment)
                    .commit();
        }
    }

    /**
     * The logged-in user's contact instance id, converted with String.valueOf.
     */
    public static String getIdContattoIstanza() {
        return String.valueOf(IsApplication.getInstance().getCXR().getUserInfo().getIdContattoIstanza());
    }

    public static boolean isLogged(){
        return IsApplication.getInstance().getCXR().isLoggedIn();
    }

    /**
     * title is a string resource id; null, or an activity without a support action bar, leaves the
     * title unchanged.
     */
    public static void setTitle(final Context context, final Integer title) {
        ActionBar ab = ((AppCompatActivity) context).getSupportActionBar();
        if (title != null && ab != null) {
            ab.setTitle(context.getString(title));
        }
    }

    /**
     * A null title or a missing support action bar leaves the title unchanged.
     */
    public static void setTitle(final Context context, final String title) {
        ActionBar ab = ((AppCompatActivity) context).getSupportActionBar();
        if (title != null && ab != null) {
            ab.setTitle(title);
        }
    }

    /**
     * The dialog cannot be cancelled by the user, so the caller must dismiss it; it is returned
     * without being shown.
     */
    public static ProgressDialog getLoadingDialog(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(R.string.waiting_title);
        progressDialog.setMessage(activity.getString(R.string.loading));
        progressDialog.setCancelable(false);
        return progressDialog;
    }
}
