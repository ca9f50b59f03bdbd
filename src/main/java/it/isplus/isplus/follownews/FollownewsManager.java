/*
 * Holds two shared CXRDataBlock values, a default response and a public filter, in one lazily
 * created, synchronized singleton, so that NewsListAdapter can read the default response and
 * choose its card layouts from it.
 */
package it.isplus.isplus.follownews;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class FollownewsManager {

    private static FollownewsManager _instance = null;

    private CXRDataBlock dbRespDefault;
    public CXRDataBlock getRespDefault() {
        return dbRespDefault;
    }
    public void setRespDefault(CXRDataBlock param) { dbRespDefault = param; }

    private CXRDataBlock dbFilterPublic;
    public CXRDataBlock getFilterPublic() {
        return dbFilterPublic;
    }
    public void setFilterPublic(CXRDataBlock param) { dbFilterPublic = param; }

    public static synchronized FollownewsManager getInstance() {
        if (_instance == null)
            _instance = new FollownewsManager();
        return _instance;
    }
}
