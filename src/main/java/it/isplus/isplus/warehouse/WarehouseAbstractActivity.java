/*
 * Base for warehouse movement activities that keeps one MovMagInsertData, restored from saved
 * state, else from the intent's "data" extra, else new. onCreate sets the subclass title, wires
 * the drawer toggle and runs a MovMagDefault request with context_fe "movmag" on the thread pool.
 * Only that request's callback calls loadFragment, so the first fragment appears once the defaults
 * are in the data. Back pops the fragment back stack and reloads the first fragment, or falls back
 * to the default back action when the stack is empty.
 */
package it.isplus.isplus.warehouse;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.KeyEvent;

import com.britevo.xmlrpc.data.CXRRequest;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.warehouse.model.MovMagDefault;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

public abstract class WarehouseAbstractActivity extends IsplusDrawerLayoutAppCompatActivity {

    /**
     * One object used by each fragment the subclasses create; both onSaveInstanceState overloads
     * save it under "data".
     */
    protected MovMagInsertData mMovMagInsertData  = new MovMagInsertData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the launch intent, so a recreated activity keeps the data gathered
        // so far.
        if (savedInstanceState != null) {
            mMovMagInsertData = savedInstanceState.getParcelable("data");
        } else {
            if (getIntent().getExtras() != null) {
                mMovMagInsertData = getIntent().getExtras().getParcelable("data");
            } else {
                mMovMagInsertData = new MovMagInsertData();
            }
        }

        setTitle(activityTitle());

        toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open,  R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);

        toggle.syncState();

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle(R.string.waiting_title);
        pd.setMessage(getString(R.string.loading));
        pd.setCancelable(false);
        pd.setIndeterminate(true);

        CXRRequest request = new CXRRequest();
        request.set("context_fe","movmag");

        // The callback stores the server defaults first, so loadFragment builds its fragment from
        // data that already holds them.
        MovMagDefault movMagDefault = new MovMagDefault(this, request, pd, model -> {
            mMovMagInsertData.setDefaultValue(model);
            loadFragment();
        });

        movMagDefault.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data",  mMovMagInsertData);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putParcelable("data",  mMovMagInsertData);
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_mov_mag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is turned into onBackPressed; repeats go to the default key
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();

        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            // After the pop, loadFragment puts the subclass's starting fragment back into the
            // container.
            loadFragment();
        }else{
            super.onBackPressed();
        }
    }

    protected abstract String activityTitle();

    protected abstract void loadFragment();
}
