/*
 * Tests on the contacts list screen, driven through ContactsTestCase helpers. The unfiltered list
 * shows 40 rows on its first page and 46 once scrolling loads the second. One test checks each
 * row's icon by name, one checks that the filter badge counts ticked filters and that combined
 * filters narrow the rows, and one checks that typed searches restart paging. Rows are read only
 * after scrolling each into view, because the recycler binds rows near the screen.
 */
package it.isplus.isplus.contacts;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.old_contacts.ListaContattiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the contacts list rests on: a row's icon, the filter badge and the scroll paging. */
public class ContactsRulesTest extends ContactsTestCase {

    @Test
    public void aRowsIconIsColouredByRoleAndShapedByKind() {
        ListaContattiActivity list = openContacts();
        RecyclerView rows = list.findViewById(R.id.rv_product_list_mov_mag);
        scrollToEnd(rows);
        // 46 is the first page of 40 plus 6 rows from the second page.
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 46);
        Map<String, Integer> icons = new HashMap<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // findViewByPosition returns only rows that are laid out, so each position is scrolled
            // to and laid out before it is read.
            rows.scrollToPosition(i);
            layout(list);
            View row = rows.getLayoutManager().findViewByPosition(i);
            icons.put(((TextView) row.findViewById(R.id.text_denominazione)).getText().toString(),
                    drawableOf((ImageView) row.findViewById(R.id.contact_icon)));
        }
        assertEquals(R.drawable.isplus_ic_azienda_verde, (int) icons.get("Bianchi Alimentari S.r.l."));
        assertEquals(R.drawable.isplus_ic_azienda_blu, (int) icons.get("Verdi Costruzioni S.p.A."));
        assertEquals(R.drawable.isplus_ic_azienda_bicolor, (int) icons.get("Testa S.r.l."));
        assertEquals(R.drawable.isplus_ic_azienda_giallo, (int) icons.get("Orlando S.r.l."));
        assertEquals(R.drawable.isplus_ic_ditta_verde, (int) icons.get("Galli Elena"));
        assertEquals(R.drawable.isplus_ic_ditta_bicolor, (int) icons.get("Moretti Anna"));
        assertEquals(R.drawable.isplus_ic_ditta_giallo, (int) icons.get("Neri Luca"));
        assertEquals(R.drawable.isplus_ic_privato_verde, (int) icons.get("Barbieri Paolo"));
        assertEquals(R.drawable.isplus_ic_privato_blu, (int) icons.get("Fabbri Luca"));
        assertEquals(R.drawable.isplus_ic_privato_bicolor, (int) icons.get("Rossi Mario"));
        assertEquals(R.drawable.isplus_ic_privato_giallo, (int) icons.get("Vitale Davide"));
    }

    @Test
    public void theBadgeCountsTheTickedFiltersWhichTheServerCombines() {
        // a second visit takes the cached defaults: the filters are still offered
        Activity home = loginAs(MAGAZZINO, MAGAZZINO_PWD);
        clickDrawer(home, R.string.label_contact_drawer);
        ListaContattiActivity first = follow();
        RecyclerView firstRows = first.findViewById(R.id.rv_product_list_mov_mag);
        waitFor("the first visit", () -> firstRows.getAdapter() != null && firstRows.getAdapter().getItemCount() == 40);
        // The first screen is finished so the second drawer tap starts a new list activity.
        first.finish();
        clickDrawer(home, R.string.label_contact_drawer);
        ListaContattiActivity list = follow();
        RecyclerView rows = list.findViewById(R.id.rv_product_list_mov_mag);
        waitFor("the second visit", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 40);
        TextView badge = menuItem(list, R.id.btn_filtri).getActionView().findViewById(R.id.txt_badge);
        // With no filter ticked, the badge is hidden rather than showing 0.
        assertEquals(View.GONE, badge.getVisibility());

        ListView filters = openFilters(list);
        assertEquals(5, filters.getCount());
        tickFilter(filters, "Clienti");
        tickFilter(filters, "Fornitori");
        tickFilter(filters, "Provincia di Milano");
        applyFilters(list);
        // The badge shows the number of ticked filters, 3, as soon as they are applied.
        assertEquals("3", badge.getText().toString());
        // Three filters give 2 rows, and dropping Fornitori below gives 6, so ticked filters
        // narrow each other and do not add up.
        waitFor("clients and suppliers in Milan", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Abate Anna", "Rossi Mario"), texts(rows));

        filters = openFilters(list);
        // Reopening the dialog keeps earlier ticks, so the next tap on Fornitori unticks it.
        assertTrue(((CheckedTextView) findText(filters, "Fornitori")).isChecked());
        tickFilter(filters, "Fornitori");
        applyFilters(list);
        assertEquals("2", badge.getText().toString());
        waitFor("clients in Milan", () -> rows.getAdapter().getItemCount() == 6);

        openFilters(list);
        // The negative button, followed by applying, clears every tick: the badge hides and the
        // unfiltered first page of 40 returns.
        click(filterDialog(list).getButton(DialogInterface.BUTTON_NEGATIVE));
        applyFilters(list);
        assertEquals(View.GONE, badge.getVisibility());
        waitFor("the whole list", () -> rows.getAdapter().getItemCount() == 40);
    }

    @Test
    public void scrollPagingFollowsTheTypedSearchAndStartsOverWithEachQuery() {
        ListaContattiActivity list = openContacts();
        RecyclerView rows = list.findViewById(R.id.rv_product_list_mov_mag);
        MenuItem item = menuItem(list, R.id.menu_search_item);
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();

        // The unfiltered adapter is kept so the wait can tell the search result apart from it,
        // since both hold 40 rows.
        RecyclerView.Adapter<?> whole = rows.getAdapter();
        search.setQuery("a", false);
        waitFor("the first page of the search", () -> rows.getAdapter() != whole && rows.getAdapter().getItemCount() == 40);
        scrollToEnd(rows);
        // The search for "a" matches 41 rows in all: 40 on the first page and 1 from the next.
        waitFor("the rest of the search", () -> rows.getAdapter().getItemCount() == 41);
        for (int i = 0; i < 41; i++) {
            rows.scrollToPosition(i);
            layout(list);
            String name = ((TextView) rows.getLayoutManager().findViewByPosition(i).findViewById(R.id.text_denominazione)).getText().toString();
            // Matching ignores case, so every name is checked in lower case against "a".
            assertTrue(name, name.toLowerCase(Locale.ROOT).contains("a"));
        }

        search.setQuery("bianchi", false);
        waitFor("the narrow search", () -> rows.getAdapter().getItemCount() == 1);
        // Collapsing the search field brings back the whole list from page 0, and the last wait
        // shows paging reaches 46 again.
        item.collapseActionView();
        waitFor("the whole first page", () -> rows.getAdapter().getItemCount() == 40);
        scrollToEnd(rows);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 46);
    }
}
