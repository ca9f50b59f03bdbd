package it.isplus.isplus;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.databinding.DataBindingUtil;

import android.support.v4.content.FileProvider;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import it.isplus.isplus.contacts.ContactsManager;
import it.isplus.isplus.databinding.LoginFragmentBinding;
import it.isplus.isplus.follownews.FollownewsManager;
import it.isplus.isplus.presenter.CartPresenter;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.view.LauncherActivity;
import stubs.server.Backend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone would, from its launcher, against a fresh backend stand-in in-process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Backend backend;

    @Before
    public void freshBackendAndClient() throws Exception {
        // the manifest's providers, as a phone starts them with the app (Picasso.get() needs its own)
        Robolectric.setupContentProvider(PicassoProvider.class);
        backend = new Backend().start(Backend.DEFAULT_PORT);
        // a new process: the app's singletons start empty (the sandbox keeps statics between tests)
        for (Class<?> type : new Class<?>[]{IsApplication.class, ContactsManager.class, FollownewsManager.class, CartPresenter.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // each test's app has folders of its own, which FileProvider would otherwise keep from the first
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (background calls post their results there). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // lets the clock run a frame, as a phone would: layout passes and delayed posts happen
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                    System.err.println("THREAD " + t.getKey().getName() + " " + java.util.Arrays.toString(t.getValue()));
                }
                fail("timed out waiting for " + what + " (last toast: " + lastToast() + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The next Activity the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the app to start an Activity and brings that Activity up. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow() {
        Intent[] started = new Intent[1];
        waitFor("an activity to start", () -> (started[0] = nextStarted()) != null);
        return (T) open(started[0]);
    }

    /** Brings up the Activity an intent names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
            // a phone draws its first frame long before a server answers: lay the new screen out
            // before the rest of its start-up lets the replies of the calls it made run
            View screen = controller.get().getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 480, 800);
            T activity = controller.start().postCreate(null).resume().visible().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the phone: Android recreates the screen from its saved state; this is the new one. */
    protected Activity turn(Activity screen) {
        Activity[] turned = new Activity[1];
        app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle saved) {
                if (a.getClass() == screen.getClass() && a != screen) {
                    turned[0] = a;
                }
            }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle out) {}
            public void onActivityDestroyed(Activity a) {}
        });
        screen.recreate();
        waitFor("the screen to turn", () -> turned[0] != null);
        return turned[0];
    }

    /** Starts the app from its launcher and brings up the first screen it routes to. */
    protected <T extends Activity> T start() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return follow();
    }

    /** Starts the app, logs in from the login screen and brings up the home it routes to. */
    protected <T extends Activity> T loginAs(String email, String password) {
        Activity login = start();
        submitLogin(login, email, password);
        return follow();
    }

    /** Fills the login form and taps its button. */
    protected static void submitLogin(Activity login, String email, String password) {
        LoginFragmentBinding form = loginForm(login);
        form.email.setText(email);
        form.password.setText(password);
        click(form.emailSignInButton);
    }

    /** The login screen's form (a data-bound fragment). */
    protected static LoginFragmentBinding loginForm(Activity login) {
        ViewGroup container = login.findViewById(R.id.fragment_container);
        return DataBindingUtil.getBinding(container.getChildAt(0));
    }

    protected static void click(View view) {
        assertNotNull("view to click", view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view where it listens: the view itself, or the nearest of its parents that takes taps. */
    protected static void clickWhereItListens(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The first shown view whose text is exactly the given one, searched under a root. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a drawer entry, its parents first, and brings up the screen it starts. */
    protected <T extends Activity> T fromDrawer(Activity activity, String... labels) {
        View nav = activity.findViewById(R.id.nav_view);
        for (String label : labels) {
            View item = anyText(nav, label);
            assertNotNull("drawer entry " + label, item);
            while (item.getId() != R.id.item_drawer) {
                item = (View) item.getParent();
            }
            click(item);
        }
        return follow();
    }

    /** The text view with that text under root, shown or not (a closed drawer hides its entries). */
    private static View anyText(View root, String text) {
        return firstWhere(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view under root, in layout order, that matches; hidden branches are searched too. */
    protected static View firstWhere(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = firstWhere(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the drawer item with this label (its row holds the click listener). */
    protected static void clickDrawer(Activity activity, int label) {
        View item = findText(activity.findViewById(R.id.menu_container), activity.getString(label));
        assertNotNull("drawer item " + activity.getString(label), item);
        click((View) item.getParent());
    }

    public static View findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Every shown text under a root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** How many pixels the view paints as the screen lays it out (needs native graphics). */
    public static int inkOf(View view) {
        Bitmap picture = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        int ink = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                if (Color.alpha(picture.getPixel(x, y)) != 0) {
                    ink++;
                }
            }
        }
        return ink;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast (a plain one, or the app's ImageToast), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null && toast.getView().findViewById(R.id.text) instanceof TextView) {
            return ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast().toString() : null;
    }

}
