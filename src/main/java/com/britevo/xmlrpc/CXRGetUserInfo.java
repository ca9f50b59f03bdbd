/*
 * Calls the userinfo.get method on the client, keeps the raw response in the inherited field, and
 * returns it wrapped in a new CXRUserInfo.
 */
package com.britevo.xmlrpc;

import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRUserInfo;

/**
 *
 * Chiede al web services i dati sull'utente che si è loggato
 *
 */
public class CXRGetUserInfo extends CXRCommand {

	public CXRGetUserInfo(ClacXmlRpc cxr) {
		super(cxr);
	}
	
	public CXRUserInfo execute(CXRRequest request) {
		response = cxr.execute("com.britevo.xmlrpc.userinfo.get", request);
		CXRUserInfo userinfo  = new CXRUserInfo();
		userinfo.setDataBlock(response);
		return userinfo;
	}
	
	public CXRUserInfo execute() {
		// Without a request it uses the one-argument execute overload.
		response = cxr.execute("com.britevo.xmlrpc.userinfo.get");
		CXRUserInfo userinfo  = new CXRUserInfo();
		userinfo.setDataBlock(response);
		return userinfo;
	}	
}
