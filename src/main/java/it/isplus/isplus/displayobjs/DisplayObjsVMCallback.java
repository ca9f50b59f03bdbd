package it.isplus.isplus.displayobjs;

import it.isplus.isplus.data.CGDisplayObj;
import it.isplus.isplus.data.CGSectionData;

/**
 * Gestisce i callback con dal viewmodel a attività genitrice
 */
public interface DisplayObjsVMCallback {
    /**
     * Callback from the view model to the host activity.
     */
    void refresh();

    void actionCallback(CGSectionData sectionData);

    /**
     * Target object for editable-field writes that name no special instance.
     */
    CGDisplayObj getMainObject();
}
