package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.XmlRpcRequest;
import org.apache.xmlrpc.common.ServerStreamConnection;
import org.apache.xmlrpc.common.XmlRpcHttpRequestConfigImpl;
import org.apache.xmlrpc.server.XmlRpcNoSuchHandlerException;
import org.apache.xmlrpc.server.XmlRpcServerConfigImpl;
import org.apache.xmlrpc.server.XmlRpcStreamServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the real one can't be had): an XML-RPC server on 127.0.0.1 that
 * keeps sessions in a cookie, answers each method the app calls from data held in memory (seeded
 * from stubs/server/data) and refuses methods that the session's user may not use.
 * Run alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.server.Backend [-Dexec.args=PORT]
 */
public class Backend {

    public static final int DEFAULT_PORT = 8765;
    static final String SESSION_COOKIE = "CXRSESSID";

    /** Methods any caller may use, with or without a session. */
    private static final Set<String> OPEN = Set.of("com.britevo.xmlrpc.handshake", "cxr.device.register");
    /** Methods any session may use, whatever its user's functions. */
    private static final Set<String> SESSION = Set.of("com.britevo.xmlrpc.login", "com.britevo.xmlrpc.logout",
            "com.britevo.xmlrpc.functions.get", "com.britevo.xmlrpc.userinfo.get", "com.britevo.xmlrpc.roletypes.get",
            "com.britevo.xmlrpc.istanza.get.unprotected.info");

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final ThreadLocal<Session> current = new ThreadLocal<>();
    private final ThreadLocal<String> newCookie = new ThreadLocal<>();
    public final CoreMethods core;

    public Backend() {
        core = new CoreMethods();
        for (Methods area : new Methods[]{core, new DsoMethods(), new NewsMethods(), new ContactsMethods(),
                new WarehouseMethods(), new EcommerceMethods(), new ModulesMethods(), new DomainMethods()}) {
            area.register(this);
        }
    }

    /** Registers the answer to one method. */
    public void on(String method, Handler handler) {
        handlers.put(method, handler);
    }

    /**
     * Serves this backend on 127.0.0.1:port. The HTTP server is made once per port and process; a
     * later start hands its calls to the new backend (tests take a fresh one each).
     */
    public Backend start(int port) throws IOException {
        XmlRpcStreamServer xmlrpc = new XmlRpcStreamServer() { };
        XmlRpcServerConfigImpl config = new XmlRpcServerConfigImpl();
        config.setEnabledForExtensions(true);
        xmlrpc.setConfig(config);
        xmlrpc.setHandlerMapping(this::handler);
        synchronized (System.getProperties()) {
            String key = "stubs.server.http." + port;
            HttpServer http = (HttpServer) System.getProperties().get(key);
            if (http == null) {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                http.setExecutor(Executors.newCachedThreadPool());
                http.start();
                System.getProperties().put(key, http);
            } else {
                http.removeContext("/xmlrpc");
            }
            http.createContext("/xmlrpc", exchange -> {
                try {
                    serve(xmlrpc, exchange);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    exchange.close();
                }
            });
        }
        return this;
    }

    private void serve(XmlRpcStreamServer xmlrpc, HttpExchange exchange) throws IOException {
        String id = cookie(exchange.getRequestHeaders().getFirst("Cookie"));
        current.set(id != null ? sessions.get(id) : null);
        newCookie.remove();
        byte[] in = exchange.getRequestBody().readAllBytes();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlRpcHttpRequestConfigImpl config = new XmlRpcHttpRequestConfigImpl();
        config.setEnabledForExtensions(true);
        config.setEncoding("UTF-8");
        try {
            xmlrpc.execute(config, new ServerStreamConnection() {
                public InputStream newInputStream() { return new ByteArrayInputStream(in); }
                public OutputStream newOutputStream() { return out; }
                public void close() { }
            });
        } catch (XmlRpcException e) {
            throw new IOException(e);
        }
        if (newCookie.get() != null) {
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + newCookie.get() + "; Path=/");
        }
        exchange.getResponseHeaders().add("Content-Type", "text/xml");
        exchange.sendResponseHeaders(200, out.size());
        exchange.getResponseBody().write(out.toByteArray());
        exchange.close();
    }

    private static String cookie(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
                return kv[1];
            }
        }
        return null;
    }

    private org.apache.xmlrpc.XmlRpcHandler handler(String method) throws XmlRpcNoSuchHandlerException {
        return request -> dispatch(method, request);
    }

    @SuppressWarnings("unchecked")
    private Object dispatch(String method, XmlRpcRequest request) {
        Map<String, Object> params = request.getParameterCount() > 0 && request.getParameter(0) instanceof Map
                ? (Map<String, Object>) request.getParameter(0) : new HashMap<>();
        Session session = current.get();
        Handler handler = handlers.get(method);
        if (handler == null) {
            return Wire.error("KO_METHOD_NOT_FOUND", "Metodo " + method + " non trovato");
        }
        if (session == null && !OPEN.contains(method)) {
            return Wire.error("KO_SESSION_NOT_FOUND_OR_EXPIRED", "Sessione non trovata o scaduta");
        }
        if (session != null && !OPEN.contains(method) && !SESSION.contains(method) && !core.functionsOf(session).contains(method)) {
            return Wire.error("KO_METHOD_NOT_ALLOWED", "Metodo " + method + " non abilitato");
        }
        try {
            Map<String, Object> response = handler.handle(new Call(this, session, new Req(params)));
            return response != null ? response : Wire.ok();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Wire.error("KO_ERROR", String.valueOf(e.getMessage()));
        }
    }

    /** Opens a new session for the current call; its cookie goes back with the answer. */
    Session openSession(String istanza, String installationToken) {
        Session session = new Session(UUID.randomUUID().toString(), istanza, installationToken);
        sessions.put(session.id, session);
        current.set(session);
        newCookie.set(session.id);
        return session;
    }

    void closeSession(Session session) {
        if (session != null) {
            sessions.remove(session.id);
        }
    }

    /** Drops every session, as a restarted server would. */
    public void expireSessions() {
        sessions.clear();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new Backend().start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/xmlrpc");
    }
}
