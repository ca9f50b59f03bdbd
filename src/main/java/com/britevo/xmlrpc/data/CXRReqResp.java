/*
 * Common base for request and response blocks. Its constructors pass an initial map, or one
 * name/value pair, to the data block, and its clone methods cast the result back to this type.
 */
package com.britevo.xmlrpc.data;

import java.util.HashMap;

public class CXRReqResp extends CXRDataBlock {
	
	private static final long serialVersionUID = -3363786107859734458L;

	public CXRReqResp() {
	}

	public CXRReqResp(HashMap<String, Object> map) {
		super(map);
	}

	public CXRReqResp(String name, Object value) {
		super(name, value);
	}
	
	// CLONE
	public CXRReqResp clone() {
		return (CXRReqResp) super.clone(); 
	}
	
	public CXRReqResp cloneLight() {
		return (CXRReqResp) super.cloneLight(); 
	}
}
