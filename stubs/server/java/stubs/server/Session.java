// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A client session: anonymous until a login names its user. */
public class Session {
    public final String id;
    public final String istanza;
    public final String installationToken;
    public volatile String username;
    public volatile String idAzie;
    /** Free state an area keeps per session. */
    public final Map<String, Object> attrs = new ConcurrentHashMap<>();

    Session(String id, String istanza, String installationToken) {
        this.id = id;
        this.istanza = istanza;
        this.installationToken = installationToken;
    }
}
