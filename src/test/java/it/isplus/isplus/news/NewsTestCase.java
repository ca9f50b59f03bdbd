package it.isplus.isplus.news;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import it.isplus.isplus.AppTestCase;
import it.isplus.isplus.R;
import it.isplus.isplus.adapters.TabsNewsAdapter;
import it.isplus.isplus.view.news_hashtag.FollownewsHomeActivity;
import stubs.server.NewsMethods;

import static org.junit.Assert.assertNotNull;

/** What the news tests share: the news user's home, its tabs' lists and their rows. */
public abstract class NewsTestCase extends AppTestCase {

    /**
     * The user the backend stub has with the news but without the warehouse.
     */
    static final String NEWS_USER = "news@sanvalentino.it";
    static final String NEWS_PASSWORD = "news12345";

    /**
     * Positions of the tabs in the ViewPager, in the order shown: Home, Hashtag, Tutte.
     */
    static final int TAB_HOME = 0;
    static final int TAB_HASHTAGS = 1;
    static final int TAB_ALL = 2;

    protected NewsMethods store() {
        return NewsMethods.of(backend);
    }

    /** Logs the news user in and waits for the home's three tabs. */
    protected FollownewsHomeActivity home() {
        FollownewsHomeActivity home = loginAs(NEWS_USER, NEWS_PASSWORD);
        waitFor("the home's tabs", () -> ((ViewPager) home.findViewById(R.id.viewpager_news)).getAdapter() != null);
        return home;
    }

    /**
     * The fragment comes from the adapter, and its view may still be null; listWithRows(Fragment)
     * waits for it.
     */
    protected static Fragment tab(FollownewsHomeActivity home, int position) {
        ViewPager pager = home.findViewById(R.id.viewpager_news);
        return ((TabsNewsAdapter) pager.getAdapter()).getFrag(position);
    }

    /** The list of a screen (or tab), once its rows are there. */
    protected static RecyclerView listWithRows(View root) {
        // First the list view must exist, then its adapter must hold rows; a list that stays empty
        // never gets past this wait.
        waitFor("a list", () -> root.findViewById(R.id.rv_product_list_mov_mag) != null);
        RecyclerView list = root.findViewById(R.id.rv_product_list_mov_mag);
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        return list;
    }

    protected static RecyclerView listWithRows(Fragment tab) {
        waitFor("the tab's view", () -> tab.getView() != null);
        return listWithRows(tab.getView());
    }

    /** Lays a list out at phone size, so that it binds the rows it shows. */
    protected static void layout(View view) {
        // Pending main-looper work runs first, so adapter changes posted there are in before the
        // measure.
        ShadowLooper.idleMainLooper();
        // Exactly 1080 x 1920 px; an unmeasured RecyclerView has no children, so rowTexts and row
        // would find nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts of every bound row of a list, in order. */
    protected static List<String> rowTexts(RecyclerView list) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.addAll(texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The row that shows a text, scrolling the list to it. */
    protected static View row(RecyclerView list, String text) {
        // Each position is scrolled to and laid out in turn, so a row below the first screen is
        // still found; the first match wins.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (findText(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rowTexts(list));
    }

    /** The text of the app's latest toast (its toasts carry their text in a view). */
    protected static String lastToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with its own view keeps the text in R.id.text; a plain toast falls back to
        // lastToast().
        if (toast.getView() != null && toast.getView().findViewById(R.id.text) instanceof TextView) {
            return ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
        }
        return lastToast();
    }

    protected static void setText(Activity activity, int id, String text) {
        TextView field = view(activity, id);
        field.setText(text);
        // The looper is idled so work posted in reaction to the new text has run before the caller
        // goes on.
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends View> T view(Activity activity, int id) {
        T v = activity.findViewById(id);
        // A missing view fails here with its id rather than later with a NullPointerException.
        assertNotNull("view " + id, v);
        return v;
    }
}
