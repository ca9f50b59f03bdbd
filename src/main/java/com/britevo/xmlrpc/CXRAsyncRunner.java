/*
 * Runs one call on the client on whatever thread executes run, choosing the overload by whether a
 * request was given, logs completion with the call's code, then hands the code and response to the
 * destination callback. setAsyncCode must be called before run for the code to reach the log and
 * the callback; otherwise both see null.
 */
package com.britevo.xmlrpc;

import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Classe che gestisce le chiamate asincrone
 * 
 */
public class CXRAsyncRunner implements Serializable, Runnable {

	private static final long serialVersionUID = -7208699708935391593L;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CXRAsyncRunner.class);	
	
	private ClacXmlRpc cxr;
	private String asyncMethod;
	private CXRRequest asyncRequest;
	private CXRAsync asyncDestination;	
	private Long asyncCode;

	protected CXRAsyncRunner(ClacXmlRpc cxr, String method, CXRRequest request, CXRAsync destination) {
		super();
		this.cxr = cxr;
		this.asyncMethod = method;
		this.asyncRequest = request;
		this.asyncDestination = destination;
	}

	@Override
	public void run() {
		CXRResponse result = null;
		// A null request uses the overload that takes only the method name.
		if (asyncRequest == null){
			result = cxr.execute(asyncMethod);  
		}else{
			result = cxr.execute(asyncMethod, asyncRequest);
		}
		LOGGER.info("ClacXmlRpc.asyncExecute: "+asyncMethod+" [asyncCode="+asyncCode+"] (finished)");
		if (asyncDestination != null) asyncDestination.responseReceived(asyncCode, result);
	}
	
	public void setAsyncCode(Long code){
		asyncCode = code;
	}
}
