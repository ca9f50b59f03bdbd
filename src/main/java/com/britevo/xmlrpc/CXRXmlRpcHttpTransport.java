/*
 * Adds cookie handling on top of the Apache XML-RPC Sun HTTP transport, backed by one shared
 * CXRSessionData. Before a call, initHttpHeaders adds one Cookie header. After the base class
 * opens the response, getInputStream merges any Set-Cookie headers back into the map.
 */
package com.britevo.xmlrpc;

import com.britevo.xmlrpc.utility.SM;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.XmlRpcRequest;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientException;
import org.apache.xmlrpc.client.XmlRpcSunHttpTransport;

import java.io.InputStream;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

/**
 * HTTP transport that sends the session's cookies with every call and keeps the ones the server
 * sets; the cookie named by the server's session name carries the session id.
 */
public class CXRXmlRpcHttpTransport extends XmlRpcSunHttpTransport {

	private final CXRSessionData sessionData;

	public CXRXmlRpcHttpTransport(XmlRpcClient client, CXRSessionData sessionData) {
		super(client);
		this.sessionData = sessionData;
	}

	@Override
	protected void initHttpHeaders(XmlRpcRequest request) throws XmlRpcClientException {
		super.initHttpHeaders(request);
		// Entries are joined in map order; for example, {a=1, b=2} becomes a=1; b=2.
		StringBuilder header = new StringBuilder();
		synchronized (sessionData) {
			if (sessionData.getCookies() != null) {
				for (Map.Entry<String, String> cookie : sessionData.getCookies().entrySet()) {
					if (header.length() > 0) {
						header.append("; ");
					}
					header.append(cookie.getKey()).append('=').append(cookie.getValue());
				}
			}
		}
		// With no cookies, or a null map, no Cookie header is set at all.
		if (header.length() > 0) {
			setRequestHeader("Cookie", header.toString());
		}
	}

	@Override
	protected InputStream getInputStream() throws XmlRpcException {
		InputStream in = super.getInputStream();
		for (Map.Entry<String, List<String>> header : getURLConnection().getHeaderFields().entrySet()) {
			// Matched case-insensitively; the status line's null key never matches.
			if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
				keepCookies(header.getValue());
			}
		}
		return in;
	}

	private void keepCookies(List<String> setCookies) {
		synchronized (sessionData) {
			if (sessionData.getCookies() != null) {
				for (String setCookie : setCookies) {
					for (HttpCookie cookie : HttpCookie.parse(setCookie)) {
						// A cookie with an empty value or one already expired, such as Max-Age=0,
						// is dropped; any other cookie overwrites the stored value for its name.
						if (SM.isEmpty(cookie.getValue()) || cookie.hasExpired()) {
							sessionData.getCookies().remove(cookie.getName());
						} else {
							sessionData.getCookies().put(cookie.getName(), cookie.getValue());
						}
					}
				}
			}
		}
	}
}
