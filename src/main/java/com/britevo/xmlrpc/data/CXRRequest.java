/*
 * Request block type. Its constructors and clones go straight to the request/response base, and
 * clone results are cast so callers get a CXRRequest.
 */
package com.britevo.xmlrpc.data;

import java.util.HashMap;

public class CXRRequest extends CXRReqResp {
	
	private static final long serialVersionUID = 7931589277000971215L;

	public CXRRequest() {
	}

	public CXRRequest(HashMap<String, Object> map) {
		super(map);
	}

	public CXRRequest(String name, Object value) {
		super(name, value);
	}

	// CLONE
	public CXRRequest clone() {
		return (CXRRequest) super.clone(); 
	}
	
	public CXRRequest cloneLight() {
		return (CXRRequest) super.cloneLight(); 
	}
}
