package it.isplus.isplus.ecommerce;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import it.isplus.isplus.AppTestCase;
import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ContactGetDefault;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.utility.MyApplication;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the e-commerce tests: the shop's users, its screens and its toolbar. */
public abstract class EcommerceTestCase extends AppTestCase {

    protected static final String SHOP = "shop@sanvalentino.it";
    protected static final String SHOP_PWD = "shop12345";
    protected static final String AGENT = "agente@sanvalentino.it";
    protected static final String AGENT_PWD = "agente123";

    /** The cart and the shop defaults live in static fields, which outlive one test in the same sandbox. */
    @Before
    public void freshShopState() throws Exception {
        MyApplication.clearCGFattura();
        ArticoloGetDefault.setIsReady(false);
        Field ready = ContactGetDefault.class.getDeclaredField("isReady");
        ready.setAccessible(true);
        ready.set(null, false);
        ShadowToast.reset();
    }

    private Thread.UncaughtExceptionHandler uncaught;

    /**
     * A phone stops the app on an exception that nothing on its main thread catches (RxAndroid hands
     * such an exception to the thread's handler): here it is thrown where the test runs the looper.
     */
    @Before
    public void crashLikeAPhone() {
        uncaught = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        });
    }

    @After
    public void mainThreadHandlerBack() {
        Thread.currentThread().setUncaughtExceptionHandler(uncaught);
    }

    /** Logs in and waits for the shop's home to show its rows. */
    protected HomeActivity shopHome(String email, String password) {
        Activity home = loginAs(email, password);
        assertTrue("routed to the shop, not " + home, home instanceof HomeActivity);
        waitForText(home, "Novità");
        return (HomeActivity) home;
    }

    /** The fragment shown in the shop's container. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(Activity activity) {
        ShadowLooper.idleMainLooper();
        return (T) activity.getFragmentManager().findFragmentById(R.id.layout_ecommerce);
    }

    protected static <T extends Fragment> T waitShown(Activity activity, Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(shown(activity)));
        return shown(activity);
    }

    protected static void waitForText(Activity activity, String text) {
        waitFor("text " + text, () -> {
            layout(activity.getWindow().getDecorView());
            return findText(activity, text) != null;
        });
    }

    /** Waits for a shown view with exactly this text and taps it, or the first clickable parent. */
    protected static void tapText(Activity activity, String text) {
        waitForText(activity, text);
        View v = findText(activity, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Lays the window out so that the lists make their rows. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper();
    }

    /** A toolbar item as the app set it up. */
    protected static MenuItem toolbarItem(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(id);
    }

    /** The count shown on the cart icon ("" when hidden). */
    protected static String badge(Activity activity) {
        activity.invalidateOptionsMenu();
        ShadowLooper.idleMainLooper();
        TextView badge = toolbarItem(activity, R.id.menu_cart_item).getActionView().findViewById(R.id.txt_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    protected static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        ShadowLooper.idleMainLooper();
    }

    /** Waits for a toast (the app's image toasts included) with this text. */
    protected static void waitForToast(String text) {
        try {
            waitFor("toast " + text, () -> text.equals(lastToast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast: " + lastToast() + ")");
        }
    }

    protected static Dialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a drawer entry, its parents first, and brings up the screen it starts. */
    protected <T extends Activity> T fromDrawer(Activity activity, int... labels) {
        String[] texts = new String[labels.length];
        for (int i = 0; i < labels.length; i++) {
            texts[i] = activity.getString(labels[i]);
        }
        return fromDrawer(activity, texts);
    }

    /** In a server answer: keeps it back until the test lets it go (a minute at most, so every test ends). */
    protected static void hold(CountDownLatch answer) {
        try {
            answer.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected static RecyclerView recycler(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        assertNotNull("list " + id, rv);
        return rv;
    }
}
