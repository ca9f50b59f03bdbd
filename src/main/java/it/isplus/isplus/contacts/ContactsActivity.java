/*
 * Hosts the contacts screen inside the drawer layout. On creation it wires the drawer toggle and
 * starts a background ContactsDefault task to load the default contacts data. When the result
 * arrives it is stored in ContactsManager and ContactsListFragment is swapped into the layout. The
 * activityDestroyed flag, set in onDestroy, keeps that callback away from the fragments of a
 * destroyed activity.
 */
package it.isplus.isplus.contacts;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBarDrawerToggle;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRRequest;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.display_mode.ContactsListFragment;
import it.isplus.isplus.contacts.model.ContactsData;
import it.isplus.isplus.contacts.model.ContactsDefault;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;

public class ContactsActivity extends IsplusDrawerLayoutAppCompatActivity {

    private ContactsData contactsData = new ContactsData();

    private boolean activityDestroyed = false;

    private ContactsDefault.ContactsDefaultResult contactsDefaultResult = new ContactsDefault.ContactsDefaultResult() {
        @Override
        public void contactDefault(CXRDataBlock result) {
            // The result is stored before the destroyed check, so the shared default is kept even
            // when this activity is already gone.
            ContactsManager.getInstance().setRespDefault(result);



            if (activityDestroyed) {
                return;
            }

            // commitAllowingStateLoss lets the replacement go through even when the result arrives
            // after the activity's state has been saved.
            getFragmentManager().beginTransaction()
                    .replace(R.id.layout_contacts, new ContactsListFragment())
                    .commitAllowingStateLoss();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Aggiungo la toolbar che aprirà il Drawer al click
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.findViewById(R.id.contact_collapse_toolbar);
        if (collapsingToolbarLayout != null) {
            // With its own title disabled, the collapsing layout leaves the title to the toolbar.
            collapsingToolbarLayout.setTitleEnabled(false);
        }



        //Eseguo la chiamata di default.
        ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle(R.string.waiting_title);
        pd.setMessage(this.getString(R.string.loading));
        pd.setCancelable(false);
        pd.setIndeterminate(true);

        CXRRequest request = new CXRRequest();
        request.set( "context_fe", "contatti" );

        ContactsDefault contactsDefault = new ContactsDefault(this,request,pd,contactsDefaultResult);
        // THREAD_POOL_EXECUTOR runs this task in parallel with other AsyncTasks instead of
        // queueing it on the default serial executor.
        contactsDefault.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );


    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so a callback that arrives later sees it and returns early.
        activityDestroyed = true;
        super.onDestroy();
    }

    @Override
    protected int getIdToolbar() {
        return R.id.contacts_toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_contacts;
    }
}
