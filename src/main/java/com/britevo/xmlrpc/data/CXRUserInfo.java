/*
 * Provides typed accessors over a user record: identity, names, language, roles, and date, time,
 * number and currency formats, each read from a fixed key of the data block. Only the instance
 * contact id has a setter. toString joins identity and role fields into one line.
 */
package com.britevo.xmlrpc.data;

/**
 * Adds no state of its own, so its clones come straight from the data block with only the type
 * narrowed.
 */
public class CXRUserInfo extends CXRDataBlock {
	
	private static final long serialVersionUID = -772402368176762779L;

	// USERINFO
	public CXRUserInfo clone() {
		return (CXRUserInfo) super.clone(); 
	}
	
	public CXRUserInfo cloneLight() {
		return (CXRUserInfo) super.cloneLight(); 
	}

	public String getUsername() {
		return getString("username");
	}

	public String getUserID() {
		return getString("userid");
	}

	public String getNome() {
		return getString("nome");
	}

	public String getCognome() {
		return getString("cognome");
	}

	public String getDenominazione() {
		return getString("denominazione");
	}


	public String getCodeLanugage() {
		return getString("code_language");
	}
	
	/**
	 * Roles, role ids and role types are each returned as one stored string, and this class does
	 * not split them.
	 */
	public String getRoles() {
		return getString("roles");
	}

	public String getRolesId() {
		return getString("roles_id");
	}

	public String getRoleTypes() {
		return getString("role_types");
	}

	public String getDateformatShort() {
		return getString("dateformat_short");
	}

	public String getDateformat() {
		return getString("dateformat");
	}

	public String getDateformatLong() {
		return getString("dateformat_long");
	}

	public String getDateformatComplete() {
		return getString("dateformat_complete");
	}

	public String getTimeformatShort() {
		return getString("timeformat_short");
	}

	public String getTimeformat() {
		return getString("timeformat");
	}

	public String getTimeformatLong() {
		return getString("timeformat_long");
	}

	public String getTimeformatComplete() {
		return getString("timeformat_complete");
	}

	public String getCurrencyDecimalSeparator() {
		return getString("currency_decimal_sep");
	}

	/**
	 * Decimal counts are read with getInteger, unlike the separators, which are read as strings.
	 */
	public Integer getCurrencyDecimals() {
		return this.getInteger("currency_decimals");
	}

	public String getCurrencyThousandSeparator() {
		return getString("currency_thousand_sep");
	}

	public String getNumberDecimalSeparator() {
		return getString("number_decimal_sep");
	}

	public Integer getNumberDecimals() {
		return this.getInteger("number_decimals");
	}

	public String getNumberThousandSeparator() {
		return getString("number_thousand_sep");
	}

	public Integer getIdContattoIstanza() {
		return getInteger("id_contatto_istanza");
	}

	/**
	 * Writes under the same key that getIdContattoIstanza reads, so a value set here is what the
	 * getter returns.
	 */
	public void setIdContattoIstanza(Integer id_contatto_istanza) {
		this.set("id_contatto_istanza", id_contatto_istanza);
	}

	/**
	 * Puts the surname before the first name. Any field whose getter returns null prints as "null"
	 * through string concatenation.
	 */
	public String toString() {
		StringBuffer res = new StringBuffer();
		res.append("CXRUserInfo = ");
		res.append("Username: "+this.getUsername()+" [ID#"+this.getUserID()+"] - "+this.getCognome()+" "+this.getNome()+" - Denominazione: "+this.getDenominazione());
		res.append(" - Roles: "+this.getRoles());
		res.append(" - Roles IDs: "+this.getRolesId());
		res.append(" - RoleTypes: "+this.getRoleTypes());
		return res.toString();
	}
}
