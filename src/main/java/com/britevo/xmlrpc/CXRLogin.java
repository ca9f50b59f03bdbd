package com.britevo.xmlrpc;

/**
 *
 * Tentativo di identificazione dell'utente
 *
 */

public class CXRLogin extends CXRCommand {

	/**
	 * Inherits only the generic execute methods from CXRCommand.
	 */
	public CXRLogin(ClacXmlRpc cxr) {
		super(cxr);
	}
	
}
