/*
 * Starts the app from its launcher, builds the first screen it routes to, lets it run for two
 * seconds, prints its visible texts and saves a PNG rendering. Only AppTestCase's static helpers
 * are used, so no backend is started and no singletons are reset here. Native graphics mode makes
 * the Canvas drawing produce real pixels.
 */
package it.isplus.isplus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import it.isplus.isplus.view.LauncherActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher against the backend stand-in that is already running (see
 * README), prints the first screen's visible texts and writes a PNG of it (-Dscreen=path, default
 * target/screen.png). Run on its own: -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void firstScreen() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent[] next = new Intent[1];
        AppTestCase.waitFor("the first screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The class comes from the started intent's component; asSubclass throws if that class is
        // not an Activity.
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, next[0]).setup().get();
        // waitFor keeps idling the main looper for two seconds of wall time, so replies posted by
        // the screen's background calls are handled before capture.
        long settle = System.currentTimeMillis() + 2000;
        AppTestCase.waitFor("the screen to settle", () -> System.currentTimeMillis() > settle);

        System.out.println("== " + type.getName());
        for (String text : AppTestCase.texts(screen)) {
            System.out.println(text);
        }

        View root = screen.getWindow().getDecorView();
        // Each size is at least 1, because Bitmap.createBitmap rejects a zero width or height.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File(System.getProperty("screen", "target/screen.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }
}
