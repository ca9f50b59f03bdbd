/*
 * Registers the app and device with the server and, on success, carries the result into the shared
 * client. Callers fill the fields through the setters, then call execute. execute copies the
 * fields into a CXRRequest and sends it as cxr.device.register through the ClacXmlRpc given to the
 * constructor. A missing, error or warning response yields false, and so does one without an
 * installation_token. Otherwise the token and the non-empty instance values are written to the
 * client, and an existing session is refreshed by a new handshake.
 */
package com.britevo.xmlrpc;

import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.utility.SM;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CXRRegister extends CXRCommand {
	private static final Logger LOGGER = LoggerFactory.getLogger(CXRRegister.class);

	/**
	 * Each field except app_id_azie goes into the request under its own name, except the three
	 * remote_* values, which go out as device_remote_ipaddress, device_remote_port and
	 * device_remote_https.
	 */
	private String app_type;
	private String app_code;
	private String app_version;
	private String app_istanza_code;
	private String app_istanza_token;
	/**
	 * Not sent with the request; it is only copied to the client after a successful registration.
	 */
	private String app_id_azie;
	private String device_kind;
	private String device_uid;
	private String device_type;
	private String device_name;
	private String device_ostype;
	private String device_osversion;
	private String notification_token;
	private String installation_token;
	private String device_brand;
	private String remote_ip_address;
	private String remote_port;
	private String remote_https;
	/**
	 * Put into the request as the table object itself, not flattened into strings.
	 */
	private CXRDataTable subdevice_list;

	public CXRRegister(ClacXmlRpc cxr) {
		super(cxr);
	}

	public String getAppType() {
		return app_type;
	}

	public void setAppType(String app_type) {
		this.app_type = app_type;
	}

	public String getAppCode() {
		return app_code;
	}

	public void setAppCode(String app_code) {
		this.app_code = app_code;
	}

	public String getAppIstanza_code() {
		return app_istanza_code;
	}

	public void setAppIstanzaCode(String app_istanza_code) {
		this.app_istanza_code = app_istanza_code;
	}

	public String getAppIstanzaToken() {
		return app_istanza_token;
	}

	public void setAppIstanzaToken(String app_istanza_token) {
		this.app_istanza_token = app_istanza_token;
	}

	public String getAppIdAzie() {
		return app_id_azie;
	}

	public void setAppIdAzie(String app_id_azie) {
		this.app_id_azie = app_id_azie;
	}

	public String getDeviceKind() {
		return device_kind;
	}

	public void setDeviceKind(String device_kind) {
		this.device_kind = device_kind;
	}

	public String getDeviceUid() {
		return device_uid;
	}

	public void setDeviceUid(String device_uid) {
		this.device_uid = device_uid;
	}

	public String getDeviceType() {
		return device_type;
	}

	public void setDeviceType(String device_type) {
		this.device_type = device_type;
	}

	public String getDeviceName() {
		return device_name;
	}

	public void setDeviceName(String device_name) {
		this.device_name = device_name;
	}

	public String getDeviceOsType() {
		return device_ostype;
	}

	public void setDeviceOsType(String device_ostype) {
		this.device_ostype = device_ostype;
	}

	public String getDeviceOsVersion() {
		return device_osversion;
	}

	public void setDeviceOsVersion(String device_osversion) {
		this.device_osversion = device_osversion;
	}

	public String getNotificationToken() {
		return notification_token;
	}

	public void setNotificationToken(String notification_token) {
		this.notification_token = notification_token;
	}

	public String getInstallationToken() {
		return installation_token;
	}

	public void setInstallationToken(String installation_token) {
		this.installation_token = installation_token;
	}

	public String getDeviceBrand() {
		return device_brand;
	}

	public void setDeviceBrand(String device_brand) {
		this.device_brand = device_brand;
	}

	public String getAppVersion() {
		return app_version;
	}

	public void setAppVersion(String app_version) {
		this.app_version = app_version;
	}

	public String getRemoteIpAddress() {
		return remote_ip_address;
	}

	public void setRemoteIpAddress(String remote_ip_address) {
		this.remote_ip_address = remote_ip_address;
	}

	public String getRemotePort() {
		return remote_port;
	}

	public void setRemotePort(String remote_port) {
		this.remote_port = remote_port;
	}

	public String getRemoteHttps() {
		return remote_https;
	}

	public void setRemoteHttps(String remote_https) {
		this.remote_https = remote_https;
	}

	public CXRDataTable getSubdeviceList() {
		return subdevice_list;
	}

	public void setSubdeviceList(CXRDataTable subdevice_list) {
		this.subdevice_list = subdevice_list;
	}

	/**
	 * Uses a retry count of 5.
	 */
	public Boolean execute() {
		return execute(5);
	}

	/**
	 * Returns true only when the server answered without error or warning and supplied an
	 * installation_token; every other outcome returns false.
	 */
	public Boolean execute(int retries) {
		CXRRequest request = new CXRRequest();
		request.set("app_type", app_type);
		request.set("app_code", app_code);
		request.set("app_istanza_code", app_istanza_code);
		request.set("app_istanza_token", app_istanza_token);
		request.set("device_brand", device_brand);
		request.set("device_kind", device_kind);
		request.set("device_uid", device_uid);
		request.set("device_type", device_type);
		request.set("device_name", device_name);
		request.set("device_ostype", device_ostype);
		request.set("device_osversion", device_osversion);
		request.set("notification_token", notification_token);
		request.set("installation_token", installation_token);
		request.set("app_version", app_version);
		request.set("device_remote_ipaddress", remote_ip_address);
		request.set("device_remote_port", remote_port);
		request.set("device_remote_https", remote_https);
		request.set("subdevice_list", subdevice_list);
		// The result is kept in the inherited response field, so a caller can inspect it after
		// execute returns, even on failure.
		response = cxr.execute("cxr.device.register", request, false, retries);
		if (response != null) {
			// A warning counts as a failure just like an error, and neither updates the client.
			if (response.isError()) {
				LOGGER.error("Errore Registrazione Device");
				return false;
			} else if (response.isWarning()) {
				LOGGER.error("Warning Registrazione Device");
				return false;
			}
			// Only a null token fails here; an empty string still counts as success and is stored.
			if (response.getString("installation_token") != null) {
				cxr.setInstallationToken(response.getString("installation_token"));
				// Empty or null values leave the client's earlier instance code, instance token
				// and id_azie untouched, so re-registering without them keeps the earlier ones.
				if (!SM.isEmpty(app_istanza_code)) {
					cxr.setPublicIstanzaCode(app_istanza_code);
				}
				if (!SM.isEmpty(app_istanza_token)) {
					cxr.setIstanzaToken(app_istanza_token);
				}			
				if (!SM.isEmpty(app_id_azie)) {
					cxr.setIdAzie(app_id_azie);
				}			
				// se esiste già una sessione azzera funzioni e ruoli e rifà l'handshake
				if (cxr.getSessionData() != null) {
					// Only an existing session is refreshed; with no session data the registration
					// still returns true and no handshake runs.
					cxr.getSessionData().setFunctions(null);
					cxr.getSessionData().setRoleTypes(null);
					cxr.handshake(0);
				}
				return true;
			} else {
				// A response without installation_token fails silently, with nothing logged and
				// nothing changed on the client.
				return false;
			}
		} else {
			LOGGER.warn("Nessuna response Registrazione Device");
			return false;
		}
	}

}
