/*
 * Checks what the hashtag tab leads to. A hashtag with several news items opens a list of them,
 * one with a single item opens that item, a map hashtag shows its items as markers, and the
 * near-me view lists items with their distance from the phone. inTerni grants the location
 * permissions and sets the last known GPS fix before any screen opens, since the map and the
 * distances depend on it. openHashtag taps the row with the given label and continues on the list
 * screen it opens.
 */
package it.isplus.isplus.news;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.MapWrapperLayout;
import it.isplus.isplus.view.news_hashtag.FollownewsHomeActivity;
import it.isplus.isplus.view.news_hashtag.ListNewsActivity;
import it.isplus.isplus.view.news_hashtag.NewsViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HashtagNewsTest extends NewsTestCase {

    /** The phone is in Terni and lets the app know it. */
    private void inTerni() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(42.5630);
        here.setLongitude(12.6430);
        here.setTime(System.currentTimeMillis());
        // The fix is set on the shadow of the system LocationManager, so the app reads it as the
        // last known GPS position.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private ListNewsActivity openHashtag(FollownewsHomeActivity home, String label) {
        click(row(listWithRows(tab(home, TAB_HASHTAGS)), label));
        return follow();
    }

    @Test
    public void hashtagRowOpensTheNewsOfThatHashtag() {
        FollownewsHomeActivity home = home();
        ListNewsActivity list = openHashtag(home, "#SanValentino");
        // The list screen is titled with the hashtag's label.
        assertEquals("#SanValentino", list.getTitle().toString());
        List<String> news = rowTexts(listWithRows(list.getWindow().getDecorView()));
        assertTrue(news.toString(), news.containsAll(List.of("Concerto in piazza", "Benvenuti nella nuova app", "Cena di beneficenza")));
        // An item without this hashtag is not listed.
        assertFalse(news.contains("Mostra a Milano"));

        // a hashtag with a single news item opens that item
        click(row(listWithRows(tab(home, TAB_HASHTAGS)), "Orari"));
        NewsViewActivity only = follow();
        waitFor("the news item", () -> "Dal lunedì al sabato".contentEquals(
                ((android.widget.TextView) only.findViewById(R.id.textViewSubtitleNews)).getText()));
    }

    @Test
    public void mapHashtagShowsItsNewsAsMarkers() throws Exception {
        inTerni();
        ListNewsActivity list = openHashtag(home(), "Punti vendita");
        // The map layout exists only after loading, so the cast below waits on this check.
        waitFor("the map", () -> list.findViewById(R.id.map_relative_layout) != null);
        MapWrapperLayout wrapper = list.findViewById(R.id.map_relative_layout);
        // The map fragment sits inside the child manager of the fragment in the container, so it
        // is reached in two steps.
        MapView mapView = (MapView) list.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentById(R.id.map).getView();
        // Exactly two markers are expected, one per item of this hashtag.
        waitFor("the markers", () -> mapView.getMap().getMarkers().size() == 2);
        List<String> titles = new ArrayList<>();
        for (Marker m : mapView.getMap().getMarkers()) {
            titles.add(m.getTitle());
        }
        assertTrue(titles.toString(), titles.containsAll(List.of("Negozio del centro", "Negozio di Narni")));

        // the info window's button opens the news
        Marker narni = mapView.getMap().getMarkers().get(titles.indexOf("Negozio di Narni"));
        narni.showInfoWindow();
        // The info window view is kept in a private field of MapWrapperLayout, so reflection is
        // the way the test reaches its text and button.
        Field window = MapWrapperLayout.class.getDeclaredField("infoWindow");
        window.setAccessible(true);
        View info = (View) window.get(wrapper);
        assertTrue(texts(info).contains("Via Garibaldi 5, Narni (TR), IT"));
        Button open = info.findViewById(R.id.btnMapShowNews);
        // A press and a release are dispatched instead of calling performClick, so a touch
        // listener on the button sees the same events as a real tap.
        open.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        open.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        NewsViewActivity news = follow();
        waitFor("the news item", () -> "Nuova apertura".contentEquals(
                ((android.widget.TextView) news.findViewById(R.id.textViewSubtitleNews)).getText()));
    }

    @Test
    public void nearMeListShowsTheNewsWithTheirDistance() {
        inTerni();
        ListNewsActivity list = openHashtag(home(), "Eventi");
        // The default list is awaited before switching to the near-me view from the menu.
        listWithRows(list.getWindow().getDecorView());

        shadowOf(list).clickMenuItem(R.id.btnShowNewsAsListGeoloc);
        // At least one row ending in " Km" shows that the distances have been computed, not only
        // the titles loaded.
        waitFor("the list near me", () -> {
            RecyclerView near = list.findViewById(R.id.rv_product_list_mov_mag);
            return near != null && near.getAdapter() != null && near.getAdapter().getItemCount() > 0
                    && rowTexts(near).stream().anyMatch(t -> t.endsWith(" Km"));
        });
        List<String> near = rowTexts((RecyclerView) list.findViewById(R.id.rv_product_list_mov_mag));
        assertTrue(near.toString(), near.containsAll(List.of("Concerto in piazza", "Mostra a Milano")));
        // Each pattern accepts a point or a comma as the decimal separator; one item is 0.45 km
        // from the fix and the other 424.55 km.
        assertTrue("their distances: " + near, near.stream().anyMatch(t -> t.matches("0[.,]45 Km"))
                && near.stream().anyMatch(t -> t.matches("424[.,]55 Km")));
    }
}
