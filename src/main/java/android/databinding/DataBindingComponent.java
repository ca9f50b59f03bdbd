/*
 * Declares getters through which data binding code obtains a RecapitoEditableItemViewModel and an
 * IndirizzoEditableItemViewModel.
 */
package android.databinding;

import it.isplus.isplus.displayobjs.elements.indirizzoitem.IndirizzoEditableItemViewModel;
import it.isplus.isplus.displayobjs.elements.recapitoitem.RecapitoEditableItemViewModel;

public interface DataBindingComponent {
    RecapitoEditableItemViewModel getRecapitoEditableItemViewModel();

    IndirizzoEditableItemViewModel getIndirizzoEditableItemViewModel();
}
