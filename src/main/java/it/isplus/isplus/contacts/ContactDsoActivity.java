/*
 * Sets up a display-objects screen for contact detail. The default back-end method, the accepted
 * record class types and the title are set before the base activity's creation runs. The base
 * filter is narrowed from the first initial destination.
 */
package it.isplus.isplus.contacts;

import android.os.Bundle;
import android.util.Log;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSectionDataActionDestination;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ContactDsoActivity extends DisplayObjsActivity {
    private static final String TAG = ContactDsoActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These three settings are stored before super.onCreate, so they are already in place when
        // the base class's onCreate executes.
        setBeMethodDefault("cg.contact.dynamic.detail");
        setAcceptedCXRClassType(new ArrayList<String>(Arrays.asList("CXRContatto", "DSOContattoSimpleUpdate", "DSOContattoSimpleInsert", "DSOContatto")));
        defaultTitle = getString(R.string.title_tab_contatto);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void manageInitialDestinations() {
        // Only row 0 is used. With a null or empty initialDestinations the filter base is left
        // unchanged.
        if (initialDestinations != null && initialDestinations.getNumRows() > 0) {
            CGSectionDataActionDestination csdp = new CGSectionDataActionDestination();
            csdp.setDataBlock(initialDestinations.getRow(0));
            setFilterBase(csdp.getDestinationBaseFilter());

            Log.d(TAG, "MI STAMPO IL FILTRO");
        }
    }

    @Override
    protected Class<?> getMyselfClass() {
        return ContactDsoActivity.class;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }
}
