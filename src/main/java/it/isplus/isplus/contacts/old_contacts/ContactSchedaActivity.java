/*
 * Shows one contact's detail card: a collapsing toolbar with the name and optional photo, and a
 * tabbed pager with a contact tab plus customer and supplier tabs as the record requires. onCreate
 * restores the ContactsData. It then either fetches the record at once or, when ContactsManager
 * holds no defaults yet, first runs ContactsDefault and fetches the record from its callback.
 * CallContattoGetScheda loads the record by the selected id and stores it into contactsData. It
 * builds the tabs the first time and refreshes them after an edit. The edit menu opens an update
 * screen with request 4001; a 2000 result reloads the record and passes 2000 back to the caller.
 */
package it.isplus.isplus.contacts.old_contacts;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.TabsNewsAdapter;
import it.isplus.isplus.contacts.ContactSimpleUpdateDsoActivity;
import it.isplus.isplus.contacts.ContactsManager;
import it.isplus.isplus.contacts.TabCliFragment;
import it.isplus.isplus.contacts.TabContactDataFragment;
import it.isplus.isplus.contacts.TabForFragment;
import it.isplus.isplus.contacts.model.ContactsData;
import it.isplus.isplus.contacts.model.ContactsDefault;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;

import java.text.ParseException;

public class ContactSchedaActivity extends IsplusDrawerLayoutAppCompatActivity {
    private static final String TAG = "ContactSchedaActivity";

    /**
     * Intent boolean extra; true switches every server call in this screen to the e-commerce
     * method names.
     */
    public static final String EXTRA_FROM_ECOMMERCE = "intent.extra.FROM_ECOMMERCE";

    /**
     * Passed to the tab fragments through newInstance and saved under "contact_data" in
     * onSaveInstanceState.
     */
    private ContactsData contactsData;

    /**
     * Holds the running load task; cleared when it finishes or is cancelled.
     */
    private CallContattoGetScheda mCallContattoGetScheda;

    private ImageView contactImage;

    /**
     * Assigned by each CallContattoGetScheda run and dismissed in its onPostExecute.
     */
    private ProgressDialog pd;

    private TabsNewsAdapter mTabsNewsAdapter;

    private boolean fromEcommerce = false;

  /**
   * ContactDefault
   */
  private ContactsDefault.ContactsDefaultResult contactsDefaultResult = new ContactsDefault.ContactsDefaultResult() {

      // Caches the defaults in ContactsManager, so a later onCreate finds them and skips this
      // call. It then loads the record, so the record load always comes after the defaults.
      @Override
      public void contactDefault(CXRDataBlock default_movmag) {

          ContactsManager.getInstance().setRespDefault(default_movmag);

          callContattoGetScheda();
      }
  };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read first because both the defaults call and the record call choose their method name
        // from it.
        fromEcommerce = getIntent().getBooleanExtra(EXTRA_FROM_ECOMMERCE, false);

        // check for previously saved state
        if(savedInstanceState != null)
            contactsData = savedInstanceState.getParcelable("contact_data");
        else
            contactsData = getIntent().getExtras().getParcelable("contact_data");

        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Card contatto
        contactImage = (ImageView) findViewById(R.id.contact_image);

        // Same method name as in callContattoGetScheda. If it is not available, neither the
        // defaults call nor the record call runs, and no tabs are created.
        String method_name = fromEcommerce ? "com.britevo.clacgest.ecommerce.contatto.detail" : "com.britevo.clacgest.contatto.getscheda";
        if(cxr.isFunctionAvailable(method_name)) {
            // Defaults are already cached in ContactsManager, so the record is requested directly.
            if(ContactsManager.getInstance().getRespDefault() != null)
                callContattoGetScheda();
            else {
                // Miss the default! call him!
                ProgressDialog pd = new ProgressDialog(this);
                pd.setTitle(R.string.waiting_title);
                pd.setMessage(getString(R.string.loading));
                pd.setCancelable(false);
                pd.setIndeterminate(true);

                CXRRequest request = new CXRRequest();
                // Requests the defaults for the "contatti" context.
                request.set("context_fe","contatti");

                // Runs on the thread pool executor rather than the default serial one. The record
                // load started from its callback uses plain execute.
                new ContactsDefault(this, request, pd, contactsDefaultResult, fromEcommerce).
                        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save the current contact data
        savedInstanceState.putParcelable("contact_data", contactsData);

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        Log.d("savedInstanceState", savedInstanceState + "");
    }

    private MenuItem menuModificaContatto;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scheda_contatto, menu);

        menuModificaContatto = menu.findItem(R.id.menu_modifica_contatto);
        // The edit item is visible only when the server grants the dynamic simple-update detail
        // method.
        menuModificaContatto.setVisible(IsApplication.getInstance().getCXR().isFunctionAvailable("cg.contact.simpleupdate.dynamic.detail"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_modifica_contatto) {
            Intent intent = new Intent(this, ContactSimpleUpdateDsoActivity.class);
            // The contact id is sent as an int, so the record id must be numeric text; otherwise
            // parseInt throws NumberFormatException.
            intent.putExtra("idObj", Integer.parseInt(contactsData.getContactScheda().getId()));
            // Request code 4001 is matched in onActivityResult to reload after an edit.
            startActivityForResult(intent, 4001);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the tabs after the first record load. When the layout has no tab strip, the pager
     * still works without one.
     */
    private void gestioneCreazioneTabs() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.contact_viewpager);
        setupViewPager(viewPager);

        TabLayout tabs = (TabLayout) findViewById(R.id.contact_tabs);
        if(tabs != null)
            tabs.setupWithViewPager(viewPager);
    }

    /**
     * Set by onActivityResult before a reload, so onPostExecute refreshes the existing tabs
     * instead of building a new adapter. It is reset there after use.
     */
    private boolean justReload = false;
    private void updateTabs() {
        // Finito di chiamare getScheda vedo se ci sono i fragment già creati
        int total_mTabsNewsAdapter = mTabsNewsAdapter.getCount();
        if(total_mTabsNewsAdapter == 0) // se il fragment mTabsNewsAdapter è ancora vuoto non faccio nulla!
            return;

        int index_cliente = 0;
        int index_fornitore = 0;

        try {
            // Index 0 is always the contact tab, because setupViewPager adds it first. Its content
            // is refilled from the view in the current layout, and any failure is only logged.
            TabContactDataFragment tabContactData = (TabContactDataFragment) mTabsNewsAdapter.getFrag(0);
            tabContactData.loadContatto(
                    findViewById(R.id.frag_contatti_tab_contatto)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 2° tab controllo se devo crearlo
        if(mTabsNewsAdapter.getCount() == 1) {
            // An edit may have made a contact that had only the contact tab into a customer or
            // supplier. Only one tab is added here, and the customer tab wins when both flags are
            // set.
            if(contactsData.getContactScheda().isCliente()) {
                TabCliFragment tabCliFragment = TabCliFragment.newInstance(contactsData);
                mTabsNewsAdapter.addFrag(tabCliFragment, getString(R.string.title_tab_cliente));
                mTabsNewsAdapter.notifyDataSetChanged();
            } else if(contactsData.getContactScheda().isFornitore()) {
                TabForFragment tabForFragment = TabForFragment.newInstance(contactsData);
                mTabsNewsAdapter.addFrag(tabForFragment, getString(R.string.title_tab_fornitore));
                mTabsNewsAdapter.notifyDataSetChanged();
            }
        }

        // 3° tab controllo se devo crearlo
        if(mTabsNewsAdapter.getCount() == 2) {
            // With two tabs, the fragment class of the second tells whether it is the customer or
            // the supplier tab. With three, the order is contact, customer, supplier, as in
            // setupViewPager. For example, a customer-only contact gives cliente 1 and fornitore
            // 0.
            if(mTabsNewsAdapter.getFrag(1) instanceof TabCliFragment) {
                index_cliente = 1;
            } else {
                index_fornitore = 1;
            }
        } else if(mTabsNewsAdapter.getCount() == 3) {
            index_cliente = 1;
            index_fornitore = 2;
        }

        // setto il content

        // setto il content del cliente
        if(index_cliente > 0) {
            // An index of 0 means no such tab, since position 0 is always the contact tab.
            try {
                TabCliFragment tabCliFragment = (TabCliFragment) mTabsNewsAdapter.getFrag(index_cliente);
                tabCliFragment.loadCliente(
                        findViewById(R.id.frag_contatti_tab_cliente)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // setto il content del forntiore
        if (index_fornitore > 0) {
            // loadFornitore can throw ParseException, which is logged and leaves the tab as it
            // was.
            try {
                TabForFragment tabforFragment = (TabForFragment) mTabsNewsAdapter.getFrag(index_fornitore);
                tabforFragment.loadFornitore(
                        findViewById(R.id.frag_contatti_tab_fornitore)
                );
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // A new adapter is created on each call and replaces any earlier one on the pager.
        mTabsNewsAdapter = new TabsNewsAdapter(
                getSupportFragmentManager()
        );

        // tab contatto
        TabContactDataFragment contactDataFragment =
                TabContactDataFragment.newInstance(contactsData);
        // Tabs are added in the order contact, customer, supplier; updateTabs relies on this order
        // for its indices.
        mTabsNewsAdapter.addFrag(
                contactDataFragment,
                getString(R.string.title_tab_contatto)
        );
        // crea fragment cliente se necessario
        if(contactsData.getContactScheda().isCliente()) {
            TabCliFragment tabCliFragment =
                    TabCliFragment.newInstance(contactsData);
            mTabsNewsAdapter.addFrag(
                    tabCliFragment,
                    getString(R.string.title_tab_cliente)
            );
        }

        // crea fragment fornitore se necessario
        if(contactsData.getContactScheda().isFornitore()) {
            TabForFragment tabForFragment =
                    TabForFragment.newInstance(contactsData);
            mTabsNewsAdapter.addFrag(
                    tabForFragment,
                    getString(R.string.title_tab_fornitore)
            );
        }

        viewPager.setAdapter(mTabsNewsAdapter);
    }

    /**
     * Starts a new task on each call and keeps it in mCallContattoGetScheda. Used for the first
     * load and for the reload after an edit.
     */
    private void callContattoGetScheda() {
        String method_name = fromEcommerce ? "com.britevo.clacgest.ecommerce.contatto.detail" : "com.britevo.clacgest.contatto.getscheda";
        mCallContattoGetScheda =
                new CallContattoGetScheda(this, method_name);
        mCallContattoGetScheda.execute();
    }

    /**
     * A null image leaves the view unchanged.
     */
    public void setContactImage(ImageView imageView, CXRDataBlob image) {
        if(image != null) {
            byte[] blob = image.getContent();
            setContactImage(imageView, blob);

        }
    }

    private void setContactImage(ImageView imageView, byte[] blob) {
        if(blob != null) {
            // Decodes the whole byte array; the bitmap is then cropped to fill the view.
            Bitmap imageAsBitmap = BitmapFactory
                    .decodeByteArray(blob, 0, blob.length);

            Drawable d = new BitmapDrawable(getResources(), imageAsBitmap);
            imageView.setImageDrawable(d);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    private class CallContattoGetScheda extends AsyncTask<Void, Void, Boolean> {

        private Context mContext;
        private String result_message = "";
        /**
         * The "obj_contatto" block of the response, set only on success.
         */
        private CXRDataBlock schedaContatto;
        private String method_name;

        CallContattoGetScheda(Context context, String method_name) {

            this.mContext = context;
            this.method_name = method_name;
        }

        @Override
        protected void onPreExecute() {

            // Creates a fresh dialog on each run and stores it in the activity's pd field, where
            // onPostExecute dismisses it.
            pd = new ProgressDialog(this.mContext);
            pd.setTitle(R.string.waiting_title);
            pd.setMessage(getString(R.string.loading));
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // When the task runs with cxr still null, cxr is taken from IsApplication.
                if(cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                if(!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", method_name);
                    result_message = getString(R.string.method_not_allowed);
                    return false;
                }

                CXRRequest request = new CXRRequest();
                // Requests the record by the id held in contactsData, with the "FILE" attachments
                // list type.
                request.set("id", contactsData.getIdContactSelected());

                request.set("attachments_list_type", "FILE");

                CXRResponse response = (CXRResponse)cxr.execute(method_name, request);

                // On session expiry or error, the server message becomes the error toast and the
                // screen is left unchanged.
                if(response.isSessionNotFoundOrExpired() || response.isError()) {
                    result_message = response.getResultMessage();
                    return false;
                } else {
                    schedaContatto  = response.getCXRDataBlock("obj_contatto");

                    return true;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // The task reference is cleared and the dialog dismissed on both outcomes.
            mCallContattoGetScheda = null;
            MyAppCompatActivity.dismissProgressDialog(pd);

            if (success) {
                // Replaces the record in contactsData, which the tab creation below passes to the
                // fragments.
                contactsData.setContactScheda(new CGContatto(schedaContatto));

                AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_contatti);

                CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.contact_collapse_toolbar);
                if(toolbarLayout != null)
                {
                    // The contact's name becomes the toolbar title.
                    toolbarLayout.setTitle(contactsData.getContactScheda().getDenominazione());
                    toolbarLayout.setExpandedTitleTextAppearance(R.style.TextAppearanceAppBarExpanded);
                    toolbarLayout.setCollapsedTitleTextAppearance(R.style.TextAppearanceAppBar);
                }


                // se è presente una immagine
                if(contactsData.getContactScheda().getImage()!=null) {
                    // visualizzo il contenitore dell'immagine
                    findViewById(R.id.contact_image_container).setVisibility(View.VISIBLE);

                    // setto l'immagine
                    setContactImage(contactImage, contactsData.getContactScheda().getImage());

                    // Expands the app bar so the newly shown photo is visible.
                    if(appBarLayout != null)
                        appBarLayout.setExpanded(true);
                }

                // After an edit, the existing tabs are refreshed instead of rebuilding the pager.
                if(justReload)  {
                    justReload = false;
                    updateTabs();
                } else
                    gestioneCreazioneTabs();
            } else {
                ImageToast.makeErrorText(
                        MyApplication.getContext(),
                        result_message,
                        Toast.LENGTH_LONG
                ).show();
            }
        }

        @Override
        protected void onCancelled() {
            // The task reference is cleared on cancel as well.
            mCallContattoGetScheda = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4001: richiesta di modifica contatto, 2000: contatto aggiornato
        if (requestCode == 4001) {
            // 2000 marks a saved contact; any other result leaves the screen as it is.
            if (resultCode == 2000) {
                // Set before the reload so that onPostExecute chooses updateTabs.
                justReload = true;
                callContattoGetScheda();

                // a questo punto setto il result code del contatti list
                setResult(2000);
            }
        }
    }

    @Override
    protected int getIdToolbar() {
        return R.id.contact_toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_contatti_scheda;
    }
}
