/*
 * Calls the functions.get method on the client, stores the raw response in the inherited field,
 * and wraps it in a new CXRFunctions through setDataBlock.
 */
package com.britevo.xmlrpc;

import com.britevo.xmlrpc.data.CXRFunctions;
import com.britevo.xmlrpc.data.CXRRequest;

/**
 * 
 * Chiede al web services il set di funzionalità attive per l'utente
 * 
 */

public class CXRGetFunctions extends CXRCommand {
	
	public CXRGetFunctions(ClacXmlRpc cxr) {
		super(cxr);
	}
	
	public CXRFunctions execute(CXRRequest request) {
		response = cxr.execute("com.britevo.xmlrpc.functions.get", request);
		CXRFunctions functions  = new CXRFunctions();
		functions.setDataBlock(response);
		return functions;
	}
	
	public CXRFunctions execute() {
		// A null request goes to the two-argument execute overload.
		response = cxr.execute("com.britevo.xmlrpc.functions.get", null);
		CXRFunctions functions  = new CXRFunctions();
		functions.setDataBlock(response);
		return functions;
	}	
}
