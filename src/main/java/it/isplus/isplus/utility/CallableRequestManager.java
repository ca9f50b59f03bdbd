/*
 * Wraps calls on the shared client and turns failed responses into checked exceptions, so callers
 * can handle a lost session separately from other errors. The client is captured once in
 * newInstance and used for the manager's whole life.
 */
package it.isplus.isplus.utility;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

public class CallableRequestManager {

    private ClacXmlRpcAndroid cxr;

    public static CallableRequestManager newInstance() {
        CallableRequestManager manager = new CallableRequestManager();
        manager.cxr = IsApplication.getInstance().getCXR();
        return manager;
    }

    public CXRResponse launchLogout() throws RespSessionNotFoundOrExpiredException, RespErrorException {
        CXRResponse resp = cxr.logout();
        // Session expiry is tested before the generic error flag, so an expired session is always
        // reported as its own exception.
        if (resp.isSessionNotFoundOrExpired()) {
            throw new RespSessionNotFoundOrExpiredException(resp.getResultMessage());
        }
        if (resp.isError())
            throw new RespErrorException(resp.getResultMessage());
        // A handshake follows only a successful logout; its result is not checked.
        cxr.handshake();
        return resp;
    }

    public CXRResponse launchMethod(String method, CXRRequest request) throws RespSessionNotFoundOrExpiredException, RespErrorException {
        CXRResponse resp = cxr.execute(method, request);
        if (resp.isSessionNotFoundOrExpired()) {
            throw new RespSessionNotFoundOrExpiredException(resp.getResultMessage());
        }
        if (resp.isError())
            throw new RespErrorException(resp.getResultMessage());
        return resp;
    }

    /**
     * These are non-static inner classes with package-private constructors, so they can only be
     * created from this package through a manager instance.
     */
    public class RespSessionNotFoundOrExpiredException extends Exception {
        RespSessionNotFoundOrExpiredException(String message) { super(message); }
    }
    public class RespErrorException extends Exception {
        RespErrorException(String message) { super(message); }
    }

}
