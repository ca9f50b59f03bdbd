/*
 * Drives the launcher, the login screen, password recovery, the forced password change and the
 * navigation drawer through the helpers of AppTestCase. Each test begins with start() or
 * loginAs(), which go from LauncherActivity through follow() to the Activity the app routes to.
 * Forms are filled through data-binding objects found by loginForm or dialogBinding. Outcomes are
 * read from toasts, errors set on fields, intents the app started, AlertDialogs, and the backend's
 * recorded state. The private helpers at the end pick the first DialogFragment the activity's
 * fragment manager lists, so a dialog test works with one such fragment at a time. The turn tests
 * recreate the activity with turn() and look the dialog up again in the new instance.
 */
package it.isplus.isplus.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;
import org.robolectric.shadows.ShadowAlertDialog;

import it.isplus.isplus.AppTestCase;
import it.isplus.isplus.R;
import it.isplus.isplus.databinding.ChangePasswordDialogFragmentBinding;
import it.isplus.isplus.databinding.LoginFragmentBinding;
import it.isplus.isplus.databinding.RecoveryPasswordDialogFragmentBinding;
import it.isplus.isplus.login.LoginActivity;
import it.isplus.isplus.login.RegistrationDsoActivity;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.view.FeedbackActivity;
import it.isplus.isplus.view.SettingsActivity;
import it.isplus.isplus.warehouse.home.WarehouseHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the login screen and the drawer, from the launcher against the backend stand-in. */
public class StartLoginDrawerTest extends AppTestCase {

    @Test
    public void anonymousStartLandsOnLogin() {
        // With no saved login, the launcher routes to LoginActivity and its data-bound form is in
        // place.
        Activity first = start();
        assertTrue(first instanceof LoginActivity);
        assertNotNull(loginForm(first).emailSignInButton);
    }

    @Test
    public void warehouseUserReachesWarehouseHomeWithWelcome() {
        Activity home = loginAs("magazzino@sanvalentino.it", "magazzino1");
        assertTrue(home instanceof WarehouseHomeActivity);
        // The welcome toast is the welcome string, a space, and the display name the server gives
        // for the account.
        assertEquals(app().getString(R.string.welcome) + " Mario Rossi", lastToast());
        // the password is not kept on the phone
        assertFalse(app().getSharedPreferences("login", Context.MODE_PRIVATE).contains("psw"));
    }

    @Test
    public void wrongPasswordAndBadEmailAreRefused() {
        Activity login = start();
        LoginFragmentBinding form = loginForm(login);
        submitLogin(login, "magazzino@sanvalentino.it", "sbagliata");
        // The refusal comes from the server, so the test waits until the toast shows the
        // incorrect-password string; the same text is then set as the password field's error.
        waitFor("the refusal", () -> app().getString(R.string.error_incorrect_password).equals(lastToast()));
        assertEquals(app().getString(R.string.error_incorrect_password), form.password.getError().toString());
        // nextStarted removes the intent it returns, so null here means no Activity at all was
        // started since the test began.
        assertNull(nextStarted());

        // No waitFor after these two submits: the field errors are set at once, so the email is
        // checked on the phone before any call goes out.
        submitLogin(login, "", "magazzino1");
        assertEquals(app().getString(R.string.error_field_required), form.email.getError().toString());
        // An address without "@" is refused with the invalid-email error rather than the
        // required-field one.
        submitLogin(login, "magazzino.sanvalentino.it", "magazzino1");
        assertEquals(app().getString(R.string.error_invalid_email), form.email.getError().toString());
        assertNull(nextStarted());
    }

    @Test
    public void recoverPasswordShowsTheServersMessage() {
        Activity login = start();
        click(loginForm(login).txtRecoverPassword);
        // The same binding is used for both sends, so the dialog has to stay open after the server
        // refuses the first address.
        RecoveryPasswordDialogFragmentBinding dialog = dialogBinding(login);
        dialog.email.setText("nessuno@sanvalentino.it");
        click(findText(dialog.getRoot(), app().getString(R.string.send)));
        // An unknown address gets the server's own refusal text as a toast.
        waitFor("the server's refusal", () -> "Nessun utente con questa email".equals(lastToast()));

        dialog.email.setText("magazzino@sanvalentino.it");
        click(findText(dialog.getRoot(), app().getString(R.string.send)));
        // A known address gets an AlertDialog, and its message is expected to contain the address
        // sent.
        waitFor("the server's message", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("magazzino@sanvalentino.it"));
    }

    @Test
    public void recoveryAfterATurnShowsTheServersMessage() {
        Activity login = start();
        click(loginForm(login).txtRecoverPassword);
        // The dialog was opened before the turn; after recreation it must show again on the new
        // activity, and the binding is taken from that one.
        Activity turned = turn(login);
        waitFor("the recovery dialog again", () -> shownDialog(turned));
        RecoveryPasswordDialogFragmentBinding dialog = dialogBinding(turned);
        dialog.email.setText("magazzino@sanvalentino.it");
        click(findText(dialog.getRoot(), app().getString(R.string.send)));
        waitFor("the server's message", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("magazzino@sanvalentino.it"));
    }

    @Test
    public void forcedPasswordChangeThenTheNewPasswordWorks() {
        Activity login = start();
        submitLogin(login, "nuovo@sanvalentino.it", "provvisoria");
        // getDialog() stays null until the fragment has built its dialog, so both are checked
        // before the binding is read.
        waitFor("the change password dialog", () -> dialogFragment(login) != null && dialogFragment(login).getDialog() != null);
        ChangePasswordDialogFragmentBinding change = dialogBinding(login);
        change.password1.setText("nuovissima");
        change.password2.setText("nuovissima");
        click(change.emailSignInButton);
        // Both password fields must hold the same new password; confirming then leads on to the
        // warehouse home.
        assertTrue(follow() instanceof WarehouseHomeActivity);

        // Logging out and logging in again with the new password shows the server kept the change
        // rather than only letting this one session through.
        IsApplication.getInstance().getCXR().logout();
        Activity again = start();
        submitLogin(again, "nuovo@sanvalentino.it", "nuovissima");
        assertTrue(follow() instanceof WarehouseHomeActivity);
    }

    @Test
    public void forcedPasswordChangeAfterATurnReachesTheHome() {
        Activity login = start();
        submitLogin(login, "nuovo@sanvalentino.it", "provvisoria");
        // shownDialog also needs isShowing, so the turn happens only once the dialog is actually
        // on screen.
        waitFor("the change password dialog", () -> shownDialog(login));
        Activity turned = turn(login);
        waitFor("the change password dialog again", () -> shownDialog(turned));
        ChangePasswordDialogFragmentBinding change = dialogBinding(turned);
        change.password1.setText("nuovissima");
        change.password2.setText("nuovissima");
        click(change.emailSignInButton);
        assertTrue(follow() instanceof WarehouseHomeActivity);
    }

    @Test
    public void signUpLinkOpensTheRegistrationForm() {
        Activity login = start();
        LoginFragmentBinding form = loginForm(login);
        // The link text arrives after start-up, so it is empty at first; once set, it is the
        // sign-up string followed by the instance name.
        waitFor("the sign-up link", () -> form.singUp.getText().length() > 0);
        assertEquals(app().getString(R.string.sing_up) + " San Valentino", form.singUp.getText().toString());
        click(form.singUp);
        // nextStarted is read straight after the click, without follow, so the registration
        // screen's intent is checked but its Activity is not brought up.
        Intent next = nextStarted();
        assertEquals(RegistrationDsoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void drawerShowsTheUserAndOnlyHisItems() {
        Activity home = loginAs("magazzino@sanvalentino.it", "magazzino1");
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        // The logo is set on the header after start-up, so the test waits for the drawable before
        // reading the header's texts.
        waitFor("the logo", () -> ((ImageView) header.findViewById(R.id.imageViewDrawer)).getDrawable() != null);
        assertEquals("Mario Rossi", ((TextView) header.findViewById(R.id.textViewTitleDrawer)).getText().toString());
        assertEquals("magazzino@sanvalentino.it", ((TextView) header.findViewById(R.id.textViewUsernameLogged)).getText().toString());
        assertEquals("San Valentino", ((TextView) header.findViewById(R.id.istanza_name)).getText().toString());
        assertNotNull(findText(home, app().getString(R.string.label_warehouse_drawer)));
        // texts() collects only visible views, so this exact list in this order shows which
        // entries this user gets.
        List<String> items = texts(home.findViewById(R.id.menu_container));
        assertEquals(List.of("Home", "Contatti", "Magazzino", "Feedback", "Impostazioni", "Esci"), items);

        clickDrawer(home, R.string.label_settings_drawer);
        assertTrue(follow() instanceof SettingsActivity);

        // The home is still usable after the settings screen was brought up, so clickDrawer is
        // called on the same home again.
        clickDrawer(home, R.string.label_feedback_drawer);
        Activity feedback = follow();
        assertTrue(feedback instanceof FeedbackActivity);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("Ottima app");
        click(feedback.findViewById(R.id.btn_send_feedback));
        // The feedback screen finishes itself once the send succeeds; the backend's first recorded
        // feedback entry must carry the typed text.
        waitFor("the feedback", () -> feedback.isFinishing());
        assertEquals("Ottima app", backend.core.feedback().get(0).get("feedback"));
    }

    @Test
    public void logoutSaysSoAndGoesBackToLogin() {
        Activity home = loginAs("magazzino@sanvalentino.it", "magazzino1");
        clickDrawer(home, R.string.label_logout_drawer);
        Activity login = follow();
        assertTrue(login instanceof LoginActivity);
        // The logout toast is checked after follow, so it has to outlast the switch back to the
        // login screen.
        assertEquals(app().getString(R.string.logout_ok), lastToast());
        assertFalse(IsApplication.getInstance().getCXR().isLoggedIn());
    }

    /** Whether a DialogFragment of the activity shows its dialog. */
    private static boolean shownDialog(Activity activity) {
        // A fragment can exist before or after its dialog is shown, so fragment, dialog and
        // isShowing are all checked.
        DialogFragment fragment = dialogFragment(activity);
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();
    }

    /** The data-bound form inside the dialog a DialogFragment of the activity shows. */
    private static <T extends android.databinding.ViewDataBinding> T dialogBinding(Activity activity) {
        // The dialog's content frame holds the inflated layout as its first child, and that view
        // carries the binding.
        ViewGroup content = dialogFragment(activity).getDialog().findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    private static DialogFragment dialogFragment(Activity activity) {
        // Returns the first DialogFragment in the manager's list, or null when there is none;
        // dialogBinding expects one to be present.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
