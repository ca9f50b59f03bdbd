/*
 * Checks the rules of the XML-RPC client that IsApplication.getInstance().getCXR() hands out, each
 * against the fresh Backend the base class starts before every test. Most tests register ad hoc
 * methods with backend.core.group(...) and backend.on(...) and call them straight through the
 * client, then compare what the handler saw and answered with what the client returns. They cover
 * table paging, the response cache with its TTL and delete lists, and a lost session being
 * reopened. They also cover the saved client surviving a cleared application singleton, and the
 * installation token surviving resetCXR. The session tests first log in through the UI with
 * loginAs, so the client they inspect is the one the login screen left behind.
 */
package it.isplus.isplus.core;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import it.isplus.isplus.AppTestCase;
import it.isplus.isplus.utility.IsApplication;
import stubs.server.Wire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The client library's rules the jobs rest on: paging, the response cache, the token store. */
public class ClientRulesTest extends AppTestCase {

    @Test
    public void tablesPageFromTheServer() {
        // Seven rows numbered 0 to 6, so a page starting at 6 can hold only the last one.
        List<Map<String, Object>> rows = new java.util.ArrayList<>();
        for (int i = 0; i < 7; i++) {
            rows.add(Wire.map("n", i));
        }
        AtomicInteger asked = new AtomicInteger();
        // The method name goes into the backend's "public" group as well as getting a handler, as
        // every test method here does.
        backend.core.group("public").add("test.paged");
        backend.on("test.paged", c -> {
            int[] page = c.req.paging("righe", 3);
            asked.set(page[0]);
            Map<String, Object> r = Wire.ok();
            r.put("righe", Wire.page(rows, page[0], page[1]));
            return r;
        });
        ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
        CXRRequest request = new CXRRequest();
        // Offset 6, size 3: the handler reads the same pair back through paging("righe", 3), and
        // Wire.page over seven rows returns one row (n = 6) with a total of 7, so row 1 of the
        // page is null.
        request.setTablePaging("righe", 6, 3);
        CXRDataTable page = cxr.execute("test.paged", request).getCXRDataTable("righe");
        assertEquals(6, asked.get());
        assertEquals(1, page.getNumRows());
        assertEquals(7, page.getTotalRows());
        assertEquals(Integer.valueOf(6), page.getRow(0).getInteger("n"));
        assertNull(page.getRow(1));
    }

    @Test
    public void aBigDecimalReadsBackAsItWasSet() {
        CXRRequest request = new CXRRequest("prezzo", new BigDecimal("19.99"));
        assertEquals(new BigDecimal("19.99"), request.getBigDecimal("prezzo"));
    }

    @Test
    public void responseCacheFollowsTtlAndDeleteLists() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        backend.core.group("public").addAll(List.of("test.cached", "test.forget", "cxr.device.deletecache.list"));
        backend.on("test.cached", c -> {
            Map<String, Object> r = Wire.ok();
            r.put("n", calls.incrementAndGet());
            r.put("xmlrpc_method_client_ttl", c.req.integer("ttl"));
            return r;
        });
        backend.on("test.forget", c -> {
            Map<String, Object> r = Wire.ok();
            r.put("xmlrpc_method_client_delete_cache_list", Wire.table(List.of(Wire.map("method", "test.cached"))));
            return r;
        });
        ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
        CXRRequest hour = new CXRRequest("ttl", 3600);
        assertEquals(Integer.valueOf(1), cxr.execute("test.cached", hour).getInteger("n"));
        // The clone has the same content as the original, and still gets the cached answer 1, so
        // the cache matches requests by content rather than by instance.
        assertEquals(Integer.valueOf(1), cxr.execute("test.cached", hour.clone()).getInteger("n"));

        // test.forget answers a delete cache list naming test.cached, so the next test.cached call
        // goes to the server again.
        cxr.execute("test.forget");
        assertEquals(Integer.valueOf(2), cxr.execute("test.cached", hour).getInteger("n"));

        cxr.execute("cxr.device.deletecache.list");
        assertEquals(Integer.valueOf(3), cxr.execute("test.cached", hour).getInteger("n"));

        // A different ttl value makes a different request, so it misses the entries cached under
        // ttl 3600 and reaches the server.
        CXRRequest second = new CXRRequest("ttl", 1);
        assertEquals(Integer.valueOf(4), cxr.execute("test.cached", second).getInteger("n"));
        // 2.1 s is past the one-second TTL the server answered, so the entry has expired.
        Thread.sleep(2100);
        assertEquals(Integer.valueOf(5), cxr.execute("test.cached", second).getInteger("n"));
    }

    @Test
    public void lostSessionIsReopenedAndTheUserLoggedInAgain() {
        loginAs("magazzino@sanvalentino.it", "magazzino1");
        // The server forgets every session; the call below succeeds only if the client opens a new
        // one and logs in again by itself.
        backend.expireSessions();
        CXRResponse list = IsApplication.getInstance().getCXR().execute("cxr.azienda.lista", (CXRRequest) null);
        assertTrue(list.getResultMessage(), list.isOk());
        assertEquals(1, list.getCXRDataTable("lista_aziende").getNumRows());
    }

    @Test
    public void savedClientComesBackAfterARestart() throws Exception {
        loginAs("magazzino@sanvalentino.it", "magazzino1");
        // Clearing the static instance makes getInstance build a new application object, which has
        // to restore the logged-in client from what it saved: same user, same available functions.
        java.lang.reflect.Field instance = IsApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ClacXmlRpcAndroid restored = IsApplication.getInstance().getCXR();
        assertTrue(restored.isLoggedIn());
        assertEquals("magazzino@sanvalentino.it", restored.getUserName());
        assertTrue(restored.isFunctionAvailable("com.britevo.clacgest.movmag.lista"));
    }

    @Test
    public void installationTokenIsKeptAndReused() {
        ClacXmlRpcAndroid first = IsApplication.getInstance().getCXR();
        first.handshake();
        String token = first.getSessionData().getInstallationToken();
        assertTrue(token != null && !token.isEmpty());

        // resetCXR gives a different client object, yet its handshake reports the same token, so
        // the token is kept apart from the client instance.
        IsApplication.getInstance().resetCXR();
        ClacXmlRpcAndroid second = IsApplication.getInstance().getCXR();
        assertNotSame(first, second);
        second.handshake();
        assertEquals(token, second.getSessionData().getInstallationToken());
    }
}
