/*
 * Talks XML-RPC to the server URL held in the session data and wraps every reply in a CXRResponse
 * that carries an error code instead of throwing. execute is the common path. With recover set, it
 * first drops expired cache rows and returns a cached response when there is one. Otherwise it
 * calls the server, and when the reply reports a lost session it reopens the session through
 * handshake and calls again. handshake clears the old session and asks for a new one, then
 * registers the device, authenticates the user again, or only loads functions and role types.
 * Opening a session, login and logout share one lock, and a thread-local flag keeps calls made
 * while a session is being opened from opening another one.
 */
package com.britevo.xmlrpc;

import com.britevo.xmlrpc.data.CXRClientProps;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRFunctions;
import com.britevo.xmlrpc.data.CXRIstanzaInfo;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.data.CXRUserInfo;
import com.britevo.xmlrpc.utility.SM;

import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.Serializable;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 *
 * Client XML-RPC verso il backend: sessione, autenticazione digest, registrazione del device,
 * funzioni abilitate e cache delle risposte (le sottoclassi ne danno la persistenza)
 *
 */
public abstract class ClacXmlRpc implements Serializable {

	private static final long serialVersionUID = 3318620440952271407L;
	private static final Logger LOGGER = LoggerFactory.getLogger(ClacXmlRpc.class);
	/**
	 * Static, so async codes are unique across every instance in the process; the first code
	 * handed out is 1.
	 */
	private static final AtomicLong ASYNC_SEQUENCE = new AtomicLong();
	/** Set while this thread opens a session, whose own calls must not open another one. */
	private static final ThreadLocal<Boolean> OPENING_SESSION = new ThreadLocal<Boolean>();

	/**
	 * Extra attempts after the first call: with 5, a call whose session keeps expiring reaches the
	 * server at most 6 times.
	 */
	private static final int DEFAULT_RETRIES = 5;
	private static final String METHOD_HANDSHAKE = "com.britevo.xmlrpc.handshake";
	private static final String METHOD_LOGIN = "com.britevo.xmlrpc.login";
	private static final String METHOD_LOGOUT = "com.britevo.xmlrpc.logout";

	/**
	 * Only sessionData and clientProps are serialized; the client, its URL, the flag and both
	 * locks are transient, so after deserialization they start as null or false and are rebuilt on
	 * first use.
	 */
	private final CXRSessionData sessionData;
	private CXRClientProps clientProps;
	/**
	 * Rebuilt by getClient whenever the default server changes; clientServer records the URL it
	 * was built for.
	 */
	private transient XmlRpcClient client;
	private transient String clientServer;
	/**
	 * Set once isFunctionAvailable has had one handshake started for it, so it does not start
	 * another; closeSession clears it again.
	 */
	private transient boolean functionsRequested;
	private transient Object functionsLock;
	private transient Object sessionLock;

	public ClacXmlRpc() {
		sessionData = new CXRSessionData();
	}

	// CACHE E TOKEN (persistenza nelle sottoclassi)

	protected abstract CXRResponse getCXRResponseFromCache(String method_name, CXRRequest request, boolean isStatus);

	/**
	 * execute passes every response of a recovering call here, error responses included.
	 */
	protected abstract void setCXRResponseInCache(String method_name, CXRRequest request, CXRResponse response);

	public abstract void openOrCreateDatabase();

	/**
	 * Called by execute right before each cache lookup.
	 */
	protected abstract void deleteCXRResponseExpiredInCache();

	/**
	 * Called by execute with every response that came from the server, whether recovering or not.
	 */
	protected abstract void deleteCXRResponseInCache(CXRResponse response);

	/**
	 * register inserts an istanza token row only when this returns null;
	 * readInstallationTokenFromDB reads installation_token and istanza_token from the returned
	 * block.
	 */
	protected abstract CXRDataBlock getTokensIstanzaFromDBInternal(String istanza_code);

	protected abstract void insertIstanzaTokenToDBInternal(CXRDataTable tableDati);

	protected abstract void updateIstallationTokenToDBInternal(CXRDataBlock blockDati);

	// CHIAMATE

	public CXRResponse execute(String method) {
		// The short overloads default to recover true and DEFAULT_RETRIES; a null request is
		// replaced in the full overload.
		return execute(method, null, true, DEFAULT_RETRIES);
	}

	public CXRResponse execute(String method, CXRRequest request) {
		return execute(method, request, true, DEFAULT_RETRIES);
	}

	public CXRResponse execute(String method, boolean recover) {
		return execute(method, null, recover, DEFAULT_RETRIES);
	}

	public CXRResponse execute(String method, CXRRequest request, boolean recover) {
		return execute(method, request, recover, DEFAULT_RETRIES);
	}

	/**
	 * Never returns null. With recover the response cache is read and written and a lost session
	 * is reopened (and the user authenticated again) up to retries times.
	 */
	public CXRResponse execute(String method, CXRRequest request, boolean recover, int retries) {
		// An empty request stands in for null so the cache lookup and call can always read its
		// map.
		CXRRequest req = request != null ? request : new CXRRequest();
		CXRResponse response = null;
		if (recover) {
			deleteCXRResponseExpiredInCache();
			response = getCXRResponseFromCache(method, req, false);
		}
		if (response != null) {
			response.setCxr(this);
			return response;
		}
		// Each pass calls the server once. Example with retries 5 and a session that is always
		// lost: attempts 0 to 4 each reopen the session, and attempt 5 breaks, giving 6 calls and
		// 5 handshakes.
		for (int attempt = 0; ; attempt++) {
			// The session seen before the call; it is compared under the lock below to tell
			// whether another thread has already replaced it.
			String session = sessionData.getSessionId();
			response = call(method, req);
			// Stops when recovery is off, when the retries are spent, on any reply other than a
			// lost session, or when this thread is itself opening a session, where a nested
			// handshake would recurse.
			if (!recover || attempt >= retries || !response.isSessionNotFoundOrExpired() || Boolean.TRUE.equals(OPENING_SESSION.get())) {
				break;
			}
			LOGGER.warn(method + ": " + response.getResultCode() + ", new session");
			synchronized (sessionLock()) {
				// another call may have opened a new session meanwhile: then just try again
				if (session == null ? sessionData.getSessionId() == null : session.equals(sessionData.getSessionId())) {
					// Passes 0 retries on to registration; the loop then repeats the original call
					// on the new session.
					handshake(0);
				}
			}
		}
		// Runs for every server response, but only recovering calls store the new one.
		deleteCXRResponseInCache(response);
		if (recover) {
			setCXRResponseInCache(method, req, response);
		}
		response.setCxr(this);
		return response;
	}

	public Long executeAsync(CXRAsync destination, String method) {
		return executeAsync(destination, method, null);
	}

	public Long executeAsync(CXRAsync destination, String method, CXRRequest request) {
		// Returned at once, before the call has run; the runner carries the same code.
		Long code = ASYNC_SEQUENCE.incrementAndGet();
		CXRAsyncRunner runner = new CXRAsyncRunner(this, method, request, destination);
		runner.setAsyncCode(code);
		// Each async call gets a new thread of its own; no pool is used.
		new Thread(runner, "cxr-async-" + code).start();
		return code;
	}

	private CXRResponse call(String method, CXRRequest request) {
		CXRResponse response;
		try {
			// The server receives exactly one parameter, the request map, or an empty map when the
			// request has none.
			Object result = getClient().execute(method, new Object[]{request.getHashMap() != null ? request.getHashMap() : new HashMap<String, Object>()});
			response = new CXRResponse(toHashMap(result), request);
			// A reply that lacks either the result type or the result code becomes
			// GENERIC_CLIENT_ERROR.
			if (response.getResultType() == null || response.getResultCode() == null) {
				response.setError("GENERIC_CLIENT_ERROR", "Risposta senza esito");
			}
		} catch (Exception e) {
			LOGGER.error(method + ": " + e);
			response = new CXRResponse(new HashMap<String, Object>(), request);
			response.setError("KO_CONNECTION_FAILED", String.valueOf(e.getMessage()));
		}
		return response;
	}

	@SuppressWarnings("unchecked")
	private static HashMap<String, Object> toHashMap(Object result) {
		// A HashMap reply is used as it is and any other Map is copied; a non-map result leaves an
		// empty map.
		if (result instanceof HashMap) {
			return (HashMap<String, Object>) result;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (result instanceof Map) {
			map.putAll((Map<String, Object>) result);
		}
		return map;
	}

	/**
	 * Keeps one client per server URL. It is built on first use and rebuilt when the default
	 * server is non-empty and differs from the last one. An empty server keeps an existing client,
	 * and with no client new URL throws, which call reports as a connection failure.
	 */
	private synchronized XmlRpcClient getClient() throws Exception {
		String server = sessionData.getDefaultServer();
		if (client == null || !SM.isEmpty(server) && !server.equals(clientServer)) {
			XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
			config.setServerURL(new URL(server));
			config.setEnabledForExtensions(true);
			// 30 seconds to connect and 60 seconds to wait for the reply.
			config.setConnectionTimeout(30000);
			config.setReplyTimeout(60000);
			XmlRpcClient newClient = new XmlRpcClient();
			newClient.setConfig(config);
			// Every transport is given the live sessionData object of this client.
			newClient.setTransportFactory(() -> new CXRXmlRpcHttpTransport(newClient, sessionData));
			client = newClient;
			clientServer = server;
		}
		return client;
	}

	// SESSIONE

	public CXRResponse handshake() {
		return handshake(DEFAULT_RETRIES);
	}

	/**
	 * Opens a new session; registers the device when it has no installation token yet, and
	 * authenticates again a user that was logged in. Then loads functions and role types.
	 */
	public CXRResponse handshake(int retries) {
		// The previous flag value is restored rather than cleared, so a handshake nested inside
		// another leaves the outer one still marked.
		synchronized (sessionLock()) {
			Boolean opening = OPENING_SESSION.get();
			OPENING_SESSION.set(Boolean.TRUE);
			try {
				return openSession(retries);
			} finally {
				OPENING_SESSION.set(opening);
			}
		}
	}

	private CXRResponse openSession(int retries) {
		// Cookies, session ids, functions and role types are dropped first, so no old session id
		// is left when the handshake call runs.
		closeSession();
		// The installation token is read from storage only when memory has none.
		if (SM.isEmpty(sessionData.getInstallationToken())) {
			readInstallationTokenFromDB();
		}
		CXRRequest request = new CXRRequest();
		request.set("istanza_code", getInstanceCodeForSQL());
		request.set("installation_token", sessionData.getInstallationToken());
		// No recovery and no retries: the handshake reply is never cached, and a lost-session
		// reply cannot start another handshake.
		CXRResponse response = execute(METHOD_HANDSHAKE, request, false, 0);
		if (!response.isOk()) {
			return response;
		}
		sessionData.setSessionName(response.getString("session_name"));
		sessionData.setSessionId(response.getString("session_id"));
		sessionData.setCXRSessionId(response.getString("session_id"));
		sessionData.setDigestRealm(response.getString("digest_realm"));
		sessionData.setDigestQopAvailable(response.getString("digest_qop"));
		// Registration runs only for a device that has no installation token and has client props;
		// if it fails, the flow goes on to authentication or to loading the tables.
		if (SM.isEmpty(sessionData.getInstallationToken()) && clientProps != null && register(retries)) {
			// la registrazione ha già rifatto l'handshake
			return response;
		}
		// A user who was logged in is authenticated again on the new session with the stored HA1;
		// otherwise only functions and role types are loaded.
		if (isLoggedIn() && !SM.isEmpty(getUserName()) && !SM.isEmpty(getPasswordCrypted())) {
			authenticate();
		} else {
			loadSessionTables();
		}
		return response;
	}

	private void closeSession() {
		// The three session fields and the cookies are cleared together under sessionData's
		// monitor.
		synchronized (sessionData) {
			if (sessionData.getCookies() != null) {
				sessionData.getCookies().clear();
			}
			sessionData.setSessionName(null);
			sessionData.setSessionId(null);
			sessionData.setCXRSessionId(null);
		}
		sessionData.setFunctions(null);
		sessionData.setRoleTypes(null);
		// Clearing the flag lets isFunctionAvailable start one more handshake after this.
		functionsRequested = false;
	}

	private boolean register(int retries) {
		String istanzaCode = clientProps.getIstanzaCode();
		String istanzaToken = clientProps.getIstanzaToken();
		// The istanza token row is stored only when none exists for the code; an empty code skips
		// storage, but registration still runs.
		if (!SM.isEmpty(istanzaCode) && getTokensIstanzaFromDBInternal(istanzaCode) == null) {
			CXRDataTable tokens = new CXRDataTable("tokens");
			CXRDataBlock row = new CXRDataBlock();
			row.set("code", istanzaCode);
			row.set("token", istanzaToken);
			tokens.addRow(row);
			insertIstanzaTokenToDBInternal(tokens);
		}
		CXRRegister register = new CXRRegister(this);
		register.setAppType(clientProps.getAppType());
		register.setAppCode(clientProps.getAppCode());
		register.setAppVersion(clientProps.getAppVersion());
		register.setAppIstanzaCode(istanzaCode);
		register.setAppIstanzaToken(istanzaToken);
		register.setAppIdAzie(clientProps.getIdAzie());
		register.setDeviceKind(clientProps.getDeviceKind());
		register.setDeviceUid(clientProps.getDeviceUid());
		register.setDeviceBrand(clientProps.getDeviceBrand());
		register.setDeviceType(clientProps.getDeviceType());
		register.setDeviceName(clientProps.getDeviceName());
		register.setDeviceOsType(clientProps.getDeviceOsType());
		register.setDeviceOsVersion(clientProps.getDeviceOsVersion());
		register.setNotificationToken(clientProps.getNotificationToken());
		register.setRemoteIpAddress(clientProps.getRemoteIPAddress());
		register.setRemotePort(clientProps.getRemotePort());
		register.setRemoteHttps(clientProps.getRemoteHTTPS());
		register.setSubdeviceList(clientProps.getSubdeviceList());
		// On failure nothing is stored, and the caller goes on as unregistered.
		if (!register.execute(retries)) {
			return false;
		}
		CXRDataBlock tokens = new CXRDataBlock();
		tokens.set("istanza_code", istanzaCode);
		tokens.set("istanza_token", istanzaToken);
		// Saved together with the installation token that sessionData holds once registration has
		// run.
		tokens.set("installation_token", sessionData.getInstallationToken());
		updateIstallationTokenToDBInternal(tokens);
		return true;
	}

	private void readInstallationTokenFromDB() {
		// Without client props or an istanza code there is nothing to look up.
		if (clientProps == null || SM.isEmpty(clientProps.getIstanzaCode())) {
			return;
		}
		CXRDataBlock tokens = getTokensIstanzaFromDBInternal(clientProps.getIstanzaCode());
		// A row without an installation token is ignored, which leaves the token empty so
		// handshake may register.
		if (tokens != null && !SM.isEmpty(tokens.getString("installation_token"))) {
			setInstallationToken(tokens.getString("installation_token"));
			setPublicIstanzaCode(clientProps.getIstanzaCode());
			setIstanzaToken(tokens.getString("istanza_token"));
		}
	}

	/**
	 * Authenticates userName with the clear password given by setPassword (or, once logged in,
	 * with the crypted one) in the istanza set by setIstanza.
	 */
	public CXRResponse login() {
		synchronized (sessionLock()) {
			// When there is no session, one is opened first; a failed handshake marks the user
			// logged out and returns its error.
			if (SM.isEmpty(sessionData.getSessionId())) {
				CXRResponse response = handshake();
				if (!response.isOk()) {
					sessionData.setLoggedIn(false);
					return response;
				}
			}
			// HA1 = MD5(user:realm:password) is computed once and the clear password is then
			// dropped. A later login with no password reuses the stored HA1, for example one set
			// through setPasswordCrypted. The realm comes from the last handshake.
			if (!SM.isEmpty(sessionData.getPassword())) {
				sessionData.setDigestHa1(md5(getUserName() + ":" + sessionData.getDigestRealm() + ":" + sessionData.getPassword()));
				sessionData.setPassword(null);
			}
			return authenticate();
		}
	}

	private CXRResponse authenticate() {
		CXRRequest request = new CXRRequest();
		request.set("username", getUserName());
		request.set("istanza_code", sessionData.getIstanzaInfo().getCode());
		// digest_response = MD5(HA1:sessionId), so the password hash itself is not sent here and
		// the proof changes with each session.
		request.set("digest_response", md5(getPasswordCrypted() + ":" + sessionData.getSessionId()));
		CXRResponse response = execute(METHOD_LOGIN, request, false, 0);
		if (!response.isOk()) {
			sessionData.setLoggedIn(false);
			return response;
		}
		sessionData.setLoggedIn(true);
		sessionData.setEmailVerified(response.getBoolean("email_verified"));
		sessionData.setPasswordForceChange(response.getBoolean("password_force_change"));
		sessionData.setPasswordDaysToExpire(response.getInteger("password_days_to_expire"));
		sessionData.setLoginMessage(response.getString("login_message"));
		CXRDataBlock istanza = response.getCXRDataBlock("istanza_info");
		// The server's block replaces the istanza info, but the local code and token are copied
		// over.
		if (istanza != null) {
			CXRIstanzaInfo istanzaInfo = new CXRIstanzaInfo();
			istanzaInfo.setDataBlock(istanza);
			istanzaInfo.setCode(sessionData.getIstanzaInfo().getCode());
			istanzaInfo.setToken(sessionData.getIstanzaInfo().getToken());
			sessionData.setIstanzaInfo(istanzaInfo);
		}
		// id_azie and azienda_list are overwritten only when the reply carries them.
		if (response.get("id_azie") != null) {
			sessionData.setIdAzie(response.getString("id_azie"));
		}
		if (response.getCXRDataTable("azienda_list") != null) {
			sessionData.setAziendaList(response.getCXRDataTable("azienda_list"));
		}
		// User info is fetched first, then functions and role types; both callers, login and
		// openSession, hold the session lock here.
		sessionData.setUserInfo(new CXRGetUserInfo(this).execute());
		loadSessionTables();
		return response;
	}

	private void loadSessionTables() {
		sessionData.setFunctions(new CXRGetFunctions(this).execute());
		sessionData.setRoleTypes(new CXRGetRoleTypes(this).execute());
	}

	/**
	 * Ends the session on the server, when there is one, and forgets the user's data.
	 */
	public CXRResponse logout() {
		synchronized (sessionLock()) {
			CXRResponse response;
			if (SM.isEmpty(sessionData.getSessionId())) {
				// Without a session no server call is made, and a locally built OK response is
				// returned.
				response = new CXRResponse(new HashMap<String, Object>());
				response.setOk("OK", null);
				response.setCxr(this);
			} else {
				response = execute(METHOD_LOGOUT, null, false, 0);
			}
			// Local state is cleared even when the server logout failed.
			closeSession();
			sessionData.setLoggedIn(false);
			// The user name and istanza info are kept; userInfo becomes an empty object, not null.
			sessionData.setUserInfo(new CXRUserInfo());
			sessionData.setDigestHa1(null);
			sessionData.setPassword(null);
			sessionData.setEmailVerified(null);
			sessionData.setPasswordForceChange(null);
			return response;
		}
	}

	/**
	 * Looks the entrypoint up in the session's functions. A client that has none yet (new, or
	 * just reset) opens its session once to get them, on a thread of its own.
	 */
	public boolean isFunctionAvailable(String entrypoint) {
		CXRFunctions functions = sessionData.getFunctions();
		// When functions are null a handshake may be started; if they are still null afterwards,
		// the answer is false.
		if (functions == null) {
			functions = requestFunctions();
		}
		if (functions == null) {
			return false;
		}
		synchronized (functions) {
			return functions.isFunctionAvailable(entrypoint);
		}
	}

	private CXRFunctions requestFunctions() {
		synchronized (functionsLock()) {
			// Only one handshake is started per reset: functionsRequested stays true afterwards
			// even if it failed or the wait timed out.
			if (sessionData.getFunctions() == null && !functionsRequested) {
				// Runs on its own thread so the caller can stop waiting after 60 seconds; the
				// handshake keeps running if the wait times out.
				Thread session = new Thread(() -> handshake(), "cxr-handshake");
				session.start();
				try {
					session.join(60000);
				} catch (InterruptedException e) {
					// The interrupt flag is set again for the caller.
					Thread.currentThread().interrupt();
				}
				functionsRequested = true;
			}
			return sessionData.getFunctions();
		}
	}

	/** Held while the session is opened, logged in or closed, so that these never interleave. */
	private synchronized Object sessionLock() {
		// Created lazily under this object's monitor, because the transient field is null after
		// deserialization.
		if (sessionLock == null) {
			sessionLock = new Object();
		}
		return sessionLock;
	}

	private synchronized Object functionsLock() {
		if (functionsLock == null) {
			functionsLock = new Object();
		}
		return functionsLock;
	}

	// DATI DI SESSIONE

	public CXRSessionData getSessionData() {
		return sessionData;
	}

	public boolean isLoggedIn() {
		// A null flag counts as not logged in.
		return Boolean.TRUE.equals(sessionData.getLoggedIn());
	}

	public CXRUserInfo getUserInfo() {
		return sessionData.getUserInfo();
	}

	public CXRIstanzaInfo getIstanzaInfo() {
		return sessionData.getIstanzaInfo();
	}

	public CXRDataTable getAziendaList() {
		return sessionData.getAziendaList();
	}

	public void setAziendaList(CXRDataTable aziendaList) {
		sessionData.setAziendaList(aziendaList);
	}

	public String getIdAzie() {
		// Never null: an unknown company id is returned as an empty string.
		return sessionData.getIdAzie() != null ? sessionData.getIdAzie() : "";
	}

	public void setIdAzie(String idAzie) {
		sessionData.setIdAzie(idAzie);
	}

	public Object getAttribute(String name) {
		return sessionData.getAttribute(name);
	}

	public void setAttribute(String name, Object value) {
		sessionData.setAttribute(name, value);
	}

	/**
	 * True unless the server said the email is not verified.
	 */
	public boolean getEmailVerified() {
		return !Boolean.FALSE.equals(sessionData.getEmailVerified());
	}

	public Boolean getPasswordForceChange() {
		return sessionData.getPasswordForceChange();
	}

	public String getUserName() {
		return sessionData.getUserName();
	}

	public void setUserName(String userName) {
		sessionData.setUserName(userName);
	}

	public void setPassword(String password) {
		sessionData.setPassword(password);
	}

	/**
	 * The "crypted" password is the digest HA1 computed in login.
	 */
	public String getPasswordCrypted() {
		return sessionData.getDigestHa1();
	}

	public void setPasswordCrypted(String passwordCrypted) {
		sessionData.setDigestHa1(passwordCrypted);
	}

	public void setIstanza(String code) {
		// Changes the code inside the current istanza info object; authenticate copies it into the
		// info it rebuilds after login.
		sessionData.getIstanzaInfo().setCode(code);
	}

	public void setIstanzaToken(String token) {
		sessionData.getIstanzaInfo().setToken(token);
	}

	public void setClientProps(CXRClientProps clientProps) {
		this.clientProps = clientProps;
	}

	public void setInstallationToken(String installationToken) {
		sessionData.setInstallationToken(installationToken);
	}

	public void setPublicIstanzaCode(String publicIstanzaCode) {
		sessionData.setPublicIstanzaCode(publicIstanzaCode);
	}

	public String getSessionName() {
		return sessionData.getSessionName();
	}

	public String getSessionId() {
		return sessionData.getSessionId();
	}

	// SUPPORTO ALLA CACHE

	protected String getUsernameForSQL() {
		// Empty unless the user is logged in and has a user name.
		return isLoggedIn() && getUserName() != null ? getUserName() : "";
	}

	protected String getInstanceCodeForSQL() {
		// Falls back to the public istanza code, then to an empty string.
		String code = sessionData.getIstanzaInfo().getCode();
		if (SM.isEmpty(code)) {
			code = sessionData.getPublicIstanzaCode();
		}
		return code != null ? code : "";
	}

	protected String getKeyMethodFromResponse(CXRResponse response) {
		return response.getString("xmlrpc_method_client_key");
	}

	protected String getContextMethodFromResponse(CXRResponse response) {
		String context = response.getString("xmlrpc_method_client_context");
		// A missing context means ALL.
		return SM.isEmpty(context) ? "ALL" : context;
	}

	protected int getContextMethodOrderFromContextMethod(String context) {
		// ALL sorts before any specific context (0 against 1); case is ignored.
		return "ALL".equalsIgnoreCase(context) ? 0 : 1;
	}

	/**
	 * Every cached row of a method goes, whatever its context.
	 */
	protected String getSQLDeleteConditionFromContext(String context) {
		return null;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			// BigInteger with signum 1 reads the 16 bytes as unsigned, and %032x left-pads with
			// zeros so the result is always 32 hex characters.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			// A missing MD5 provider surfaces as an unchecked exception.
			throw new IllegalStateException(e);
		}
	}
}
