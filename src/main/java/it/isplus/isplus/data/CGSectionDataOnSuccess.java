/*
 * Holds the on_success settings of a section action: the behavior string, a single destination
 * code or a table of destinations, a message code with a flag to suppress it, and the field that
 * carries the object id. Getters return raw stored values. The behavior checks compare strings
 * directly and do not go through the enum.
 */
package it.isplus.isplus.data;

import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

public class CGSectionDataOnSuccess extends CGData {
    /*
    on_success: {
        behavior: 'main|back|refresh|follow'
        destination_code: '...',
        message: 'ERROR_CODE',
        not_display_message: true,
        destinations: [
            {destination_code: 'ANAG_FORNI'}, 
            {destination_code: 'ANAG_ART'},
            ...
            {destination_code: 'FATT_ACQ'}
        ],
        object_id_field: ATTR7
    }
    */
    public enum SectionDataOnSuccessBehavior {
        /**
         * Lists only UNKNOWN, main and back; refresh and follow are detected by string through
         * isBehaviorRefresh and isBehaviorFollow.
         */
        UNKNOWN, main, back
    }

    public CGSectionDataOnSuccess() {
    }

    //GETTER
    public String getBehavior() {
        return this.getString("behavior");
    }

    public boolean isBehaviorFollow() {
        String behavior = getString("behavior");
        // The comparison is exact and case-sensitive, so "Follow" or " follow" does not match;
        // isBehaviorRefresh works the same way.
        return !SM.isEmpty(behavior) && behavior.equals("follow");
    }

    public boolean isBehaviorRefresh() {
        String behavior = getString("behavior");
        return !SM.isEmpty(behavior) && behavior.equals("refresh");
    }

    public String getDestinationCode() {
        return this.getString("destination_code");
    }

    public String getObjectIdField() {
        return this.getString("object_id_field");
    }

    public String getMessage() {
        return this.getString("message");
    }

    public boolean getNotDisplayMessage() {
        // A null from getBoolean becomes false before unboxing into the primitive return, so an
        // absent key cannot cause a NullPointerException here.
        Boolean res = this.getBoolean("not_display_message");
        if (res == null) {
            res = false;
        }
        return res;
    }

    public CXRDataTable getDestinations() {
        return this.getCXRDataTable("destinations");
    }

    public void setDestinations(CXRDataTable destinations) {
        this.set("destinations", destinations);
    }
} //End CGSectionDataOnSuccess
