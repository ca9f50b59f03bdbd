/*
 * Drives the loyalty-card screens as three users, one with no card, one with one card and one with
 * two, reaching them through the drawer path MY_CARDS. With one card two screens start, the card
 * list and the card's own screen, and myOnlyCardFrom accepts them in either order and returns the
 * card screen. A campaign row on a card screen leads to its movements, and a movement row leads to
 * its detail, where correct drives the correction menu and its causality dialog. After a
 * correction the test hands the detail's result to the movements list by hand, so the list
 * reloads.
 */
package it.isplus.isplus.modules;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

import it.isplus.isplus.R;
import it.isplus.isplus.fidygest.view.CardListActivity;
import it.isplus.isplus.fidygest.view.CardScreenActivity;
import it.isplus.isplus.fidygest.view.MovementsDetailActivity;
import it.isplus.isplus.fidygest.view.MovementsListActivity;
import it.isplus.isplus.fidygest.view.NewCardActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My loyalty cards: none, one, several; a new card; a campaign's movements, one's detail and its correction. */
public class CardsTest extends ModulesTestCase {

    /**
     * The two drawer labels, group then item, that lead to the cards. They are passed in this
     * order to fromDrawer.
     */
    private static final String[] MY_CARDS = {"Carte fedeltà", "Le mie carte"};

    /** One card: the list with that card's screen on top. */
    private CardScreenActivity myOnlyCard(String email, String password) {
        return myOnlyCardFrom(loginAs(email, password));
    }

    private CardScreenActivity myOnlyCardFrom(Activity activity) {
        // The screen fromDrawer returns may be either of the two that start. The other one is read
        // as the next started intent.
        Activity first = fromDrawer(activity, MY_CARDS);
        Intent other = nextStarted();
        assertNotNull("two screens started", other);
        // If the card screen came first, the other intent must be for the card list. Otherwise the
        // first screen must be the list, and the card screen is opened from the other intent, so
        // each caller gets the card screen.
        if (first instanceof CardScreenActivity) {
            assertEquals(CardListActivity.class.getName(), other.getComponent().getClassName());
            return (CardScreenActivity) first;
        }
        assertTrue(first instanceof CardListActivity);
        return open(other);
    }

    private static void waitForRows(RecyclerView recycler, int count) {
        // Waits until the adapter counts exactly count rows, not at least that many, then lays the
        // recycler out so that its row views exist for texts and taps.
        waitFor(count + " rows", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == count);
        layout(recycler);
    }

    @Test
    public void oneCardOpensItsScreenWithABalancePerCampaign() {
        CardScreenActivity screen = myOnlyCard("admin@sanvalentino.it", "admin1234");
        RecyclerView rows = screen.findViewById(R.id.cardRecycler);
        waitForRows(rows, 3);
        List<String> shown = texts(rows);
        // Each campaign shows its own balance: points in pt, and credit in euros with two decimals
        // in the default locale, so 6.0 is written with two zeros.
        assertTrue(shown.toString(), shown.containsAll(List.of("SVF000003", "Anna Viola", "Raccolta punti 2024",
                "Punti: 150 pt", "Cashback", "Credito: € " + String.format("%.2f", 6.0))));
    }

    @Test
    public void severalCardsOpenTheListThenACampaignsMovementsAndOnesDetail() {
        Activity home = loginAs("agente@sanvalentino.it", "agente123");
        CardListActivity list = fromDrawer(home, MY_CARDS);
        RecyclerView cards = list.findViewById(R.id.cardRecycler);
        waitForRows(cards, 2);
        assertTrue(texts(cards).containsAll(List.of("SVF000001", "SVA000002", "Carta Amici")));
        // both types owned: nothing left to register
        assertFalse(((android.support.v7.widget.Toolbar) list.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.btn_add_card).isVisible());

        // The cards list has no tap target of its own, so the row holding the card number is
        // tapped, and follow brings up the card screen it starts.
        tapRow(list, R.id.cardRecycler, "SVF000001");
        CardScreenActivity screen = follow();
        waitForText(screen, "Punti: 44 pt");
        tapRow(screen, R.id.cardRecycler, "Raccolta punti 2024");
        MovementsListActivity movements = follow();
        RecyclerView movementRows = movements.findViewById(R.id.movementRecycler);
        waitForRows(movementRows, 3);
        // A campaign's movements cover their states and kinds, so In corso, Ritiro premio and
        // Acquisto must all appear among the three rows.
        assertTrue(texts(movements).containsAll(List.of("In corso", "Ritiro premio", "Acquisto")));

        // newest first: the prize of 100 points
        tapRow(movementRows, 0);
        MovementsDetailActivity detail = follow();
        waitForText(detail, "Ritiro premio");
        assertTrue(texts(detail).containsAll(List.of("Borraccia", "Confermato", "Punti: -100 pt")));
        // the server's 09:05:00.900000: six fraction digits are less than a second
        assertEquals("4/20/2024 9:05 AM", ((TextView) detail.findViewById(R.id.date)).getText().toString());
        // a card holder may not correct a movement
        assertFalse(((android.support.v7.widget.Toolbar) detail.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.btn_correct_movement).isVisible());
    }

    @Test
    public void aMovementsCorrectionReversesItOnceAndTheBalanceFollows() {
        CardScreenActivity screen = myOnlyCard("admin@sanvalentino.it", "admin1234");
        tapRow(screen, R.id.cardRecycler, "Raccolta punti 2024");
        MovementsListActivity movements = follow();
        RecyclerView rows = movements.findViewById(R.id.movementRecycler);
        waitForRows(rows, 2);

        // the bonus of 30 points, newest
        tapRow(rows, 0);
        MovementsDetailActivity detail = follow();
        waitForText(detail, "Bonus");
        // Causality 0 is the first row of the dialog's list. The detail then finishes with
        // RESULT_OK.
        correct(detail, 0);
        waitForToast("Movimento stornato");
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // The result is passed to the movements list by hand with request code 5100, and the list
        // reloads. The reversal adds a row, taking 2 rows to 3, and that row shows -30 points.
        shadowOf(movements).callOnActivityResult(5100, Activity.RESULT_OK, null);
        waitForRows(rows, 3);
        assertTrue(texts(rows).toString(), texts(rows).contains("Punti: -30 pt"));

        // the same movement again: refused
        tapRow(rows, 1);
        MovementsDetailActivity again = follow();
        waitForText(again, "Stornato");
        // Toasts are cleared so the wait below can match only the refusal, not the earlier
        // Movimento stornato.
        clearToasts();
        correct(again, 0);
        waitForToast("Il movimento è già stato stornato");
        // A refused correction leaves the detail open.
        assertFalse(again.isFinishing());

        // The drawer is reached again from the detail. The card then shows the balance after the
        // reversal: 150 points minus the 30 reversed gives 120.
        CardScreenActivity after = myOnlyCardFrom(again);
        waitForText(after, "Punti: 120 pt");
    }

    /** Taps the correction action and picks a causality in its dialog. */
    private static void correct(MovementsDetailActivity detail, int causality) {
        menu(detail, R.id.btn_correct_movement);
        Dialog dialog = latestDialog();
        ListView items = ((AlertDialog) dialog).getListView();
        layout(items);
        // The list is laid out first so the row at the causality position exists as a child.
        // performItemClick picks it as a tap would, and the wait ends once the dialog closes.
        items.performItemClick(items.getChildAt(causality), causality, causality);
        waitFor("the correction to end", () -> !dialog.isShowing());
    }

    @Test
    public void noCardOpensTheNewCardScreenAndTheNewCardIsListed() {
        Activity home = loginAs("cliente@sanvalentino.it", "cliente123");
        NewCardActivity newCard = fromDrawer(home, MY_CARDS);
        Spinner types = newCard.findViewById(R.id.spinner_card_type_selection);
        assertEquals(View.VISIBLE, types.getVisibility());
        // Position 1 of the type spinner is a type for which the invitation code field becomes
        // visible.
        types.setSelection(1);
        layout(types);
        // a type with levels asks for the presenter's code
        waitFor("the invitation code", () -> newCard.findViewById(R.id.layout_invitation_code).getVisibility() == View.VISIBLE);
        ((EditText) newCard.findViewById(R.id.textview_invitation_code)).setText("SVA000002");

        // the rules must be accepted first
        menu(newCard, R.id.btn_new_card);
        // The first tap is refused with this toast while the switch is off, and only the second
        // tap creates the card.
        waitForToast("Accetta il regolamento per proseguire");
        ((SwitchCompat) newCard.findViewById(R.id.accept_switch)).setChecked(true);
        menu(newCard, R.id.btn_new_card);
        waitForToast("Carta creata");

        // Creating the card leads to the card list, whose single row is the new card.
        CardListActivity list = follow();
        RecyclerView cards = list.findViewById(R.id.cardRecycler);
        waitForRows(cards, 1);
        assertTrue(texts(cards).contains("Carta Amici"));
    }
}
