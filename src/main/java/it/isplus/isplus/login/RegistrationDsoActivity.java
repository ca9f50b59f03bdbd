/*
 * Configures the shared display-object screen for CXRAccountRegister objects: it sets the default
 * registration method name, the accepted class type and the registration title, then lets the base
 * activity build the screen. Its first initial destination, when present, sets the base filter.
 */
package it.isplus.isplus.login;

import android.os.Bundle;
import android.util.Log;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSectionDataActionDestination;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegistrationDsoActivity extends DisplayObjsActivity {
    private static final String TAG = RegistrationDsoActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These settings are made before super.onCreate, so they are already in place when the
        // base class's onCreate runs.
        setBeMethodDefault("cxr.account.register.dynamic.detail");

        List<String> accepetedTypes = new ArrayList<>(Arrays.asList("CXRAccountRegister"));

        setAcceptedCXRClassType(accepetedTypes);

        defaultTitle = getString(R.string.title_registration_activity);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void manageInitialDestinations() {

        // With no destinations or zero rows the base filter is left unchanged; otherwise only row
        // 0 is used.
        if (initialDestinations == null || initialDestinations.getNumRows() <= 0)
            return;

        CGSectionDataActionDestination destination = new CGSectionDataActionDestination();
        destination.setDataBlock(initialDestinations.getRow(0));

        setFilterBase(destination.getDestinationBaseFilter());

        Log.d(TAG, "MI STAMPO IL FILTRO");

    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected Class<?> getMyselfClass() {
        return RegistrationDsoActivity.class;
    }
}
