/*
 * Holds the state of one asynchronous call: the client, method name and request given at
 * construction, plus session data and a result attached later through setters. The running flag is
 * raised by the constructor and changes only through setRunning, so a receiver reports running
 * from creation until setRunning(false) is called.
 */
package com.britevo.xmlrpc;

import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Classe che conserva lo stato di una chiamata asincrona
 * 
 */
public class CXRAsyncInternalReceiver implements Serializable {

	private static final long serialVersionUID = -7208699708935391593L;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CXRAsyncInternalReceiver.class);
	
	private ClacXmlRpc cxr;
	private String asyncMethod;
	private CXRRequest asyncRequest;
	
	private CXRSessionData cxrds;
	
	/**
	 * Null until setResult is called; nothing here fills it on its own.
	 */
	private CXRResponse result;
	
	private boolean running = false;

	protected CXRAsyncInternalReceiver(ClacXmlRpc cxr, String method, CXRRequest request) {
		super();
		this.cxr = cxr;
		this.asyncMethod = method;
		this.asyncRequest = request;
		this.running = true;
	}

	public CXRSessionData getCxrds() {
		return cxrds;
	}

	public void setCxrds(CXRSessionData cxrds) {
		this.cxrds = cxrds;
	}

	public CXRResponse getResult() {
		return result;
	}

	public void setResult(CXRResponse result) {
		this.result = result;
	}

	public boolean isRunning() {
		return running;
	}
	
	public synchronized void setRunning(boolean running) {
		this.running = running;
	}
}
