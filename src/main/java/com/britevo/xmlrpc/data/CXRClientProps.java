/*
 * Typed accessors over the key/value map inherited from CXRDataBlock, describing the client app,
 * the device, the remote connection and the client identity. Each getter reads one fixed key and
 * returns null when the inherited data map is null. Each setter stores its value under that key,
 * or removes the key when given null, so null clears a property instead of storing a null entry.
 */
package com.britevo.xmlrpc.data;

public class CXRClientProps extends CXRDataBlock {

	/**
	 * Fixed so serialized instances stay readable as long as the class stays compatible.
	 */
	private static final long serialVersionUID = 4572832140518648791L;

	// Tipo di applicazione
	public String getAppType() {
		// Checking data first means a block with no map gives null here; the other getters follow
		// the same rule with their own keys.
		String result = null;
		
		if (data != null) {
			result = this.getString("app_type");
		}
		
		return result;
	}
	
	/**
	 * Removing on null keeps absent and null the same for the getter, since both read back as
	 * null; the other setters follow the same rule.
	 */
	public void setAppType(String value) {
		if (value == null) {
			this.remove("app_type");
		} else {
			this.set("app_type", value);
		}
	}
	
	// Codice applicazione
	public String getAppCode() {
		String result = null;
		
		if (data != null) {
			result = this.getString("app_code");
		}
		
		return result;
	}
	
	public void setAppCode(String value) {
		if (value == null) {
			this.remove("app_code");
		} else {
			this.set("app_code", value);
		}
	}
	
	// Codice istanza
	public String getIstanzaCode() {
		String result = null;
		
		if (data != null) {
			result = this.getString("istanza_code");
		}
		
		return result;
	}
	
	public void setIstanzaCode(String value) {
		if (value == null) {
			this.remove("istanza_code");
		} else {
			this.set("istanza_code", value);
		}
	}
	
	// Token istanza
	public String getIstanzaToken() {
		String result = null;
		
		if (data != null) {
			result = this.getString("istanza_token");
		}
		
		return result;
	}
	
	public void setIstanzaToken(String value) {
		if (value == null) {
			this.remove("istanza_token");
		} else {
			this.set("istanza_token", value);
		}
	}
	
	// ID Azie/subdevice
	public String getIdAzie() {
		// Reads the same id_azie key that the Android cache uses as part of its lookup scope.
		String result = null;
		
		if (data != null) {
			result = this.getString("id_azie");
		}
		
		return result;
	}
		
	public void setIdAzie(String value) {
		if (value == null) {
			this.remove("id_azie");
		} else {
			this.set("id_azie", value);
		}
	}
	
	// Tipo dispositivo
	public String getDeviceKind() {
		String result = null;
		
		if (data != null) {
			result = this.getString("device_kind");
		}
		
		return result;
	}
	
	public void setDeviceKind(String value) {
		if (value == null) {
			this.remove("device_kind");
		} else {
			this.set("device_kind", value);
		}
	}
	
	// Codice identificazione dispositivo
	public String getDeviceUid() {
		String result = null;
		
		if (data != null) {
			result = this.getString("device_uid");
		}
		
		return result;
	}
	
	/**
	 * Only null removes the key; an empty string is stored as it is.
	 */
	public void setDeviceUid(String value) {
		if (value == null) {
			this.remove("device_uid");
		} else {
			this.set("device_uid", value);
		}
	}
	
	// Brand (marca) del dispositivo
	public String getDeviceBrand() {
		String result = null;
		
		if (data != null) {
			result = this.getString("device_brand");
		}
		
		return result;
	}
	
	public void setDeviceBrand(String value) {
		if (value == null) {
			this.remove("device_brand");
		} else {
			this.set("device_brand", value);
		}
	}
	
	// Tipo (model) del dispositivo
	public String getDeviceType() {
		String result = null;
		
		if (data != null) {
			result = this.getString("device_type");
		}
		
		return result;
	}
	
	public void setDeviceType(String value) {
		if (value == null) {
			this.remove("device_type");
		} else {
			this.set("device_type", value);
		}
	}
	
	// Nome del dispositivo
	public String getDeviceName() {
		String result = null;
		
		if (data != null) {
			result = this.getString("device_name");
		}
		
		return result;
	}
	
	public void setDeviceName(String value) {
		if (value == null) {
			this.remove("device_name");
		} else {
			this.set("device_name", value);
		}
	}
	
	// Famiglia dispositivo (OS)
	public String getDeviceOsType() {
		String result = null;
		
		if (data != null) {
			result = this.getString("device_os_type");
		}
		
		return result;
	}
	
	public void setDeviceOsType(String value) {
		if (value == null) {
			this.remove("device_os_type");
		} else {
			this.set("device_os_type", value);
		}
	}
	
	// Versione del sistema operativo del dispositivo
	public String getDeviceOsVersion() {
		String result = null;
		
		if (data != null) {
			result = this.getString("device_os_version");
		}
		
		return result;
	}
	
	public void setDeviceOsVersion(String value) {
		if (value == null) {
			this.remove("device_os_version");
		} else {
			this.set("device_os_version", value);
		}
	}
	
	// Token di notifica del dispositivo
	public String getNotificationToken() {
		String result = null;
		
		if (data != null) {
			result = this.getString("notification_token");
		}
		
		return result;
	}
	
	/**
	 * Passing null drops the key from the map rather than storing an empty token.
	 */
	public void setNotificationToken(String value) {
		if (value == null) {
			this.remove("notification_token");
		} else {
			this.set("notification_token", value);
		}
	}
	
	// Versione dell'applicazione lato client
	public String getAppVersion() {
		String result = null;
		
		if (data != null) {
			result = this.getString("app_version");
		}
		
		return result;
	}
	
	public void setAppVersion(String value) {
		if (value == null) {
			this.remove("app_version");
		} else {
			this.set("app_version", value);
		}
	}
	
	// Indirizzo IP remoto
	public String getRemoteIPAddress() {
		String result = null;
		
		if (data != null) {
			result = this.getString("remote_ip_address");
		}
		
		return result;
	}
	
	public void setRemoteIPAddress(String value) {
		if (value == null) {
			this.remove("remote_ip_address");
		} else {
			this.set("remote_ip_address", value);
		}
	}
	
	// Porta remota
	public String getRemotePort() {
		String result = null;
		
		if (data != null) {
			// The port is kept as a string like every other property here, so callers must parse
			// it themselves.
			result = this.getString("remote_port");
		}
		
		return result;
	}
	
	public void setRemotePort(String value) {
		if (value == null) {
			this.remove("remote_port");
		} else {
			this.set("remote_port", value);
		}
	}
	
	// HTTPS remoto
	public String getRemoteHTTPS() {
		String result = null;
		
		if (data != null) {
			result = this.getString("remote_https");
		}
		
		return result;
	}
	
	/**
	 * Stored as a string, not a boolean, like the other properties.
	 */
	public void setRemoteHTTPS(String value) {
		if (value == null) {
			this.remove("remote_https");
		} else {
			this.set("remote_https", value);
		}
	}

	// Codice del client (o del device)
	public String getClientCode() {
		String result = null;
		
		if (data != null) {
			result = this.getString("client_code");
		}
		
		return result;
	}
	
	/**
	 * Same remove-or-set rule; only null clears the key.
	 */
	public void setClientCode(String value) {
		if (value == null) {
			this.remove("client_code");
		} else {
			this.set("client_code", value);
		}
	}
	
	// Nome del client (o del device)
	public String getClientName() {
		String result = null;
		
		if (data != null) {
			result = this.getString("client_name");
		}
		
		return result;
	}
	
	public void setClientName(String value) {
		if (value == null) {
			this.remove("client_name");
		} else {
			this.set("client_name", value);
		}
	}

	
	// Lista dei sotto dispositivi
	public CXRDataTable getSubdeviceList() {
		// Read through getTable, unlike the string properties, so the stored value comes back as a
		// CXRDataTable.
		CXRDataTable result = null;
		if (data != null) {
			result = this.getTable("subdevice_list");
		}
		
		return result;
	}
	
	/**
	 * Accepts any CXRDataBlock; getSubdeviceList reads it back through getTable.
	 */
	public void setSubdeviceList(CXRDataBlock value) {
		if (value == null) {
			this.remove("subdevice_list");
		} else {
			this.set("subdevice_list", value);
		}
	}
	
	
}
