/*
 * Holds the client-side state of one server session in a Serializable object: cookies, login and
 * digest authentication data, server release details, license and password expiry values, instance
 * and id_azie data, and a free-form attribute map. Most members are plain getters and setters with
 * no checks. The HTTP transport also reads and writes the cookie map while locking on this object,
 * and the synchronized digest-counter methods use that same lock. The processes table works as a
 * cursor: setProcessesTable resets it, getNextUIElem advances it, and getUIType, getUserCanLeave
 * and getOnError read the current row.
 */
package com.britevo.xmlrpc;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRFunctions;
import com.britevo.xmlrpc.data.CXRIstanzaInfo;
import com.britevo.xmlrpc.data.CXRRoleTypes;
import com.britevo.xmlrpc.data.CXRUserInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class CXRSessionData implements Serializable {

	/**
	 * Fixed so that serialized instances still deserialize after changes that keep the class
	 * compatible.
	 */
	private static final long					serialVersionUID	= -7208199708935391593L;
	private Long								asyncCode;
	private CXRAsync			asyncDestination;
	private String								asyncMethod;
	/**
	 * Within this class it changes only through the synchronized incrDigestNc and setDigestNc.
	 */
	protected int								digestNc			= 0;
	/**
	 * Insertion order is kept, and the transport sends cookies in that order; the transport skips
	 * all cookie handling when this is null.
	 */
	private LinkedHashMap<String, String>		cookies				= new LinkedHashMap<String, String>();
	/**
	 * Null is a third state distinct from false; like this one, most Boolean and Integer fields
	 * below start as null rather than a default value.
	 */
	protected Boolean							loggedIn			= null;
	protected String							defaultServer		= null;
	protected String							defaultServerGetHandle	= null;
	protected String							defaultCachePath 	= null;
	protected String							installationToken	= null;
	protected String							publicIstanzaCode	= null;
	/**
	 * Unlike most fields, these two start as empty objects, so their getters return non-null until
	 * a setter stores null.
	 */
	private CXRIstanzaInfo						istanzaInfo			= new CXRIstanzaInfo();
	private CXRUserInfo							userInfo			= new CXRUserInfo();
	private String								userName			= null;
	private String								password			= null;
	protected String							sessionName			= null;
	protected String							sessionId			= null;
	protected String							loginToken			= null;
	protected String							digestRealm			= null;
	protected String							digestQopAvailable	= null;
	protected String							digestQop			= null;
	protected String							digestHa1			= null;
	protected String							CXRSessionId		= null;
	/**
	 * Registration sets both to null on an existing session before it runs a new handshake.
	 */
	protected CXRFunctions						functions			= null;
	protected CXRRoleTypes						roletypes			= null;
	protected Integer							passwordDaysToExpire	= null;
	protected Integer							be_release			= null;
	protected String							be_release_name		= null;
	protected Date								be_release_date		= null;
	protected String							be_release_descr	= null;
	protected String							be_version_number	= null;
	protected Date								be_version_date		= null;
	protected String							loginMessage		= null;
	/**
	 * Rows are read by index through getRow; only the uielem, uitype, user_can_leave and onerror
	 * columns are used here.
	 */
	protected CXRDataTable						processesTable		= null;
	/**
	 * Index of the current row in processesTable; null means no row has been selected since the
	 * table was last set.
	 */
	protected Integer							processElement		= null;
	protected Integer							licenseDaysToExpire	= null;
	protected Integer							licenseDaysAdviceBeforeExpire	= null;
	protected Boolean							licenseNextToExpire	= null;
	protected Date								licenseExpireDate	= null;
	protected Boolean							licenseExpired		= null;
	protected CXRDataTable						istanzaTable		= null;
	protected String							id_azie				= null;
	protected CXRDataTable						aziendaList			= null;
	/**
	 * Created on the first setAttribute and dropped again by removeAllAttributes.
	 */
	private HashMap<String, Object>				attributes			= null;
	protected Integer							passwordDaysAdviceBeforeExpire	= null;
	protected Boolean							passwordNextToExpire	= null;
	protected Boolean							passwordForceChange	= null;
	protected Boolean							emailVerified			= null;

	protected CXRSessionData() {
	}

	/**
	 * Creates the map lazily; storing under an existing name replaces the old value, and null
	 * values are accepted.
	 */
	public void setAttribute(String name, Object value) {
		if (attributes == null) {
			attributes = new HashMap<String, Object>();
		}
		attributes.put(name, value);
	}

	/**
	 * Returns null both for a missing name and for a name stored with a null value.
	 */
	public Object getAttribute(String name) {
		if (attributes == null) {
			return null;
		}
		return attributes.get(name);
	}

	/**
	 * True only when a non-null value was removed; a name mapped to null is still removed but
	 * reports false.
	 */
	public boolean removeAttribute(String name) {
		if (attributes == null) {
			return false;
		}
		return (attributes.remove(name) != null);
	}


	/**
	 * Always returns true; the next setAttribute starts a fresh empty map.
	 */
	public boolean removeAllAttributes() {
		attributes = null;
		return true;
	}

	public Integer getBeRelease() {
		return be_release;
	}

	protected void setBeRelease(Integer be_release) {
		this.be_release = be_release;
	}

	public Date getBeReleaseDate() {
		return be_release_date;
	}

	protected void setBeReleaseDate(Date be_release_date) {
		this.be_release_date = be_release_date;
	}

	public String getBeVersionNumber() {
		return be_version_number;
	}

	protected void setBeVersionNumber(String be_version_number) {
		this.be_version_number = be_version_number;
	}

	public Date getBeVersionDate() {
		return be_version_date;
	}

	protected void setBeVersionDate(Date be_version_date) {
		this.be_version_date = be_version_date;
	}

	public String getBeReleaseDescr() {
		return be_release_descr;
	}

	protected void setBeReleaseDescr(String be_release_descr) {
		this.be_release_descr = be_release_descr;
	}

	public String getBeReleaseName() {
		return be_release_name;
	}

	protected void setBeReleaseName(String be_release_name) {
		this.be_release_name = be_release_name;
	}

	public String getLoginMessage() {
		return loginMessage;
	}

	protected void setLoginMessage(String loginMessage) {
		this.loginMessage = loginMessage;
	}

	public String getIdAzie() {
		return id_azie;
	}

	protected void setIdAzie(String id_azie) {
		this.id_azie = id_azie;
	}

	protected void setAziendaList(CXRDataTable aziendaList) {
		this.aziendaList = aziendaList;
	}

	public CXRDataTable getAziendaList() {
		return aziendaList;
	}

	/**
	 * Advances the cursor before reading, so after setProcessesTable the first call returns row
	 * 0's uielem and the second returns row 1's. The cursor moves even when the table is null or
	 * the row is missing, and null is returned in those cases.
	 */
	public String getNextUIElem() {
		if (processElement == null) {
			processElement = 0;
		} else {
			processElement = processElement + 1;
		}
		if (processesTable == null) {
			return null;
		}
		CXRDataBlock row = processesTable.getRow(processElement);
		if (row == null) {
			return null;
		}
		return row.getString("uielem");
	}

	/**
	 * Reads the current row without moving the cursor, so it returns null until getNextUIElem has
	 * been called once.
	 */
	public String getUIType() {
		if (processesTable == null) {
			return null;
		}
		if (processElement == null) {
			return null;
		}
		CXRDataBlock row = processesTable.getRow(processElement);
		if (row == null) {
			return null;
		}
		return row.getString("uitype");
	}

	/**
	 * Any missing piece, including a null user_can_leave value, gives false.
	 */
	public boolean getUserCanLeave() {
		if (processesTable == null) {
			return false;
		}
		if (processElement == null) {
			return false;
		}
		CXRDataBlock row = processesTable.getRow(processElement);
		if (row == null) {
			return false;
		}
		Boolean b = row.getBoolean("user_can_leave");
		if (b == null) {
			return false;
		}
		return b;
	}

	/**
	 * Same cursor rules as getUIType, reading the onerror column.
	 */
	public String getOnError() {
		if (processesTable == null) {
			return null;
		}
		if (processElement == null) {
			return null;
		}
		CXRDataBlock row = processesTable.getRow(processElement);
		if (row == null) {
			return null;
		}
		return row.getString("onerror");
	}

	/**
	 * Resetting the cursor makes the next getNextUIElem start again at row 0 of the new table.
	 */
	protected void setProcessesTable(CXRDataTable processesTable) {
		this.processesTable = processesTable;
		this.processElement = null;
	}

	protected void setIstanzaTable(CXRDataTable istanzaTable) {
		this.istanzaTable = istanzaTable;
	}

	public CXRDataTable getIstanzaTable() {
		return istanzaTable;
	}

	public Integer getPasswordDaysToExpire() {
		return passwordDaysToExpire;
	}

	public void setPasswordDaysToExpire(Integer passwordDaysToExpire) {
		this.passwordDaysToExpire = passwordDaysToExpire;
	}

	public Integer getPasswordDaysAdviceBeforeExpire() {
		return passwordDaysAdviceBeforeExpire;
	}

	public void setPasswordDaysAdviceBeforeExpire(Integer passwordDaysAdviceBeforeExpire) {
		this.passwordDaysAdviceBeforeExpire = passwordDaysAdviceBeforeExpire;
	}

	public Boolean getPasswordNextToExpire() {
		return passwordNextToExpire;
	}

	public void setPasswordNextToExpire(Boolean passwordNextToExpire) {
		this.passwordNextToExpire = passwordNextToExpire;
	}

	public Boolean getPasswordForceChange() {
		return passwordForceChange;
	}

	public void setPasswordForceChange(Boolean passwordForceChange) {
		this.passwordForceChange = passwordForceChange;
	}

	public Integer getLicenseDaysToExpire() {
		return licenseDaysToExpire;
	}

	public void setLicenseDaysToExpire(Integer licenseDaysToExpire) {
		this.licenseDaysToExpire = licenseDaysToExpire;
	}

	public Integer getLicenseDaysAdviceBeforeExpire() {
		return licenseDaysAdviceBeforeExpire;
	}

	public void setLicenseDaysAdviceBeforeExpire(Integer licenseDaysAdviceBeforeExpire) {
		this.licenseDaysAdviceBeforeExpire = licenseDaysAdviceBeforeExpire;
	}

	public Boolean getLicenseNextToExpire() {
		return licenseNextToExpire;
	}

	public void setLicenseNextToExpire(Boolean licenseNextToExpire) {
		this.licenseNextToExpire = licenseNextToExpire;
	}

	public Date getLicenseExpireDate() {
		return licenseExpireDate;
	}

	public void setLicenseExpireDate(Date licenseExpireDate) {
		this.licenseExpireDate = licenseExpireDate;
	}

	/**
	 * Returns the boxed value, which is null until set.
	 */
	public Boolean isLicenseExpired() {
		return licenseExpired;
	}

	public void setLicenseExpired(Boolean licenseExpired) {
		this.licenseExpired = licenseExpired;
	}

	public Boolean getEmailVerified() {
		return emailVerified;
	}

	public void setEmailVerified(Boolean emailVerified) {
		this.emailVerified = emailVerified;
	}

	public CXRRoleTypes getRoleTypes() {
		return roletypes;
	}

	public void setRoleTypes(CXRRoleTypes roletypes) {
		this.roletypes = roletypes;
	}

	public String getAsyncMethod() {
		return asyncMethod;
	}

	public void setAsyncMethod(String asyncMethod) {
		this.asyncMethod = asyncMethod;
	}

	public Long getAsyncCode() {
		return asyncCode;
	}

	public void setAsyncCode(Long asyncCode) {
		this.asyncCode = asyncCode;
	}

	public CXRAsync getAsyncDestination() {
		return asyncDestination;
	}

	public void setAsyncDestination(CXRAsync asyncDestination) {
		this.asyncDestination = asyncDestination;
	}

	/**
	 * Returns the live map, not a copy; the transport changes it while holding this object's lock,
	 * so other code touching it should lock the same object.
	 */
	public LinkedHashMap<String, String> getCookies() {
		return cookies;
	}

	/**
	 * A null map turns off both sending and keeping cookies in the transport.
	 */
	public void setCookies(LinkedHashMap<String, String> cookies) {
		this.cookies = cookies;
	}

	public Boolean getLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(Boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public String getDefaultServer() {
		return defaultServer;
	}

	public void setDefaultServer(String defaultServer) {
		this.defaultServer = defaultServer;
	}

	public String getDefaultServerGetHandle() {
		return defaultServerGetHandle;
	}

	public void setDefaultServerGetHandle(String defaultServerGetHandle) {
		this.defaultServerGetHandle = defaultServerGetHandle;
	}


	public String getDefaultCachePath() {
		return defaultCachePath;
	}

	public void setDefaultCachePath(String defaultCachePath) {
		this.defaultCachePath = defaultCachePath;
	}

	public String getInstallationToken() {
		return installationToken;
	}

	public void setInstallationToken(String installationToken) {
		this.installationToken = installationToken;
	}

	public String getPublicIstanzaCode() {
		return publicIstanzaCode;
	}

	public void setPublicIstanzaCode(String publicIstanzaCode) {
		this.publicIstanzaCode = publicIstanzaCode;
	}

	public CXRIstanzaInfo getIstanzaInfo() {
		return istanzaInfo;
	}

	public void setIstanzaInfo(CXRIstanzaInfo istanzaInfo) {
		this.istanzaInfo = istanzaInfo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSessionName() {
		return sessionName;
	}

	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public String getDigestRealm() {
		return digestRealm;
	}

	public void setDigestRealm(String digestRealm) {
		this.digestRealm = digestRealm;
	}

	public String getDigestQopAvailable() {
		return digestQopAvailable;
	}

	public void setDigestQopAvailable(String digestQopAvailable) {
		this.digestQopAvailable = digestQopAvailable;
	}

	public String getDigestQop() {
		return digestQop;
	}

	public void setDigestQop(String digestQop) {
		this.digestQop = digestQop;
	}

	public String getDigestHa1() {
		return digestHa1;
	}

	public void setDigestHa1(String digestHa1) {
		this.digestHa1 = digestHa1;
	}

	public String getCXRSessionId() {
		return CXRSessionId;
	}

	public void setCXRSessionId(String CXRSessionId) {
		this.CXRSessionId = CXRSessionId;
	}

	public CXRFunctions getFunctions() {
		return functions;
	}

	public void setFunctions(CXRFunctions functions) {
		this.functions = functions;
	}

	public int getDigestNc() {
		return digestNc;
	}

	/**
	 * Synchronized on this object, the same lock the transport holds while it works on cookies.
	 */
	public synchronized void incrDigestNc() {
		this.digestNc = this.digestNc + 1;
	}

	public synchronized void setDigestNc(int digestNc) {
		this.digestNc = digestNc;
	}

	public CXRUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(CXRUserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
}
