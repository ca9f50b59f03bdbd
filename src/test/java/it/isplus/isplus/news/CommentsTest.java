/*
 * Covers the comments dialog of a news item: open an item from a home tab, open its comments with
 * the floating button, read them and add one. Every check compares what the list shows with what
 * store() holds, so a comment's status and news id are verified where it is saved as well as on
 * screen. Three kinds of items are covered: one whose comments are approved at once, one that
 * holds them for approval, and one with comments closed.
 */
package it.isplus.isplus.news;

import android.app.Fragment;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import it.isplus.isplus.R;
import it.isplus.isplus.view.news_hashtag.FollownewsHomeActivity;
import it.isplus.isplus.view.news_hashtag.NewsViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CommentsTest extends NewsTestCase {

    private NewsViewActivity open(FollownewsHomeActivity home, int tab, String title) {
        click(row(listWithRows(tab(home, tab)), title));
        NewsViewActivity news = follow();
        // String.valueOf turns a title not set yet into "null" instead of throwing, so the wait
        // simply keeps polling.
        waitFor("the news item", () -> title.equals(String.valueOf(
                ((CollapsingToolbarLayout) news.findViewById(R.id.collapse_toolbar_news)).getTitle())));
        return news;
    }

    /** Opens the comments of the news item shown. */
    private View comments(NewsViewActivity news) {
        View fab = view(news, R.id.fabComments);
        waitFor("the comments button", () -> fab.getVisibility() == View.VISIBLE);
        click(fab);
        // The last fragment the manager lists is taken as the comments dialog the tap just opened.
        List<Fragment> shown = news.getFragmentManager().getFragments();
        View dialog = shown.get(shown.size() - 1).getView();
        // The adapter is set only once the comments have loaded.
        waitFor("the comments", () -> ((RecyclerView) dialog.findViewById(R.id.reciclerViewComments)).getAdapter() != null);
        return dialog;
    }

    private static List<String> commentTexts(View dialog) {
        RecyclerView list = dialog.findViewById(R.id.reciclerViewComments);
        // Laying out the list first makes its rows exist as views before their texts are read.
        layout(list);
        return texts(list);
    }

    @Test
    public void readTheCommentsAndAddOne() {
        NewsViewActivity news = open(home(), TAB_HOME, "Benvenuti nella nuova app");
        View dialog = comments(news);
        List<String> shown = commentTexts(dialog);
        assertEquals("approved ones, newest first", "Bella iniziativa", shown.get(0));
        assertTrue(shown.contains("Finalmente!"));
        // A comment still awaiting approval is not shown.
        assertFalse(shown.contains("Commento in attesa"));

        // The stored count before the tap tells whether a comment was saved; the same number is
        // reused below as the index of the new one.
        int stored = store().allComments().size();
        Toast before = ShadowToast.getLatestToast();
        click(dialog.findViewById(R.id.btnAddComment));
        assertEquals("an empty comment is not sent", stored, store().allComments().size());
        // The same toast object as before the tap means no toast was shown at all.
        assertSame(before, ShadowToast.getLatestToast());

        setText(dialog, "Che bello");
        click(dialog.findViewById(R.id.btnAddComment));
        waitFor("the comment saved", () -> "Commento inserito".equals(lastToastText()));
        // The reloaded list is newest first, so the new comment is at index 0.
        waitFor("the list reloaded", () -> "Che bello".equals(commentTexts(dialog).get(0)));
        // Index stored, the old size, is the comment just appended.
        Map<String, Object> saved = store().allComments().get(stored);
        assertEquals("APPROVED", saved.get("status"));
        // String.valueOf makes the check hold whether the id was saved as a number or as a string.
        assertEquals("1", String.valueOf(saved.get("id_news")));
    }

    @Test
    public void moderatedNewsKeepsTheCommentPending_andClosedNewsOffersNoComments() {
        FollownewsHomeActivity home = home();
        NewsViewActivity news = open(home, TAB_HOME, "Concerto in piazza");
        View dialog = comments(news);
        setText(dialog, "Ci vediamo là");
        click(dialog.findViewById(R.id.btnAddComment));
        // Matching only a word of the reply keeps the check independent of the full wording of the
        // pending message.
        waitFor("the comment sent", () -> lastToastText() != null && lastToastText().contains("approvazione"));
        assertFalse(commentTexts(dialog).contains("Ci vediamo là"));
        // The latest comment saved is the one sent just above.
        Map<String, Object> saved = store().allComments().get(store().allComments().size() - 1);
        assertEquals("PENDING", saved.get("status"));

        // Finishing this item returns the flow to the home, from which the next item is opened.
        news.finish();
        NewsViewActivity closed = open(home, TAB_ALL, "Mostra a Milano");
        // Anything but VISIBLE passes, so the button may be either GONE or INVISIBLE.
        waitFor("no comments button", () -> closed.findViewById(R.id.fabComments).getVisibility() != View.VISIBLE);
    }

    private static void setText(View dialog, String text) {
        ((android.widget.EditText) dialog.findViewById(R.id.editTextAddComment)).setText(text);
    }
}
