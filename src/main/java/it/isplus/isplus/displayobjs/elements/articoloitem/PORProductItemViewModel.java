/*
 * Adds no state or behaviour to ArticoloItemViewModel and only forwards its arguments through a
 * package-private constructor, which the product holders in this package call.
 */
package it.isplus.isplus.displayobjs.elements.articoloitem;

import android.content.Context;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class PORProductItemViewModel extends ArticoloItemViewModel
{
    PORProductItemViewModel(Context context, DisplayObjsVMCallback callbacks, CGSectionData sectionData)
    {
        super(context, callbacks, sectionData);
    }
}
