/*
 * Checks the news home for a user holding only the news module: its three tabs in order, what each
 * lists, that pull to refresh reloads from the store, and the paging of the all-news tab. The
 * refresh is triggered by calling the swipe layout's listener, read by reflection, after the title
 * of item 2 is changed in the store, so only a real reload shows the new title.
 */
package it.isplus.isplus.news;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import it.isplus.isplus.R;
import it.isplus.isplus.view.news_hashtag.FollownewsHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NewsHomeTest extends NewsTestCase {

    @Test
    public void newsUserLandsOnTheHomeWithItsThreeTabs_andPullToRefreshReloads() throws Exception {
        FollownewsHomeActivity home = home();
        TabLayout tabs = view(home, R.id.tabs_news);
        // Tab indexes TAB_HOME, TAB_HASHTAGS and TAB_ALL must follow this order: Home, Hashtag,
        // Tutte.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(TAB_HOME).getText().toString());
        assertEquals("Hashtag", tabs.getTabAt(TAB_HASHTAGS).getText().toString());
        assertEquals("Tutte", tabs.getTabAt(TAB_ALL).getText().toString());

        RecyclerView homeList = listWithRows(tab(home, TAB_HOME));
        List<String> homeNews = rowTexts(homeList);
        // the home shows the news of the home hashtags, newest first
        assertEquals("Concerto in piazza", homeNews.get(0));
        assertTrue(homeNews.contains("Benvenuti nella nuova app"));
        assertFalse(homeNews.contains("Mostra a Milano"));

        List<String> hashtags = rowTexts(listWithRows(tab(home, TAB_HASHTAGS)));
        assertTrue(hashtags.toString(), hashtags.contains("#SanValentino") && hashtags.contains("Eventi"));
        // This hashtag exists but is not in the tab's main list.
        assertFalse("not in the main list", hashtags.contains("Interno"));

        List<String> all = rowTexts(listWithRows(tab(home, TAB_ALL)));
        assertTrue(all.contains("Mostra a Milano"));
        // An item for a module the user lacks is left out of the list.
        assertFalse("the user has no warehouse", all.contains("Inventario di febbraio"));

        store().news("2").put("title", "Concerto rinviato");
        SwipeRefreshLayout swipe = tab(home, TAB_HOME).getView().findViewById(R.id.swipe_container);
        // The listener sits in a private field; calling onRefresh directly stands in for the pull
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("the reloaded home", () -> rowTexts(homeList).contains("Concerto rinviato"));
        // The spinner must be stopped once the reload has finished.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void allNewsComePageByPage() {
        FollownewsHomeActivity home = home();
        RecyclerView all = listWithRows(tab(home, TAB_ALL));
        // 13 news in pages of 10, asked for as the list reaches its end: each page less the news
        // for modules the user lacks (one on each page)
        waitFor("the second page", () -> all.getAdapter().getItemCount() == 11);
        all.scrollToPosition(10);
        List<String> texts = rowTexts(all);
        assertTrue(texts.toString(), texts.contains("Orari di apertura"));
        assertFalse(texts.contains("Inventario di febbraio"));
        // Scrolling to the end asks for no further page, so the count stays at 11.
        assertEquals(11, all.getAdapter().getItemCount());
    }
}
