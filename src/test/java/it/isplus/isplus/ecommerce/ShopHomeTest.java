/*
 * Drives the shop's home screen as the shop user and checks its header chips, its filter rows, the
 * drill-down from categories to product lists, the search and a failed reload of the home. Each
 * test starts from shopHome with SHOP and SHOP_PWD, then moves on with taps, back presses and the
 * toolbar search, and waits for texts, fragments, toasts or dialogs before it asserts. The search
 * helper submits a query and then idles the main looper for 400 ms so the list can load. One test
 * rewires the backend's answer for a method to an error before going back, so the home's reload
 * fails.
 */
package it.isplus.isplus.ecommerce;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.category.root_list.CategoriesListFragment;
import it.isplus.isplus.ecommerce.category.subcategories_list.SubCategoriesContainerFragment;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.ecommerce.home.HomeFragment;
import it.isplus.isplus.ecommerce.product.list.ProductsListFragment;
import stubs.server.Wire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The shop's home, its categories, product lists and the search. */
public class ShopHomeTest extends EcommerceTestCase {

    @Test
    public void homeShowsHeaderChipsAndFilterRows() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        waitForText(home, "CATEGORIE");
        waitForText(home, "FIORI");
        waitForText(home, "Offerte");
        // the "Novità" row: articles tagged as new, priced with VAT for a private customer
        waitForText(home, "Ficus benjamin");
        // The price is formatted with the default locale, so the decimal separator in the expected
        // text matches the separator of the locale the test runs in.
        waitForText(home, String.format(Locale.getDefault(), "€ %.2f", 36.48));
    }

    @Test
    public void categoriesDrillDownToProducts() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        tapText(home, "CATEGORIE");
        waitShown(home, CategoriesListFragment.class);
        tapText(home, "Regali");
        // Tapping Regali only shows the toast of R.string.no_subscat_no_art, and the test stays on
        // the list where Fiori is then looked up.
        waitForToast(home.getString(R.string.no_subscat_no_art));
        // a tile shows its category's own image
        ImageView fiori = (ImageView) ((ViewGroup) findText(home, "Fiori").getParent()).getChildAt(0);
        // The wait passes only once a drawable is set that was not created from
        // R.drawable.empty_image, so a tile left with the placeholder fails it.
        waitFor("the image of Fiori", () -> fiori.getDrawable() != null
                && shadowOf(fiori.getDrawable()).getCreatedFromResId() != R.drawable.empty_image);

        tapText(home, "Fiori");
        waitShown(home, SubCategoriesContainerFragment.class);
        waitForText(home, "Tulipani");
        tapText(home, "Rose");
        waitShown(home, ProductsListFragment.class);
        waitForText(home, "Rosa bianca");
        waitForText(home, "Bouquet di rose");
        // The Rose list must hold the Rose products and not Tulipani misti, which belongs to
        // another sub-category.
        assertNull(findText(home, "Tulipani misti"));

        // a sub-category with sub-categories of its own opens one level deeper; its products from the level's row
        home.onBackPressed();
        home.onBackPressed();
        tapText(home, "Piante");
        tapText(home, "Piante da interno");
        waitForText(home, "Orchidee");
        View level = (View) findText(home, "Piante da interno").getParent();
        // The level's row is the parent of the Piante da interno text, and its second child opens
        // that level's own products. That list has Ficus benjamin but not Orchidea phalaenopsis.
        click(((android.view.ViewGroup) level).getChildAt(1));
        waitShown(home, ProductsListFragment.class);
        waitForText(home, "Ficus benjamin");
        assertNull(findText(home, "Orchidea phalaenopsis"));
    }

    @Test
    public void chipListsItsCategoriesAndMoreListsTheRow() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        tapText(home, "PIANTE");
        waitShown(home, CategoriesListFragment.class);
        waitForText(home, "Piante grasse");
        assertNull(findText(home, "Rose"));

        home.onBackPressed();
        waitForText(home, "Offerte");
        // The more button is looked for only under the parent of the Offerte label, so the Offerte
        // row's button is clicked and not another row's. Its list then has Orchidea phalaenopsis
        // but not the Novità product Ficus benjamin.
        click(findText(((android.view.View) findText(home, "Offerte").getParent()), home.getString(R.string.ecommerce_home_filters_more)));
        waitShown(home, ProductsListFragment.class);
        waitForText(home, "Orchidea phalaenopsis");
        assertNull(findText(home, "Ficus benjamin"));
    }

    @Test
    public void searchFindsByNameAndShowsNothingForUnknownText() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        search(home, "rosa");
        waitShown(home, ProductsListFragment.class);
        waitForText(home, "Rosa bianca");
        assertNotNull(findText(home, "Rosa rossa"));
        // The search matches on the name: Bouquet di rose does not contain rosa, so it is not
        // listed.
        assertNull(findText(home, "Bouquet di rose"));

        search(home, "girasole");
        // The empty result is awaited as one condition: a product list is shown, the earlier match
        // Rosa rossa is gone and the adapter counts zero. The decor view is laid out on each try
        // so that no stale row text is still found.
        waitFor("an empty list", () -> {
            ProductsListFragment list = shown(home);
            layout(home.getWindow().getDecorView());
            return list != null && findText(home, "Rosa rossa") == null
                    && recycler(home, R.id.products_list_recycler_view).getAdapter().getItemCount() == 0;
        });
        assertEquals(0, recycler(home, R.id.products_list_recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void homeThatFailsToReloadLetsTheUserGoOn() {
        HomeActivity home = shopHome(SHOP, SHOP_PWD);
        tapText(home, "PIANTE");
        waitForText(home, "Piante grasse");
        // From here the backend answers this method with KO_ERROR, so the home's reload after the
        // back press fails.
        backend.on("com.britevo.clacgest.ecommerce.articolo.getdefault", c -> Wire.error("KO_ERROR", "Servizio non disponibile"));
        home.onBackPressed();
        waitShown(home, HomeFragment.class);
        // The latest dialog must close first, and the server's message then shows as a toast,
        // leaving the user on the home.
        waitFor("the wait to end", () -> !latestDialog().isShowing());
        waitForToast("Servizio non disponibile");
    }

    /**
     * Submits the query through the toolbar's SearchView and idles the main looper 400 ms, so
     * delayed work posted by the search runs before the caller starts waiting.
     */
    private static void search(HomeActivity home, String text) {
        SearchView view = (SearchView) toolbarItem(home, R.id.menu_search_item).getActionView();
        view.setQuery(text, true);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }
}
