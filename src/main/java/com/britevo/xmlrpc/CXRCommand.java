/*
 * Base for commands that forward a method name, and optionally a request, to the client and keep
 * the last response in a shared field that subclasses overwrite and getResponse reads.
 */
package com.britevo.xmlrpc;

import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

/**
 *
 * Classe base finalizzata ad effettuare chiamate standard
 *
 */
public class CXRCommand {

	protected ClacXmlRpc cxr = null;
	protected CXRResponse response = null;
	
	public CXRCommand (ClacXmlRpc cxr){
		this.cxr = cxr;
	}

	protected CXRResponse execute(String command, CXRRequest request){
		response = cxr.execute(command, request);
		return response;
	}
	
	protected CXRResponse execute(String command){
		response = cxr.execute(command);
		return response;
	}
	
	public ClacXmlRpc getClacXmlRpc() {
		return cxr;
	}
	
	public CXRResponse getResponse() {
		return response;
	}		
}
