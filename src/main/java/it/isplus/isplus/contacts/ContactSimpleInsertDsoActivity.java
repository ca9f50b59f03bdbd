/*
 * Sets up the same contact display-objects screen as the detail one, but with the simple-insert
 * back-end method. The accepted types and title are the same, and manageInitialDestinations is not
 * overridden.
 */
package it.isplus.isplus.contacts;

import android.os.Bundle;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ContactSimpleInsertDsoActivity extends DisplayObjsActivity {
    private static final String TAG = ContactSimpleInsertDsoActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate so the base class finds these values already stored.
        setBeMethodDefault("cg.contact.simpleinsert.dynamic.detail");
        setAcceptedCXRClassType(new ArrayList<String>(Arrays.asList("CXRContatto", "DSOContatto", "DSOContattoSimpleUpdate", "DSOContattoSimpleInsert")));
        defaultTitle = getString(R.string.title_tab_contatto);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected Class<?> getMyselfClass() {
        return ContactSimpleInsertDsoActivity.class;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }
}
