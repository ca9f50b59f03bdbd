/*
 * Gives display-object activities a list of extra destinations, empty at creation, for subclasses
 * to fill.
 */
package it.isplus.isplus.displayobjs.activities;

import it.isplus.isplus.displayobjs.model.OtherDestination;

import java.util.ArrayList;
import java.util.List;

public abstract class DisplayObjsDestinationsActivity extends DisplayObjsActivity {

    protected List<OtherDestination> otherDestinations = new ArrayList<>();
}
