/*
 * Wraps a subclass's own screen inside a navigation-drawer activity, then fills the drawer header
 * and menu from the state held by cxr. onCreate inflates activity_drawer, swaps the subclass
 * layout into a ViewStub and installs the subclass toolbar as the action bar. It then calls
 * loadHeaderImage and loadMenu in that order. The header shows the logo, user, instance and
 * selected company when logged in, or login links otherwise, and caches a fetched logo in cxr
 * attributes for later activities. The menu is a list of top entries plus a map from a parent
 * label id to its children, each added only when cxr reports the needed server functions, and is
 * handed to DrawerMenuAdapter.
 */
package it.isplus.isplus.drawer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;
import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.Model.ItemMenuDrawer;
import it.isplus.isplus.ecommerce.documents.DocumentUtils;
import it.isplus.isplus.login.LoginActivity;
import it.isplus.isplus.model.GeneralLogo;
import it.isplus.isplus.utility.MyAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses supply only the layout to embed and the toolbar id; header, menu and version text are
 * set up here for every subclass.
 */
public abstract class IsplusDrawerLayoutAppCompatActivity extends MyAppCompatActivity {

    protected Toolbar toolbar;
    protected ActionBarDrawerToggle toggle;
    protected DrawerLayout drawer;

    private NavigationView mNavigationView;
    private View headerLayout;

    /**
     * Top-level drawer entries in display order, rebuilt from scratch on each prepareListMenu
     * call.
     */
    private List<ItemMenuDrawer> mItemsMenu;
    /**
     * Keyed by the string resource id of a parent entry's label, valued by its children; a child
     * label can itself be a key, as the trace entry under the warehouse group is, giving a third
     * level.
     */
    private HashMap<Integer, List<ItemMenuDrawer>> mItemsChildren;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer layout must be set first, because the stub and the navigation view are looked
        // up inside it.
        this.setContentView(R.layout.activity_drawer);
        ViewStub stub = (ViewStub) findViewById(R.id.include_container);
        if (stub != null) {
            // getLayoutToInclude is called from onCreate, so an override must not depend on fields
            // the subclass sets after super.onCreate; if the stub is missing, no subclass layout
            // is included at all.
            stub.setLayoutResource(getLayoutToInclude());
            stub.inflate();
        }

        // The toolbar lookup runs after the stub is inflated, so the id from getIdToolbar may live
        // in the included layout.
        toolbar = (Toolbar) findViewById(getIdToolbar());
        setSupportActionBar(toolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavigationView = (NavigationView) findViewById(R.id.nav_view);

        // Logs the instance info at warning level each time any drawer activity is created.
        Log.w("*******************", "istanza info: " + cxr.getIstanzaInfo());
        // Both calls read mNavigationView, so they must stay after it is assigned; loadHeaderImage
        // also sets headerLayout.
        loadHeaderImage();
        loadMenu();

        TextView infoApp = (TextView) mNavigationView.findViewById(R.id.info_app);
        // The version number is a literal in this line and is placed between the version and
        // developer strings.
        infoApp.setText(getString(R.string.version) + " 8.4.20 - " + getString(R.string.developer));
    }

    /**
     * Fills the first header view of the navigation view: logo, login or user texts, instance name
     * and the selected company.
     */
    private void loadHeaderImage() {
        headerLayout = mNavigationView.getHeaderView(0);
        final ImageView imageViewLogo = (ImageView) headerLayout.findViewById(R.id.imageViewDrawer);

        if (cxr.isLoggedIn()) {
            // The logo is fetched only once per session: after a successful fetch either the url
            // or the blob attribute is set and later activities take the cached branch.
            if (cxr.isFunctionAvailable("com.britevo.clacgest.generale.getlogo") && cxr.getAttribute("logo_generale_url") == null && cxr.getAttribute("logo_generale_blob") == null) {
                // GeneralLogo is started on the thread-pool executor, and its callback receives
                // either a url or a blob for the logo.
                new GeneralLogo(this, new GeneralLogo.GeneralLogoAsyncTask() {
                    @Override
                    public void onResultGeneralLogo(String logoGeneraleUrl, CXRDataBlob logoGeneraleBlob) {
                        // The callback first checks that the drawer views can still be found
                        // before it touches the captured image view.
                        if (findViewById(R.id.nav_view) != null && findViewById(R.id.imageViewDrawer) != null) {
                            // A non-empty url wins over a blob; it is loaded with Picasso and
                            // stored as the url attribute, which the cached branch below reads.
                            if (!SM.isEmpty(logoGeneraleUrl)) {
                                Picasso.get().load(logoGeneraleUrl).into(imageViewLogo);
                                cxr.setAttribute("logo_generale_url", logoGeneraleUrl);
                            } else if (logoGeneraleBlob != null) {
                                // The blob is cached before decoding, and its whole content is
                                // decoded; BitmapFactory returns null for undecodable bytes, which
                                // leaves the view with no image.
                                cxr.setAttribute("logo_generale_blob", logoGeneraleBlob);
                                byte[] bufferOut = logoGeneraleBlob.getContent();
                                Bitmap bmp = BitmapFactory.decodeByteArray(bufferOut, 0, bufferOut.length);
                                imageViewLogo.setImageBitmap(bmp);
                            } else {
                                // With neither value nothing is cached, so the next drawer
                                // activity will request the logo again.
                                imageViewLogo.setImageResource(R.mipmap.ic_launcher);
                            }
                        }
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // This branch is also reached when the logo function is unavailable; then both
                // attributes are null and the launcher icon is shown.
                if (cxr.getAttribute("logo_generale_url") != null) {
                    String logoGeneraleUrl = (String) cxr.getAttribute("logo_generale_url");
                    Picasso.get().load(logoGeneraleUrl).into(imageViewLogo);
                } else if (cxr.getAttribute("logo_generale_blob") != null) {
                    CXRDataBlob logoGeneraleBlob = (CXRDataBlob) cxr.getAttribute("logo_generale_blob");
                    byte[] bufferOut = logoGeneraleBlob.getContent();
                    Bitmap bmp = BitmapFactory.decodeByteArray(bufferOut, 0, bufferOut.length);
                    imageViewLogo.setImageBitmap(bmp);
                } else {
                    imageViewLogo.setImageResource(R.mipmap.ic_launcher);
                }
            }

            // Logged in: the login link is hidden and the username text is shown instead.
            headerLayout.findViewById(R.id.textViewLogin).setVisibility(View.GONE);
            headerLayout.findViewById(R.id.textViewUsernameLogged).setVisibility(View.VISIBLE);

            // Each header text is replaced only when the value is non-empty; otherwise the
            // layout's own text stays.
            if (cxr.getUserInfo() != null) {
                if (!SM.isEmpty(cxr.getUserInfo().getDenominazione()))
                    ((TextView) headerLayout.findViewById(R.id.textViewTitleDrawer)).setText(cxr.getUserInfo().getDenominazione());

                if (!SM.isEmpty(cxr.getUserInfo().getUsername()))
                    ((TextView) headerLayout.findViewById(R.id.textViewUsernameLogged)).setText(cxr.getUserInfo().getUsername());
            }

            if (cxr.getIstanzaInfo() != null && !SM.isEmpty(cxr.getIstanzaInfo().getName())) {

                ((TextView) headerLayout.findViewById(R.id.istanza_name)).setText(cxr.getIstanzaInfo().getName());
            }
        } else {
            // Logged out: the launcher icon is always used as the logo.
            imageViewLogo.setImageResource(R.mipmap.ic_launcher);
            // The hasLogin resource flag decides whether logged-out users see a login prompt or an
            // empty header.
            if (getResources().getBoolean(R.bool.hasLogin)) {
                imageViewLogo.setImageResource(R.mipmap.ic_launcher);
                headerLayout.findViewById(R.id.textViewLogin).setVisibility(View.VISIBLE);
                headerLayout.findViewById(R.id.textViewUsernameLogged).setVisibility(View.GONE);
                ((TextView) headerLayout.findViewById(R.id.textViewTitleDrawer)).setText(R.string.login_title_message);
                ((TextView) headerLayout.findViewById(R.id.istanza_name)).setText(getString(R.string.app_name));

                // The login link and the title text both open LoginActivity, so either can be
                // tapped.
                headerLayout.findViewById(R.id.textViewLogin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                });

                headerLayout.findViewById(R.id.textViewTitleDrawer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                // Without login support the title, login and username texts are all hidden; the
                // instance name keeps its layout text.
                headerLayout.findViewById(R.id.textViewTitleDrawer).setVisibility(View.GONE);
                headerLayout.findViewById(R.id.textViewLogin).setVisibility(View.GONE);
                headerLayout.findViewById(R.id.textViewUsernameLogged).setVisibility(View.GONE);
            }
        }

        // The company part runs whether or not the user is logged in, and is skipped when cxr has
        // no company list.
        CXRDataTable aziendaList = cxr.getAziendaList();

        // verifico se c'è un'azienda selezionata
        String id_azie_selected = null;
        boolean isSelected = false;
        if (aziendaList != null) {
            // Only the first row whose selected value is "1", compared case-insensitively, is
            // used; the loop stops there.
            for (CXRDataBlock item : aziendaList.getRows()) {
                String selected = item.getString("selected");
                if ("1".equalsIgnoreCase(selected)) {
                    String name = item.getString("nome");
                    // The code is appended unless it is empty or "base": name "Main" with code
                    // "MI" gives "Main (MI)", while code "BASE" leaves "Main".
                    if (!SM.isEmpty(item.getString("sigla")) && !"base".equalsIgnoreCase(item.getString("sigla")))
                        name += " (" + item.getString("sigla") + ")";
                    ((TextView) headerLayout.findViewById(R.id.azienda_name)).setText(name);
                    id_azie_selected = item.getString("id_azie");
                    // The company name is then shown only when a row was selected and either the
                    // list has more than one row or the selected id is not "1": a single row with
                    // id "1" hides it, a single row with id "7" shows it.
                    isSelected = true;
                    break;
                }
            }
        }

        //verifico se mostrare il nome dell'azienda
        if (isSelected && ((aziendaList != null && aziendaList.getNumRows() > 1) || !"1".equalsIgnoreCase(id_azie_selected)))
            headerLayout.findViewById(R.id.azienda_name).setVisibility(View.VISIBLE);
        else
            headerLayout.findViewById(R.id.azienda_name).setVisibility(View.GONE);
    }

    /**
     * Layout resource that onCreate inflates into the include_container stub.
     */
    protected abstract int getLayoutToInclude();

    /**
     * Id of the Toolbar view that onCreate installs as the support action bar.
     */
    protected abstract int getIdToolbar();

    /**
     * Builds both menu collections first, then hands them with the menu_container view to
     * DrawerMenuAdapter, which creates the drawer menu from them.
     */
    private void loadMenu() {
        prepareListMenu();
        DrawerMenuAdapter.createMenuDrawer(this, mItemsMenu, mItemsChildren,
                (LinearLayout) mNavigationView.findViewById(R.id.menu_container));
    }

    /**
     * The order of the add calls below is the display order; Home is always the first entry, and
     * each other group depends on the functions cxr reports available.
     */
    private void prepareListMenu() {
        mItemsMenu = new ArrayList<>();
        mItemsChildren = new HashMap<>();
        ItemMenuDrawer item = null;
        // A fresh children list is created for each group before it is stored, so no two map
        // entries share one list.
        List<ItemMenuDrawer> children = null;

        //ITEM HOME
        item = new ItemMenuDrawer(R.string.label_home_drawer, R.drawable.android_ic_home_black);
        mItemsMenu.add(item);

        //ITEM CONTATTI
        if (cxr.isFunctionAvailable("com.britevo.clacgest.contatto.getdefault")
                && cxr.isFunctionAvailable("com.britevo.clacgest.contatto.lista")
                && cxr.isFunctionAvailable("com.britevo.clacgest.contatto.getscheda")) {
            // Contacts appear only when all three contact functions are available.
            item = new ItemMenuDrawer(R.string.label_contact_drawer, R.drawable.android_ic_contact_black);
            mItemsMenu.add(item);
        }

        //ITEM ECOMMERCE
        if (cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.getdefault")
                && cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.lista")
                && cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.getscheda")) {
            // The e-commerce entry needs all three article functions; its own home child is always
            // added, and each document list is added only when its list method is available.
            item = new ItemMenuDrawer(R.string.label_ecommerce_drawer, R.drawable.android_ic_ecommerce_black);
            mItemsMenu.add(item);

            // ITEM CHIDREN
            children = new ArrayList<>();
            item = new ItemMenuDrawer(R.string.label_ecommerce_home_drawer, R.drawable.ecommerce_home_menu);
            children.add(item);

            // document types: 0 cart, 1 quotation, 2 order, 3 invoice
            if (cxr.isFunctionAvailable(DocumentUtils.getListMethod(0))) {
                item = new ItemMenuDrawer(R.string.label_ecommerce_my_carts_drawer, R.drawable.ecommerce_mycarts_menu);
                children.add(item);
            }

            if (cxr.isFunctionAvailable(DocumentUtils.getListMethod(1))) {
                item = new ItemMenuDrawer(R.string.label_ecommerce_my_quotations_drawer, R.drawable.ecommerce_myquotations_menu);
                children.add(item);
            }

            if (cxr.isFunctionAvailable(DocumentUtils.getListMethod(2))) {
                item = new ItemMenuDrawer(R.string.label_ecommerce_my_orders_drawer, R.drawable.ecommerce_myorders_menu);
                children.add(item);
            }

            if (cxr.isFunctionAvailable(DocumentUtils.getListMethod(3))) {
                item = new ItemMenuDrawer(R.string.label_ecommerce_my_invoices_drawer, R.drawable.ecommerce_myinvoices_menu);
                children.add(item);
            }
            // The map key is the same label id used for the parent entry, which ties the children
            // to it.
            mItemsChildren.put(R.string.label_ecommerce_drawer, children);

        }
        //END ITEM ECOMMERCE

        //PURCHASE ORDER
        if (cxr.isFunctionAvailable("com.britevo.clacgest.purchaseorder.supplier.dynamic.detail") || cxr.isFunctionAvailable("com.britevo.clacgest.purchaseorder.ordine.lista")) {
            // Purchase orders appear when either function is available, so the children list
            // always holds at least one of the two entries.
            item = new ItemMenuDrawer(R.string.label_purchaseorder_drawer, R.drawable.android_ic_ecommerce_black_reverted);
            mItemsMenu.add(item);

            children = new ArrayList<>();
            if (cxr.isFunctionAvailable("com.britevo.clacgest.purchaseorder.supplier.dynamic.detail")) {
                item = new ItemMenuDrawer(R.string.label_home_purchaseorder_drawer, R.drawable.ecommerce_home_menu);
                children.add(item);
            }

            if (cxr.isFunctionAvailable("com.britevo.clacgest.purchaseorder.ordine.lista")) {
                item = new ItemMenuDrawer(R.string.label_my_purchaseorder_drawer, R.drawable.ecommerce_myorders_menu);
                children.add(item);
            }
            mItemsChildren.put(R.string.label_purchaseorder_drawer, children);
        }


        // Request and task entries are single items, each gated on one dynamic detail function.
        if (cxr.isFunctionAvailable("cxr.req.dynamic.detail")) {
            item = new ItemMenuDrawer(R.string.label_start_request_drawer, R.drawable.ic_requestmanager_black);
            mItemsMenu.add(item);
        }

        if (cxr.isFunctionAvailable("cxr.tsm.dynamic.detail")) {
            item = new ItemMenuDrawer(R.string.label_task_drawer, R.drawable.ic_taskmanager_black);
            mItemsMenu.add(item);
        }

        // Same either-or pattern as purchase orders: the parent appears with whichever of the card
        // and point-management children are available.
        if (cxr.isFunctionAvailable("cxr.fg.card.getdefault") || cxr.isFunctionAvailable("cxr.fg.cardmanagement.getdefault")) {
            item = new ItemMenuDrawer(R.string.label_fidygest_drawer, R.drawable.fidygest_menu);
            mItemsMenu.add(item);

            children = new ArrayList<>();
            if (cxr.isFunctionAvailable("cxr.fg.card.getdefault")) {
                item = new ItemMenuDrawer(R.string.label_fidygest_my_card_drawer, R.drawable.fidygest_my_cards_menu);
                children.add(item);
            }

            if (cxr.isFunctionAvailable("cxr.fg.cardmanagement.getdefault")) {
                item = new ItemMenuDrawer(R.string.label_fidygest_point_management_drawer, R.drawable.fidygest_points_management_menu);
                children.add(item);
            }
            mItemsChildren.put(R.string.label_fidygest_drawer, children);
        }

        // The badge and stamping entries are independent single items, each with its own function
        // check.
        if (cxr.isFunctionAvailable("cxr.bd.mybadge.getdefault")) {
            item = new ItemMenuDrawer(R.string.label_badgedetection_drawer, R.drawable.ic_assignment_ind_black);
            mItemsMenu.add(item);
        }

        if (cxr.isFunctionAvailable("cxr.bd.stamping.getdefault")) {
            item = new ItemMenuDrawer(R.string.label_badgestamping_drawer, R.drawable.ic_center_focus_weak_black);
            mItemsMenu.add(item);
        }

        if (cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getdefault")
                && cxr.isFunctionAvailable("com.britevo.clacgest.movmag.lista")
                && cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getscheda")
                && cxr.isFunctionAvailable("com.britevo.clacgest.movmag.muovi")
                && cxr.isFunctionAvailable("com.britevo.clacgest.movmag.insert")
                && cxr.isFunctionAvailable("com.britevo.clacgest.movmag.update")) {
            // The warehouse group requires all six movement functions.
            item = new ItemMenuDrawer(R.string.label_warehouse_drawer, R.drawable.isplus_warehouse_black);
            mItemsMenu.add(item);


            children = new ArrayList<>();

            // The trace child is added only when cxr.magazzino.app is available, and its five
            // sub-entries are stored under the trace label as a third level.
            if (cxr.isFunctionAvailable("cxr.magazzino.app")) {
                item = new ItemMenuDrawer(R.string.label_trace_drawer, R.drawable.isplus_warehouse_black);
                children.add(item);
                List<ItemMenuDrawer> subChildrenTrace = new ArrayList<>();
                item = new ItemMenuDrawer(R.string.label_trace_in_drawer, R.drawable.isplus_warehouse_black);
                subChildrenTrace.add(item);
                item = new ItemMenuDrawer(R.string.label_trace_picking_drawer, R.drawable.isplus_warehouse_black);
                subChildrenTrace.add(item);
                item = new ItemMenuDrawer(R.string.label_trace_deposit_drawer, R.drawable.isplus_warehouse_black);
                subChildrenTrace.add(item);
                item = new ItemMenuDrawer(R.string.label_trace_out_drawer, R.drawable.isplus_warehouse_black);
                subChildrenTrace.add(item);
                item = new ItemMenuDrawer(R.string.label_trace_int_drawer, R.drawable.isplus_warehouse_black);
                subChildrenTrace.add(item);
                mItemsChildren.put(R.string.label_trace_drawer, subChildrenTrace);
            }
            // The remaining nine warehouse children are always added, after the optional trace
            // entry.
            item = new ItemMenuDrawer(R.string.label_load_drawer, R.drawable.isplus_mag_load_black);
            children.add(item);
            item = new ItemMenuDrawer(R.string.label_unload_drawer, R.drawable.isplus_mag_unload_black);
            children.add(item);
            item = new ItemMenuDrawer(R.string.label_mov_internal_drawer, R.drawable.isplus_warehouse_black);
            children.add(item);
            item = new ItemMenuDrawer(R.string.label_mov_int_from_load_drawer, R.drawable.isplus_warehouse_black);
            children.add(item);
            item = new ItemMenuDrawer(R.string.label_mov_mag_list_drawer, R.drawable.android_ic_view_list_darkgray);
            children.add(item);
            item = new ItemMenuDrawer(R.string.load_from_udm, R.drawable.isplus_mag_load_black);
            children.add(item);
            item = new ItemMenuDrawer(R.string.unload_from_udm, R.drawable.isplus_mag_unload_black);
            children.add(item);
            item = new ItemMenuDrawer(R.string.reload_from_production, R.drawable.isplus_warehouse_black);
            children.add(item);
            item = new ItemMenuDrawer(R.string.detail_internal_handling, R.drawable.isplus_warehouse_black);
            children.add(item);
            mItemsChildren.put(R.string.label_warehouse_drawer, children);
        }

        //ITEM DOMAIN
        if (cxr.isFunctionAvailable("cxr.domain.availability.search")
                && cxr.isFunctionAvailable("cxr.domain.lock")
                && cxr.isFunctionAvailable("cxr.domain.unlock")
                && cxr.isFunctionAvailable("cxr.domain.confirm")) {
            // Domains need all four search, lock, unlock and confirm functions; search is always a
            // child, the owned domain list only when its function exists.
            item = new ItemMenuDrawer(R.string.label_domain_drawer, R.drawable.android_ic_web_black);
            mItemsMenu.add(item);

            children = new ArrayList<>();
            item = new ItemMenuDrawer(R.string.label_domain_search_drawer, R.drawable.android_ic_web_black);
            children.add(item);

            if (cxr.isFunctionAvailable("cxr.domain.mine.list")) {
                item = new ItemMenuDrawer(R.string.label_my_domain_drawer, R.drawable.android_ic_web_black);
                children.add(item);
            }
            mItemsChildren.put(R.string.label_domain_drawer, children);
        }
        //END ITEM DOMAIN

        //ITEM FEEDBACK

        if (cxr.isFunctionAvailable("com.britevo.clacgest.feedback.insert")) {
            // Feedback is a single entry gated on the insert function.
            item = new ItemMenuDrawer(R.string.label_feedback_drawer, R.drawable.android_ic_feedback_black);
            mItemsMenu.add(item);
        }
        //END ITEM FEEDBACK

        if (cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getdefault")) {
            // Settings depend only on the movement getdefault function, so this entry can appear
            // even when the warehouse group, which needs six functions, does not.
            item = new ItemMenuDrawer(R.string.label_settings_drawer, R.drawable.android_ic_setting_black);
            mItemsMenu.add(item);
        }

        // Changing company is offered only when the company detail function exists and the company
        // list has more than one row.
        if (cxr.isFunctionAvailable("cxr.azienda.dynamic.detail")
                && cxr.getAziendaList() != null && cxr.getAziendaList().getNumRows() > 1) {

            // The two resource flags choose the form: only company_change_enable gives the nearby
            // entry, only the no-GPS flag gives the all-companies entry, both give a parent with
            // both as children, and neither adds nothing.
            if (getResources().getBoolean(R.bool.company_change_enable) && !getResources().getBoolean(R.bool.company_change_no_gps_enable)) {
                item = new ItemMenuDrawer(R.string.label_change_company_around_you_drawer, R.drawable.ic_autorenew_black);
                mItemsMenu.add(item);
            } else if (!getResources().getBoolean(R.bool.company_change_enable) && getResources().getBoolean(R.bool.company_change_no_gps_enable)) {
                item = new ItemMenuDrawer(R.string.label_change_company_all_drawer, R.drawable.ic_autorenew_black);
                mItemsMenu.add(item);
            } else if (getResources().getBoolean(R.bool.company_change_enable) && getResources().getBoolean(R.bool.company_change_no_gps_enable)) {
                item = new ItemMenuDrawer(R.string.label_change_company_drawer, R.drawable.ic_autorenew_black);
                mItemsMenu.add(item);

                children = new ArrayList<>();
                item = new ItemMenuDrawer(R.string.label_change_company_around_you_drawer, R.drawable.android_ic_pin_icon_black);
                children.add(item);
                item = new ItemMenuDrawer(R.string.label_change_company_all_drawer, R.drawable.fidygest_points_management_menu);
                children.add(item);
                mItemsChildren.put(R.string.label_change_company_drawer, children);
            }
        }



        //ITEM LOGOUT
        if (cxr.isFunctionAvailable("com.britevo.xmlrpc.logout")
                && cxr.isLoggedIn()) {
            // Logout is the last entry and needs both the logout function and a logged-in session.
            item = new ItemMenuDrawer(R.string.label_logout_drawer, R.drawable.android_ic_exit_black);
            mItemsMenu.add(item);
        }
        //END ITEM LOGOUT
    }
}
