/*
 * Single-method interface that receives a CXRNotificationItem; items keep one through setData.
 */
package com.britevo.xmlrpc;

public interface CXRNotificationElabora {

	public void elaboraNotificationItem (CXRNotificationItem item);
}
