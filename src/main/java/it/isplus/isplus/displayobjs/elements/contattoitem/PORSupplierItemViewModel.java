/*
 * Adds nothing to ContattoItemViewModel. Its package-private constructor only forwards, so
 * supplier rows get the same fields and icon rules.
 */
package it.isplus.isplus.displayobjs.elements.contattoitem;

import android.content.Context;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class PORSupplierItemViewModel extends ContattoItemViewModel {

    PORSupplierItemViewModel(Context context, DisplayObjsVMCallback callback, CGSectionData sectionData) {
        super(context, callback, sectionData);
    }
}
