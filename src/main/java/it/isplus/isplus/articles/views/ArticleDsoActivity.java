/*
 * Sets up the shared display-objects screen for articles. It sets the backend method, the accepted
 * ARTArticolo class and the title before the base onCreate runs. It also turns the first initial
 * destination into the base filter. getMyselfClass and getIdToolbar give the base class this
 * screen's class and toolbar id.
 */
package it.isplus.isplus.articles.views;

import android.os.Bundle;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSectionDataActionDestination;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ArticleDsoActivity extends DisplayObjsActivity {

    private static final String TAG = ArticleDsoActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so these values are already in place while the base creation
        // runs.
        setBeMethodDefault("cg.art.dynamic.detail");
        setAcceptedCXRClassType(new ArrayList<>(Arrays.asList("ARTArticolo")));
        defaultTitle = getString(R.string.title_activity_lista_articoli);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void manageInitialDestinations() {
        // Only row 0 is used; a null or empty table leaves the base filter unchanged.
        if (initialDestinations != null && initialDestinations.getNumRows() > 0) {
            CGSectionDataActionDestination sectionDataActionDestination = new CGSectionDataActionDestination();
            sectionDataActionDestination.setDataBlock(initialDestinations.getRow(0));
            setFilterBase(sectionDataActionDestination.getDestinationBaseFilter());
        }
    }

    @Override
    protected Class<?> getMyselfClass() {
        return ArticleDsoActivity.class;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }
}
