/*
 * Holds instance information: code and token are plain fields, while name, instance type, debug
 * flag and insert date are read from keys in the data block.
 */
package com.britevo.xmlrpc.data;

import com.britevo.xmlrpc.utility.SM;

import java.util.Date;

public class CXRIstanzaInfo extends CXRDataBlock {
	
	private static final long serialVersionUID = -772402381976762779L;
	
	private String code = "";
	private String token = "";

	// ISTANZA
	public CXRIstanzaInfo clone() {
		return addExtraFieldsToClonedBlock((CXRIstanzaInfo) super.clone()); 
	}
	
	public CXRIstanzaInfo cloneLight() {
		return addExtraFieldsToClonedBlock((CXRIstanzaInfo) super.cloneLight()); 
	}

	/**
	 * This step copies only the code onto the clone. It does not set the token.
	 */
	private CXRIstanzaInfo addExtraFieldsToClonedBlock(CXRIstanzaInfo o) {
		if(o != null) {
			o.code = this.code;
		}
		return o;
	}
	
	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public String getName() {
		return getString("name");
	}

	public String getTipoIstanza() {
		return getString("tipo_istanza");
	}
	
	public boolean getLogDebug() {
		// Calls getBoolean only when log_debug holds a non-empty string. A missing or empty value
		// gives false.
		return (!SM.isEmpty(getString("log_debug")) ? getBoolean("log_debug") : false);
	}
	
	public Date getInsDate() {
		return getDate("ins_date");
	}

	public String toString() {
		StringBuffer res = new StringBuffer();
		res.append("CXRIstanzaInfo = ");
		res.append("Code: "+this.getCode()+" - Name: "+this.getName()+" - Tipo Istanza: "+this.getTipoIstanza()+" - Debug: "+this.getLogDebug());
		return res.toString();
	}
}
