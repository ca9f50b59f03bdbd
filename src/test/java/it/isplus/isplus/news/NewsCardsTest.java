/*
 * Opens news items from the news home and checks what each kind leads to. A regular item shows its
 * title, subtitle, HTML body, hashtag and address, and links to its hashtag's other news. An
 * external-link item starts a view intent, a module item starts that module's home, and the map
 * button starts the maps screen with one marker at the item's address. open taps a row of a tab
 * and waits until the content is visible and the toolbar has a title, so the asserts read a loaded
 * item.
 */
package it.isplus.isplus.news;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

import java.util.List;

import it.isplus.isplus.R;
import it.isplus.isplus.maps.MapsActivity;
import it.isplus.isplus.view.news_hashtag.FollownewsHomeActivity;
import it.isplus.isplus.view.news_hashtag.ListNewsActivity;
import it.isplus.isplus.view.news_hashtag.NewsViewActivity;
import it.isplus.isplus.warehouse.home.WarehouseHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsCardsTest extends NewsTestCase {

    /** Opens a news item from a tab of the home. */
    private NewsViewActivity open(FollownewsHomeActivity home, int tab, String title) {
        click(row(listWithRows(tab(home, tab)), title));
        NewsViewActivity news = follow();
        waitFor("the news item", () -> news.findViewById(R.id.linearLayoutContentNews).getVisibility() == View.VISIBLE
                && ((CollapsingToolbarLayout) news.findViewById(R.id.collapse_toolbar_news)).getTitle() != null);
        return news;
    }

    @Test
    public void readANewsItem_andFollowItsHashtag() {
        NewsViewActivity news = open(home(), TAB_HOME, "Benvenuti nella nuova app");

        assertEquals("Benvenuti nella nuova app", ((CollapsingToolbarLayout) view(news, R.id.collapse_toolbar_news)).getTitle().toString());
        assertEquals("Tutte le novità di San Valentino", ((TextView) view(news, R.id.textViewSubtitleNews)).getText().toString());
        WebView body = view(news, R.id.webViewNews);
        // The body is loaded as data with a base URL, so the shadow's last loaded data holds the
        // HTML checked.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Da oggi le notizie di San Valentino"));
        assertEquals("Offerte", ((TextView) view(news, R.id.textViewHashTagNews)).getText().toString());
        LinearLayout addresses = view(news, R.id.corpo_altri_indirizzi);
        List<String> address = texts(addresses);
        // The address is spread over several text views, so each part is checked on its own.
        assertTrue(address.toString(), address.containsAll(List.of("Via del Duomo 1", "05100", "Terni (TR)", "IT")));

        // the linkable hashtag opens its other news
        click(findText(view(news, R.id.linearLayoutHashtagLinkable), "#SanValentino"));
        ListNewsActivity list = follow();
        List<String> others = rowTexts(listWithRows(list.getWindow().getDecorView()));
        assertTrue(others.contains("Concerto in piazza"));
        // The hashtag's list leaves out the item it was opened from.
        assertFalse(others.contains("Benvenuti nella nuova app"));
    }

    @Test
    public void externalLinkNewsOpensTheBrowser() {
        FollownewsHomeActivity home = home();
        click(row(listWithRows(tab(home, TAB_ALL)), "Il sito della festa"));
        // The tap starts a view intent that is checked as it is, not opened, since it leaves the
        // app.
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/festa", browser.getDataString());
    }

    @Test
    public void moduleNewsOpensThatModule() {
        // a user of the news and of the warehouse
        FollownewsHomeActivity home = loginAs("logistica@sanvalentino.it", "logistica1");
        // Tabs can be read only once the pager has its adapter.
        waitFor("the home's tabs", () -> ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewpager_news)).getAdapter() != null);

        RecyclerView all = listWithRows(tab(home, TAB_ALL));
        // the module news is on the second page: 13 news, less the e-commerce one
        waitFor("the second page", () -> all.getAdapter().getItemCount() == 12);
        assertFalse("no e-commerce for this user", rowTexts(all).contains("Nuovo catalogo"));
        click(row(all, "Inventario di febbraio"));
        // The module item starts the warehouse home instead of opening a news view.
        assertEquals(WarehouseHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newsAddressOnAMap() {
        NewsViewActivity news = open(home(), TAB_HOME, "Benvenuti nella nuova app");
        click(view(news, R.id.btn_map));
        Intent intent = nextStarted();
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is opened here to build the maps screen it names.
        MapsActivity maps = open(intent);
        Fragment map = maps.getSupportFragmentManager().findFragmentById(R.id.map);
        waitFor("the marker", () -> ((MapView) map.getView()).getMap().getMarkers().size() == 1);
        Marker marker = ((MapView) map.getView()).getMap().getMarkers().get(0);
        assertEquals("Benvenuti nella nuova app", marker.getTitle());
        // 1e-6 degrees leaves room only for float rounding of the stored coordinates.
        assertEquals(42.5636, marker.getPosition().latitude, 1e-6);
        assertEquals(12.6427, marker.getPosition().longitude, 1e-6);
    }
}
