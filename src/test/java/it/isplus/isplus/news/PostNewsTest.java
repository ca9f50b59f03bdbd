/*
 * Drives posting a news item end to end. One test posts from the home's button, typing hashtag
 * beginnings and tapping the suggestions. The other posts from a hashtag's own list, setting the
 * whole text at once. Each test saves through the menu and waits for the "Notizia pubblicata"
 * toast. It then checks both what the app's lists show and the hashtags the store linked to the
 * newest item. The private helpers read the store through store() and run the main looper after
 * input and taps, so the screen has reacted before the next step.
 */
package it.isplus.isplus.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import it.isplus.isplus.R;
import it.isplus.isplus.view.news_hashtag.FollownewsHomeActivity;
import it.isplus.isplus.view.news_hashtag.ListNewsActivity;
import it.isplus.isplus.view.news_hashtag.NewsModActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostNewsTest extends NewsTestCase {

    /** The names of the hashtags a stored news item is linked to. */
    private List<String> hashtagNames(Map<String, Object> news) {
        // The names keep the store's order, so the tests' expected lists also check the order in
        // which the hashtags were linked.
        List<String> names = new ArrayList<>();
        for (Map<String, Object> h : store().hashtagsOf(news)) {
            names.add(String.valueOf(h.get("name")));
        }
        return names;
    }

    private Map<String, Object> newest() {
        // Takes the first entry of allNews() as the item just posted.
        return store().allNews().get(0);
    }

    /** Types at the end of the text, as the keyboard does. */
    private static void type(EditText text, String typed) {
        text.append(typed);
        // Runs whatever the text change posted to the main thread, so the suggestion list is up to
        // date before pick looks at it.
        ShadowLooper.idleMainLooper();
    }

    /** Taps a hashtag among the suggestions shown under the text. */
    private static void pick(NewsModActivity post, String hashtag) {
        RecyclerView suggestions = view(post, R.id.reciclerViewHashtagNewsMod);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        View item = row(suggestions, hashtag);
        // Taps the middle of the row in the list's own coordinates: a row from left 0 to right
        // 1080 gives x 540.
        float x = (item.getLeft() + item.getRight()) / 2f;
        float y = (item.getTop() + item.getBottom()) / 2f;
        // A down and an up at the same point, 10 ms apart, read as a tap on whichever item sits
        // under that point.
        suggestions.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        suggestions.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void postedNewsShowsUpInTheListsWithItsHashtags() {
        FollownewsHomeActivity home = home();
        click(view(home, R.id.fab));
        NewsModActivity post = follow();
        EditText text = view(post, R.id.editTextNewsMod);
        type(text, "Festa in piazza #ev");
        pick(post, "#eventi");
        type(text, "con #sa");
        pick(post, "#sanvalentino");
        // Each pick replaces the typed beginning with the full hashtag and adds a space, which is
        // why the next typing starts straight with "con".
        assertEquals("Festa in piazza #eventi con #sanvalentino ", text.getText().toString());
        // Typed out in full with no pick; the save still links it, keeping its capital letter.
        type(text, "#Primavera");
        shadowOf(post).clickMenuItem(R.id.btnSaveNews);
        waitFor("the news posted", () -> "Notizia pubblicata".equals(lastToastText()));
        assertTrue(post.isFinishing());

        // This is a new home instance, so its tabs are waited for again, as home() does.
        FollownewsHomeActivity again = follow();
        waitFor("the home's tabs", () -> ((ViewPager) again.findViewById(R.id.viewpager_news)).getAdapter() != null);
        assertEquals("Festa in piazza #eventi con #sanvalentino #Primavera", rowTexts(listWithRows(tab(again, TAB_ALL))).get(0));
        assertTrue(rowTexts(listWithRows(tab(again, TAB_HASHTAGS))).contains("#Primavera"));
        assertEquals(List.of("eventi", "sanvalentino", "Primavera"), hashtagNames(newest()));
    }

    @Test
    public void postFromAHashtagTakesThatHashtag_dropsBlockedOnes_andReloadsTheList() {
        FollownewsHomeActivity home = home();
        click(row(listWithRows(tab(home, TAB_HASHTAGS)), "Offerte"));
        ListNewsActivity list = follow();
        listWithRows(list.getWindow().getDecorView());

        click(view(list, R.id.fab));
        Intent asked = nextStarted();
        // The post screen is built from the intent the list started, so the list never gets its
        // result by itself; the receiveResult below hands it over.
        NewsModActivity post = open(asked);
        // "#" alone is no hashtag; "#SPAM" is not publishable, whatever its case; "#sanvalentino"
        // is the known one; the list's own hashtag comes first
        setText(post, R.id.editTextNewsMod, "Saldi # #SPAM #sanvalentino #saldi2024");
        shadowOf(post).clickMenuItem(R.id.btnSaveNews);
        waitFor("the news posted", () -> "Notizia pubblicata".equals(lastToastText()));
        assertEquals(List.of("offerte", "sanvalentino", "saldi2024"), hashtagNames(newest()));

        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, new Intent());
        waitFor("the reloaded list", () -> {
            // Looks the list up again on every check, so the wait also passes if the reload puts a
            // new list view in place.
            RecyclerView now = list.findViewById(R.id.rv_product_list_mov_mag);
            return now != null && now.getAdapter() != null && now.getAdapter().getItemCount() > 0
                    && rowTexts(now).contains("Saldi # #SPAM #sanvalentino #saldi2024");
        });
    }
}
