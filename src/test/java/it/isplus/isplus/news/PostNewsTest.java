package it.isplus.isplus.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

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
        List<String> names = new ArrayList<>();
        for (Map<String, Object> h : store().hashtagsOf(news)) {
            names.add(String.valueOf(h.get("name")));
        }
        return names;
    }

    private Map<String, Object> newest() {
        return store().allNews().get(0);
    }

    @Test
    public void postedNewsShowsUpInTheListsWithItsHashtags() {
        FollownewsHomeActivity home = home();
        click(view(home, R.id.fab));
        NewsModActivity post = follow();
        setText(post, R.id.editTextNewsMod, "Festa in piazza #Eventi #primavera");
        shadowOf(post).clickMenuItem(R.id.btnSaveNews);
        waitFor("the news posted", () -> "Notizia pubblicata".equals(lastToastText()));
        assertTrue(post.isFinishing());

        FollownewsHomeActivity again = follow();
        waitFor("the home's tabs", () -> again.findViewById(R.id.viewpager_news) != null
                && ((android.support.v4.view.ViewPager) again.findViewById(R.id.viewpager_news)).getAdapter() != null);
        assertEquals("Festa in piazza #Eventi #primavera", rowTexts(listWithRows(tab(again, TAB_ALL))).get(0));
        assertTrue(rowTexts(listWithRows(tab(again, TAB_HASHTAGS))).contains("#primavera"));
        assertEquals(List.of("eventi", "primavera"), hashtagNames(newest()));
    }

    @Test
    public void postFromAHashtagTakesThatHashtag_dropsBlockedOnes_andReloadsTheList() {
        FollownewsHomeActivity home = home();
        click(row(listWithRows(tab(home, TAB_HASHTAGS)), "Offerte"));
        ListNewsActivity list = follow();
        listWithRows(list.getWindow().getDecorView());

        click(view(list, R.id.fab));
        Intent asked = nextStarted();
        NewsModActivity post = open(asked);
        // "#" alone is no hashtag; "#SPAM" is not publishable, whatever its case; "#sanvalentino"
        // is the known one; the list's own hashtag comes first
        setText(post, R.id.editTextNewsMod, "Saldi # #SPAM #sanvalentino #saldi2024");
        shadowOf(post).clickMenuItem(R.id.btnSaveNews);
        waitFor("the news posted", () -> "Notizia pubblicata".equals(lastToastText()));
        assertEquals(List.of("offerte", "sanvalentino", "saldi2024"), hashtagNames(newest()));

        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, new Intent());
        waitFor("the reloaded list", () -> {
            RecyclerView now = list.findViewById(R.id.rv_product_list_mov_mag);
            return now != null && now.getAdapter() != null && now.getAdapter().getItemCount() > 0
                    && rowTexts(now).contains("Saldi # #SPAM #sanvalentino #saldi2024");
        });
    }
}
