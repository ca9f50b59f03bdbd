package com.britevo.xmlrpc;

import com.britevo.xmlrpc.data.CXRResponse;

/**
 * Interfaccia che definisce il metodo di gestione della chiamate in modalità asincrona
 *
 */
public interface CXRAsync {
	/**
	 * asyncCode is the code assigned by the client when the call was queued, and response may be
	 * null or an error response.
	 */
	public void responseReceived(Long asyncCode, CXRResponse response);
}
