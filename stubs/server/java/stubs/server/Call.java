// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

/** One call: the backend, the caller's session (null before the handshake) and the request. */
public class Call {
    public final Backend backend;
    public final Session session;
    public final Req req;

    Call(Backend backend, Session session, Req req) {
        this.backend = backend;
        this.session = session;
        this.req = req;
    }

    /** The logged user's record from the seed, or null for an anonymous session. */
    public java.util.Map<String, Object> user() {
        return session == null || session.username == null ? null : backend.core.user(session.username);
    }
}
