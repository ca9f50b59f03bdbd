package com.britevo.xmlrpc;

import com.britevo.xmlrpc.data.CXRRoleTypes;

/**
 * 
 * Chiede al web services set di tipologie di profilo per l'utente
 * 
 */

public class CXRGetRoleTypes extends CXRCommand {
	
	public CXRGetRoleTypes(ClacXmlRpc cxr) {
		super(cxr);
	}
	
	/**
	 * Wraps the raw response in a role types block; the response is also kept in the inherited
	 * field.
	 */
	public CXRRoleTypes execute() {
		response = cxr.execute("com.britevo.xmlrpc.roletypes.get");
		CXRRoleTypes roletypes  = new CXRRoleTypes();
		roletypes.setDataBlock(response);
		return roletypes;
	}
}
