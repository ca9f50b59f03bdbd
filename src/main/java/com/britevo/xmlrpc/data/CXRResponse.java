/*
 * Wraps a server reply and reads result type, code, message, timings and method flags from xmlrpc_
 * keys in the data map. setOk, setWarning and setError write the type "O", "W" or "E" along with a
 * code and message, and the is-checks read these back ignoring case. The request being answered
 * and a request id are kept as fields outside the map. Clones copy both, and the request is cloned
 * rather than shared.
 */
package com.britevo.xmlrpc.data;

import com.britevo.xmlrpc.CXRSessionData;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CXRResponse extends CXRReqResp {
	
	private static final long serialVersionUID = 6292183951298463326L;

	private static final Logger LOGGER = LoggerFactory.getLogger(CXRResponse.class);
	
	/**
	 * The request this response answers. Among the constructors here, only the map-and-request one
	 * sets it.
	 */
	CXRRequest req = null;
	
	/**
	 * getResultType reads the map key, not this field; in the code here the field is only copied
	 * onto clones.
	 */
	protected String resultType = null;
	
	protected String CXRRequestID = null;
	
	public CXRResponse() {
	}
	
	public CXRResponse(String name, Object value) {
		super(name, value);
	}
	
	public CXRResponse(HashMap<String, Object> map) {
		super(map);
	}
	
	public CXRResponse(HashMap<String, Object> map, CXRRequest req) {
		this(map);
		this.req = req;
	}
	
	// CLONE
	public CXRResponse clone() {
		return addExtraFieldsToClonedBlock((CXRResponse) super.clone()); 
	}
	
	public CXRResponse cloneLight() {
		return addExtraFieldsToClonedBlock((CXRResponse) super.cloneLight()); 
	}
	
	private CXRResponse addExtraFieldsToClonedBlock(CXRResponse o) {
		if(o != null) {
			o.resultType = this.resultType;
			o.CXRRequestID = this.CXRRequestID;
			if(this.req != null) o.req = (CXRRequest) this.req.clone(); 
		}
		return o;
	}
	
	// RESPONSE
	public Double getExecutionTime() {
		// The cast expects the stored value to be a Double or null. Any other type throws
		// ClassCastException, and so does the next getter.
		return (Double) this.get("xmlrpc_function_execution_time");
	}
	
	public Double getRequestExecutionTime() {
		return (Double) this.get("xmlrpc_request_execution_time");
	}
	
	public CXRRequest getRequest() {
		return this.req;
	}

	// RESULT
	public String getResultType() {
		return (String) this.get("xmlrpc_result_type");
	}

	public String getResultCode() {
		return (String) this.get("xmlrpc_result_code");
	}

	public String getResultMessage() {
		return (String) this.get("xmlrpc_result_message");
	}

	// TIPO DI RISPOSTA
	
	public void setError(String resultCode, String resultMessage) {
		this.set("xmlrpc_result_type", "E");
		this.set("xmlrpc_result_code", resultCode);
		this.set("xmlrpc_result_message", resultMessage);
	}

	public void setWarning(String resultCode, String resultMessage) {
		this.set("xmlrpc_result_type", "W");
		this.set("xmlrpc_result_code", resultCode);
		this.set("xmlrpc_result_message", resultMessage);
	}

	public void setOk(String resultCode, String resultMessage) {
		this.set("xmlrpc_result_type", "O");
		this.set("xmlrpc_result_code", resultCode);
		this.set("xmlrpc_result_message", resultMessage);
	}
	
	/**
	 * A response with no result type counts as an error here.
	 */
	public boolean isError() {
		if(this.getResultType() == null) return true;
		if(this.getResultType().equalsIgnoreCase("E")) return true;
		return false;
	}

	public boolean isWarning() {
		if(this.getResultType() == null) return false;
		if(this.getResultType().equalsIgnoreCase("W")) return true;
		return false;
	}

	public boolean isOk() {
		if(this.getResultType() == null) return false;
		if(this.getResultType().equalsIgnoreCase("O")) return true;
		return false;
	}

	/**
	 * Only an explicit "E", in either case, returns false. A missing type returns true.
	 */
	public boolean isNotError() {
		if(this.getResultType() == null) return true;
		if(this.getResultType().equalsIgnoreCase("E")) return false;
		return true;
	}

	// specific errors
	
	public boolean isAuthorized() {
		// Expects a non-null result code: with none, this check and the other code checks below
		// throw NullPointerException.
		if(this.getResultCode().equalsIgnoreCase("KO_UNAUTHORIZED")) return false;
		return true;
	}
	
	public boolean isSessionNotFoundOrExpired() {
		// Also true for the login-token-not-found code, and for every code that
		// isServiceTemporarilyDisabled accepts, including GENERIC_SERVER_ERROR.
		if(this.getResultCode().equalsIgnoreCase("KO_SESSION_NOT_FOUND_OR_EXPIRED") || 
		   this.getResultCode().equalsIgnoreCase("KO_METHOD_NOT_ALLOWED_LOGIN_TOKEN_NOT_FOUND")) return true;
		if(this.isServiceTemporarilyDisabled()) return true;
		return false;
	}
		
	public boolean isErrorDigestNC() {
		if(this.getResultCode().equalsIgnoreCase("KO_ERROR_DIGEST_NC")) return true;
		return false;
	}
	
	public boolean isServiceTemporarilyDisabled() {
		if(this.getResultCode().equalsIgnoreCase("KO_SERVICE_TEMPORARILY_DISABLED") || 
		   this.getResultCode().equalsIgnoreCase("GENERIC_SERVER_ERROR")) return true;
		return false;
	}

	public boolean isMethodNotFound() {
		if(this.getResultCode().equalsIgnoreCase("KO_METHOD_NOT_FOUND")) return true;
		return false;
	}

	public boolean isMethodNotAllowed() {
		if(this.getResultCode().equalsIgnoreCase("KO_METHOD_NOT_ALLOWED")) return true;
		return false;
	}
	
	/**
	 * Public only when loggedIn is exactly false and an installation token exists. loggedIn=null,
	 * or loggedIn=false with no token, both give false.
	 */
	public boolean isPublicInstanceMethod(CXRSessionData sessionData) {
		// controlla se l'entrata è pubblica
		if(sessionData.getLoggedIn() == null || sessionData.getLoggedIn() == true || (sessionData.getInstallationToken() == null)) return false;
		return true;
	}

	// Altro
	
	
	public String getCXRRequestId() {
		return this.CXRRequestID;
	}
	
	public void setCXRRequestId(String CXRRequestID) {
		this.CXRRequestID = CXRRequestID;
	}
	
	public boolean isLoginTokenNotFound() {
		if(this.getResultCode().equalsIgnoreCase("KO_METHOD_NOT_ALLOWED_LOGIN_TOKEN_NOT_FOUND")) return true;
		return false;
	}
	
	/**
	 * Read as an Integer. A null or negative value means installation access is not enabled.
	 */
	private Integer getInstallationAuthorized() {
		return this.getInteger("xmlrpc_installation_authorized"); 
	}
	
	public boolean isInstallationAuthorized() {
		// A missing or negative value logs a warning and returns false. Otherwise the same key is
		// read again as a Boolean.
		if(getInstallationAuthorized() == null || getInstallationAuthorized() < 0) {
			LOGGER.warn("xmlrpc_installation_authorized NOT FOUND OR NOT ENABLED");
			return false;
		}
		return this.getBoolean("xmlrpc_installation_authorized");
	}
	
	public boolean isInstallationEnabled() {
		// Zero or any positive value counts as enabled, whatever the Boolean reading of the key
		// would be.
		return (getInstallationAuthorized() != null && getInstallationAuthorized() >= 0);
	}
	
	public boolean requireAuthentication() {
		// A missing key logs a warning and defaults to false, so the method is treated as not
		// requiring authentication.
		if(this.get("xmlrpc_method_require_authentication") == null) {
			LOGGER.warn("xmlrpc_method_require_authentication NOT FOUND");
			return false;
		}
		return this.getBoolean("xmlrpc_method_require_authentication");
	}
	
	public boolean requireInstallation() {
		// A missing key logs a warning and defaults to false, so the method is treated as not
		// requiring an installation.
		if(this.get("xmlrpc_method_require_installation") == null) {
			LOGGER.warn("xmlrpc_method_require_installation NOT FOUND");
			return false;
		}
		return this.getBoolean("xmlrpc_method_require_installation");
	}
}
