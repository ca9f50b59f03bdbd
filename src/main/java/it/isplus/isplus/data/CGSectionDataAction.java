/*
 * Typed view over an item's action settings: what to run (action code, trigger code, and the
 * backend method from CGSectionDataActionBase), where to go next (a destination code or table),
 * and behaviour flags such as reload and skipping the required-field check. Every Boolean flag
 * getter returns false when its key is absent instead of null. The nested enums name the action
 * and destination codes. Three static lookup maps pick a default action or destination from a
 * CGSectionData.SectionDataType or from an on-success behaviour; they are filled once at class
 * load and wrapped unmodifiable, so put on them throws UnsupportedOperationException.
 */
package it.isplus.isplus.data;

import android.support.annotation.NonNull;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CGSectionDataAction extends CGSectionDataActionBase {

    /**
     * The key is tested with get before getBoolean, so an absent send_and_reload yields false
     * rather than whatever getBoolean gives for a missing key.
     */
    public Boolean getSendAndReload() {
        if (get("send_and_reload") != null) {
            return getBoolean("send_and_reload");
        } else {
            return false;
        }
    }

    public Boolean getReload() {
        if (get("reload") != null) {
            return getBoolean("reload");
        } else {
            return false;
        }
    }

    /**
     * Held as text; the getter does not convert it to SectionDataActionCode or check it against
     * that enum.
     */
    public String getActionCode() {
        return getString("action_code");
    }

    public void setActionCode(final String actionCode) {
        this.set("action_code", actionCode);
    }

    public String getDestinationCode() {
        return getString("destination_code");
    }

    /**
     * update_obj_field and use_defined_obj are plain text reads; only update_obj_field has a
     * setter here.
     */
    public String getUpdateObjField() {
        return getString("update_obj_field");
    }

    public String getActionUseDefinedObject() {
        return getString("use_defined_obj");
    }

    public void setDestinationCode(final String destinationCode) {
        this.set("destination_code", destinationCode);
    }

    /**
     * Stores the constant's name through toString, so SectionDataDestinationCode.BACK is saved as
     * "BACK", the same text the String overload would store for "BACK".
     */
    public void setDestinationCode(final @NonNull SectionDataDestinationCode destinationCode) {
        this.set("destination_code", destinationCode.toString());
    }

    public void setUpdateObjField(final String updateObjField) {
        this.set("update_obj_field", updateObjField);
    }

    /**
     * Returns whatever getCXRDataTable gives for destinations; unlike CGSectionData's list getter,
     * no empty table is put in its place when the key is absent.
     */
    public CXRDataTable getDestinations() {
        return getCXRDataTable("destinations");
    }

    public void setDestinations(final CXRDataTable destinations) {
        this.set("destinations", destinations);
    }

    public String getTriggerCode() {
        return getString("trigger_code");
    }

    public void setTriggerCode(final String triggerCode) {
        this.set("trigger_code", triggerCode);
    }

    public Boolean getNoPreCheckRequiredFields() {
        if (get("no_pre_check_required_fields") != null) {
            return getBoolean("no_pre_check_required_fields");
        } else {
            return false;
        }
    }

    public void setNoPreCheckRequiredFields(final Boolean noPreCheckRequiredFields) {
        this.set("no_pre_check_required_fields", noPreCheckRequiredFields);
    }

    public void setCheckValue(final CXRDataBlock checkValue) {
        this.set("check_value", checkValue);
    }

    /**
     * Returns null when no check_value block is stored; otherwise it returns a new
     * CGSectionDataActionCheckValue wrapping that block on each call.
     */
    public CGSectionDataActionCheckValue getCheckValue() {
        CGSectionDataActionCheckValue r = null;
        if (getCXRDataBlock("check_value") != null) {
            r = new CGSectionDataActionCheckValue(getCXRDataBlock("check_value"));
        }
        return r;
    }

    //defined action_code
    public enum SectionDataActionCode {
        UNKNOWN, insertPurchaseOrder, sendRequest, completeSubTask, uncompleteSubTask, completeTask, simpleUpdateContact,
        simpleInsertContact, setAzienda, executeTrigger, executeAccountRegister
    }

    //define backEnd destination_code
    public enum SectionDataDestinationCode {
        UNKNOWN, SELF, REFRESH, SEND_AND_REFRESH, MAIN, BACK, PORTabBar, REQReqType, CXRTask, CXRContatto, ARTArticolo,
        PORProduct, PORSupplier, FNWNews, FNWHashtag, FNWComment, home, CXRContatto_SELECT, ARTArticolo_SELECT,
        PORProduct_SELECT, PORSupplier_SELECT, FNWNews_SELECT, FNWHashtag_SELECT, FNWComment_SELECT, Cart,
        REFRESH_ONLY_LAYOUT, SELECTOR_MODE
    }

    /**
     * Only GENAzienda has an entry; any other type returns null from get, so callers must handle a
     * missing action code.
     */
    public static Map<CGSectionData.SectionDataType, SectionDataActionCode> sectionActionCodeFromDataType = Collections.unmodifiableMap(new HashMap<CGSectionData.SectionDataType, SectionDataActionCode>() {
        {
            put(CGSectionData.SectionDataType.GENAzienda, SectionDataActionCode.setAzienda);
        }
    });

    /**
     * Entity types map to SELF, camerareader to REFRESH_ONLY_LAYOUT, GENAzienda to MAIN, and each
     * chooselist type and its editable variant to the same _SELECT code; for example
     * chooselist_ARTArticoloeditable gives ARTArticolo_SELECT. Types not listed, such as the full
     * or button variants, return null.
     */
    public static Map<CGSectionData.SectionDataType, SectionDataDestinationCode> sectionDestinationCodeFromDataType = Collections.unmodifiableMap(new HashMap<CGSectionData.SectionDataType, SectionDataDestinationCode>() {
        {
            put(CGSectionData.SectionDataType.CXRContatto, SectionDataDestinationCode.SELF);
            put(CGSectionData.SectionDataType.PORSupplier, SectionDataDestinationCode.SELF);
            put(CGSectionData.SectionDataType.ARTArticolo, SectionDataDestinationCode.SELF);
            put(CGSectionData.SectionDataType.PORProduct, SectionDataDestinationCode.SELF);
            put(CGSectionData.SectionDataType.FNWHashtag, SectionDataDestinationCode.SELF);
            put(CGSectionData.SectionDataType.FNWComment, SectionDataDestinationCode.SELF);
            put(CGSectionData.SectionDataType.FNWNews, SectionDataDestinationCode.SELF);
            put(CGSectionData.SectionDataType.REQReqType, SectionDataDestinationCode.SELF);
            put(CGSectionData.SectionDataType.CXRTask, SectionDataDestinationCode.SELF);

            put(CGSectionData.SectionDataType.camerareader, SectionDataDestinationCode.REFRESH_ONLY_LAYOUT);

            put(CGSectionData.SectionDataType.GENAzienda, SectionDataDestinationCode.MAIN);

            put(CGSectionData.SectionDataType.chooselist_CXRContatto, SectionDataDestinationCode.CXRContatto_SELECT);
            put(CGSectionData.SectionDataType.chooselist_CXRContattoeditable, SectionDataDestinationCode.CXRContatto_SELECT);
            put(CGSectionData.SectionDataType.chooselist_ARTArticolo, SectionDataDestinationCode.ARTArticolo_SELECT);
            put(CGSectionData.SectionDataType.chooselist_ARTArticoloeditable, SectionDataDestinationCode.ARTArticolo_SELECT);
            put(CGSectionData.SectionDataType.chooselist_PORProduct, SectionDataDestinationCode.PORProduct_SELECT);
            put(CGSectionData.SectionDataType.chooselist_PORProducteditable, SectionDataDestinationCode.PORProduct_SELECT);
            put(CGSectionData.SectionDataType.chooselist_PORSupplier, SectionDataDestinationCode.PORSupplier_SELECT);
            put(CGSectionData.SectionDataType.chooselist_PORSuppliereditable, SectionDataDestinationCode.PORSupplier_SELECT);
            put(CGSectionData.SectionDataType.chooselist_FNWComment, SectionDataDestinationCode.FNWComment_SELECT);
            put(CGSectionData.SectionDataType.chooselist_FNWCommenteditable, SectionDataDestinationCode.FNWComment_SELECT);
            put(CGSectionData.SectionDataType.chooselist_FNWHashtag, SectionDataDestinationCode.FNWHashtag_SELECT);
            put(CGSectionData.SectionDataType.chooselist_FNWHashtageditable, SectionDataDestinationCode.FNWHashtag_SELECT);
            put(CGSectionData.SectionDataType.chooselist_FNWNews, SectionDataDestinationCode.FNWNews_SELECT);
            put(CGSectionData.SectionDataType.chooselist_FNWNewseditable, SectionDataDestinationCode.FNWNews_SELECT);
        }
    });

    /**
     * Only main and back have entries, giving MAIN and BACK; any other behaviour value returns
     * null.
     */
    public static Map<CGSectionDataOnSuccess.SectionDataOnSuccessBehavior, SectionDataDestinationCode> sectionDestinationCodeFromOnSuccessBehavior = Collections.unmodifiableMap(new HashMap<CGSectionDataOnSuccess.SectionDataOnSuccessBehavior, SectionDataDestinationCode>() {
        {
            put(CGSectionDataOnSuccess.SectionDataOnSuccessBehavior.main, SectionDataDestinationCode.MAIN);
            put(CGSectionDataOnSuccess.SectionDataOnSuccessBehavior.back, SectionDataDestinationCode.BACK);
        }
    });
}
