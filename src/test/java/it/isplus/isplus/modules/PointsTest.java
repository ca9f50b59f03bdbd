/*
 * Exercises point management on one loyalty card. Each test searches for the card, opens its
 * operations, fills a row on the assign or discharge tab, confirms from the menu and reads the
 * result on the card screen. Toasts are cleared before each confirm so that waitForToast matches
 * only the reply to that confirm. Both tests rest on the card starting with 45 points.
 */
package it.isplus.isplus.modules;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

import it.isplus.isplus.R;
import it.isplus.isplus.fidygest.view.CardScreenActivity;
import it.isplus.isplus.fidygest.view.CardSearchActivity;
import it.isplus.isplus.fidygest.view.OperationFragment;
import it.isplus.isplus.fidygest.view.OperationsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Point management: find a card, assign and discharge points; the balance follows. */
public class PointsTest extends ModulesTestCase {

    /** Finds Giulia Rossi's card (45 points, no credit) and opens its operations. */
    private OperationsActivity giuliasCard() {
        Activity home = loginAs("admin@sanvalentino.it", "admin1234");
        CardSearchActivity search = fromDrawer(home, "Carte fedeltà", "Gestione punti");
        RecyclerView rows = search.findViewById(R.id.cardRecycler);
        // Waiting for all six cards first means the later drop to one row proves the filter ran,
        // rather than catching a list still loading.
        waitFor("all cards", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        EditText text = search.findViewById(R.id.search_text);
        text.setText("giulia");
        // The keyboard's search action, not a button, starts the search, as when the user presses
        // the search key.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the card found", () -> rows.getAdapter().getItemCount() == 1);
        tapRow(search, R.id.cardRecycler, "Giulia Rossi");
        OperationsActivity operations = follow();
        // TextView is fully qualified here because it is not imported.
        assertEquals("SVF000004", ((android.widget.TextView) operations.findViewById(R.id.selected_card)).getText().toString());
        return operations;
    }

    /** The rows (one per unit) of the tab of that type. */
    private static RecyclerView tab(OperationsActivity operations, int type) {
        ViewPager pager = operations.findViewById(R.id.viewpager);
        // The type constant doubles as the pager position, so TYPE_ASSIGN and TYPE_DISCHARGE must
        // match the order of the pages.
        pager.setCurrentItem(type);
        // Laying out the pager lets it create the fragment of the selected page before the
        // fragments are searched.
        layout(pager);
        // Matching on getType instead of on list position keeps the lookup independent of the
        // order in which the manager lists its fragments.
        for (Fragment f : operations.getSupportFragmentManager().getFragments()) {
            if (f instanceof OperationFragment && ((OperationFragment) f).getType() == type) {
                RecyclerView rows = (RecyclerView) f.getView();
                // Rows exist as child views only after layout; without it getChildAt in fill would
                // return null.
                layout(rows);
                return rows;
            }
        }
        // An AssertionError here fails the test with the missing type, instead of a null pointer
        // later.
        throw new AssertionError("no tab " + type);
    }

    /** Fills one unit row: its value and the causality at that position of the spinner. */
    private static void fill(RecyclerView rows, int row, String value, int causality) {
        // The index is a child index of the laid-out list, so it only reaches rows that are on
        // screen.
        View item = rows.getChildAt(row);
        ((EditText) item.findViewById(R.id.value)).setText(value);
        Spinner spinner = item.findViewById(R.id.causality);
        // Position 0 is the spinner's empty entry, so 1 is the first real causality.
        spinner.setSelection(causality);
        // The list is laid out again after the edits so that the next lookups and the confirm see
        // the changed rows.
        layout(rows);
    }

    @Test
    public void assignedAmountsReachTheCard() {
        OperationsActivity operations = giuliasCard();
        RecyclerView assign = tab(operations, OperationFragment.TYPE_ASSIGN);
        // Two unit rows are expected on the assign tab, one per campaign.
        assertEquals(2, assign.getChildCount());
        // each unit row goes to its own campaign (points, credit), cents included
        fill(assign, 0, "25", 1);
        fill(assign, 1, "25.40", 1);
        clearToasts();
        menu(operations, R.id.btn_confirm);
        waitForToast("Punti accreditati");

        click(operations.findViewById(R.id.selected_card));
        CardScreenActivity card = follow();
        // 45 points at the start plus the 25 assigned gives 70.
        waitForText(card, "Punti: 70 pt");
        // Formatting 1.27 with the default locale, instead of writing a literal, keeps the
        // expected decimal separator locale-dependent; under an Italian locale it reads 1,27.
        assertTrue(texts(card).contains("Credito: € " + String.format("%.2f", 1.27)));
    }

    @Test
    public void dischargingMoreThanTheBalanceIsRefusedAndTheWholeBalanceEmptiesIt() {
        OperationsActivity operations = giuliasCard();
        RecyclerView discharge = tab(operations, OperationFragment.TYPE_DISCHARGE);
        Spinner causalities = discharge.getChildAt(0).findViewById(R.id.causality);
        // the discharge causalities, after the empty entry
        assertEquals("Ritiro premio", causalities.getAdapter().getItem(1).toString());

        fill(discharge, 0, "50", 1);
        clearToasts();
        menu(operations, R.id.btn_confirm);
        // 50 is more than the 45 available, so the discharge is refused and the message names the
        // balance.
        waitForToast("Saldo insufficiente: disponibili 45 PTS");
        // the form is kept for a retry
        assertEquals("50", ((EditText) discharge.getChildAt(0).findViewById(R.id.value)).getText().toString());

        // 45 equals the whole balance, so this discharge is accepted.
        fill(discharge, 0, "45", 1);
        clearToasts();
        menu(operations, R.id.btn_confirm);
        waitForToast("Punti addebitati");

        click(operations.findViewById(R.id.selected_card));
        CardScreenActivity card = follow();
        // 45 − 45 leaves the card at 0 points.
        waitForText(card, "Punti: 0 pt");
    }
}
