/*
 * Drives the app's own screens end to end through the inherited helpers, and checks results in the
 * rows, toasts and started intents and in the backing store. Two tests use the sign-up form
 * reached from the login screen: its live email check, the required fields in the order they are
 * reported, and the password pair. A third switches company from the drawer as administrator. A
 * fourth opens the payment method screen for one document and checks the approval intent it
 * starts.
 */
package it.isplus.isplus.dso;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import it.isplus.isplus.R;
import it.isplus.isplus.aziende.views.GenAziendeActivity;
import it.isplus.isplus.ecommerce.payment.PaymentMethodActivity;
import it.isplus.isplus.login.RegistrationDsoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up through the server's form, switch company, pay a document. */
public class SignUpCompanyPaymentTest extends DsoTestCase {

    /**
     * Starts from a fresh login screen and clicks the link only once it shows text; returns the
     * screen that follows, once it has loaded.
     */
    private RegistrationDsoActivity signUpForm() {
        Activity login = start();
        TextView link = loginForm(login).singUp;
        waitFor("the sign-up link", () -> link.getText().length() > 0);
        click(link);
        return loaded(follow());
    }

    @Test
    public void signUpFromTheLoginScreen() {
        RegistrationDsoActivity form = signUpForm();

        EditText email = editable(form, "Email");
        type(email, "agente@sanvalentino.it");
        // The first address is one the store already holds, so the live check reports it taken and
        // the form keeps a null username.
        waitFor("the live check", () -> findText(form, "Email già registrata") != null);
        assertEquals(null, form.getMainObject().getSectionDataFromFieldKey("username").getValueObject());
        type(email, "nuova@cliente.it");
        waitFor("the live check", () -> findText(form, "Email disponibile") != null);

        type(editable(form, "Nome"), "Nuova");
        type(editable(form, "Cognome"), "Cliente");
        tap(form, "Registrati");
        // Each press of the register button names only the first missing field: with email and
        // names filled this is the password, and next the privacy box.
        assertEquals(app().getString(R.string.error_field_required) + ": Password", lastToast());

        EditText[] passwords = passwords(form);
        passwords[0].setText("segreta1");
        // Setting the text does not fire the focus listener, so it is called by hand with false,
        // as leaving the field would.
        passwords[0].getOnFocusChangeListener().onFocusChange(passwords[0], false);
        type(passwords[1], "segreta1");
        tap(form, "Registrati");
        assertEquals(app().getString(R.string.error_field_required) + ": Privacy", lastToast());

        CheckBox privacy = (CheckBox) row(form, "Ho letto e accetto l'informativa");
        click(privacy);
        tap(form, "Registrati");
        // The account is read as the store's first entry, with username and password exactly as
        // typed.
        waitFor("the account", () -> !store().accounts().isEmpty());
        Map<String, Object> account = store().accounts().get(0);
        assertEquals("nuova@cliente.it", account.get("username"));
        assertEquals("segreta1", account.get("password"));
        waitFor("back to the login", form::isFinishing);
        assertTrue(lastToast(), lastToast().startsWith("Registrazione completata"));
    }

    @Test
    public void theEmailFieldTakesTextAndARepeatInOtherCaseIsNoMatch() {
        RegistrationDsoActivity form = signUpForm();
        int email = editable(form, "Email").getInputType();
        // The input type packs a class and a variation into one int; masking each part checks
        // plain text with the web email variation, whatever other flag bits are set.
        assertEquals(InputType.TYPE_CLASS_TEXT, email & InputType.TYPE_MASK_CLASS);
        assertEquals(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS, email & InputType.TYPE_MASK_VARIATION);

        EditText[] passwords = passwords(form);
        // The entries differ only in the case of one letter, so the pair is a mismatch: a toast,
        // and no password value kept.
        type(passwords[0], "Segreta1");
        type(passwords[1], "segreta1");
        assertEquals(app().getString(R.string.pwd_not_equals), lastToast());
        assertEquals(null, form.getMainObject().getSectionDataFromFieldKey("password").getValueObject());
    }

    private static EditText[] passwords(Activity form) {
        // Both fields are found by their prompt strings; callers rely on the order, index 0 for
        // the password and 1 for its repeat.
        EditText first = editable(form, form.getString(R.string.prompt_password));
        EditText second = editable(form, form.getString(R.string.prompt_repeat_password));
        return new EditText[]{first, second};
    }

    @Test
    public void switchCompanyFromTheDrawer() {
        // The change-company group is opened first, then its all-companies entry; the switch is
        // done when cxr reports id "2", and the next home shows the name with its code in
        // parentheses.
        Activity home = loginAs(ADMIN, ADMIN_PASSWORD);
        clickDrawer(home, R.string.label_change_company_drawer);
        GenAziendeActivity companies = fromDrawer(home, R.string.label_change_company_all_drawer);
        assertTrue(rows(companies).contains("San Valentino Logistica"));
        tap(companies, "San Valentino Logistica");
        waitFor("the company switched", () -> "2".equals(companies.cxr.getIdAzie()));
        Activity newHome = follow();
        TextView name = newHome.findViewById(R.id.azienda_name);
        assertEquals("San Valentino Logistica (SVL)", name.getText().toString());
    }

    @Test
    public void payADocumentAtTheServersAddress() {
        Activity home = loginAs(ADMIN, ADMIN_PASSWORD);
        Intent pay = new Intent(home, PaymentMethodActivity.class).putExtra("idObj", 7001);
        String approval = "https://pagamenti.sanvalentino.it/approva/PAYPayPal/7001";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.chrome";
        browser.activityInfo.name = "Browser";
        // Registering an activity for a view intent on the approval address lets the package
        // manager resolve it, so the screen can start it.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(approval)), browser);

        PaymentMethodActivity screen = loaded(open(pay));
        assertTrue(rows(screen).contains("Paga con PayPal"));
        tapIn(screen, "Paga con PayPal", "Paga con PayPal");
        ShadowActivity.IntentForResult started = startedForResult(screen);
        // The approval is started for a result with request code 2200, its data the exact address
        // ending in the document id 7001.
        assertEquals(2200, started.requestCode);
        assertNotNull(started.intent.getData());
        assertEquals(approval, started.intent.getDataString());
    }
}
