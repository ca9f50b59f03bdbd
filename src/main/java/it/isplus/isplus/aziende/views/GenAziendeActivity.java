/*
 * Sets up the geo-enabled display-objects screen for companies with the GENAzienda class, its
 * backend method and its title, all before the base onCreate runs. The main destination goes to
 * the application home through ApplicationHomeRouter.
 */
package it.isplus.isplus.aziende.views;

import android.os.Bundle;

import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.activities.DisplayObjsGeoActivity;
import it.isplus.isplus.utility.ApplicationHomeRouter;

import java.util.ArrayList;
import java.util.Arrays;

public class GenAziendeActivity extends DisplayObjsGeoActivity {

    private static final String TAG = GenAziendeActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setBeMethodDefault("cxr.azienda.dynamic.detail");
        setAcceptedCXRClassType(new ArrayList<>(Arrays.asList("GENAzienda")));
        defaultTitle = getString(R.string.gen_aziende_title);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class<?> getMyselfClass() {
        return GenAziendeActivity.class;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void launchMainDestination() {
        ApplicationHomeRouter.exec(this);
    }
}
