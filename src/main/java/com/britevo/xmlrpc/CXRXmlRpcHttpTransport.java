package com.britevo.xmlrpc;

/**
 * Has no members, so it holds no state and adds no behavior.
 */
public class CXRXmlRpcHttpTransport {

}
