/*
 * Process-wide holder for the default contacts response. A lazily created single instance keeps
 * the data block shared between the code that loads it and the code that reads it.
 */
package it.isplus.isplus.contacts;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class ContactsManager {

    private static ContactsManager _instance = null;
    private CXRDataBlock dbRespDefault;

    /**
     * Synchronized so two threads asking at once cannot create two instances.
     */
    public static synchronized ContactsManager getInstance() {
        if (_instance == null){
            _instance = new ContactsManager();
        }
        return _instance;
    }

    public CXRDataBlock getRespDefault() {
        return dbRespDefault;
    }

    public void setRespDefault(CXRDataBlock dbRespDefault) {
        this.dbRespDefault = dbRespDefault;
    }
}
