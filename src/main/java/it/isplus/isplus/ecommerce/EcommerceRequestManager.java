/*
 * Wraps the e-commerce XML-RPC commands for carts, quotations, orders, contacts and documents.
 * Each method builds a CXRRequest, sends it by command name through the inherited request method,
 * and either returns the raw CXRResponse or maps its "obj_doc" block or "contatti" table into
 * CGFattura or CGContatto objects. A null response counts as failure: the mapping methods then
 * return null, an empty list, the unchanged input or false. Instances come from newInstance, which
 * binds the activity to the client held by IsApplication.
 */
package it.isplus.isplus.ecommerce;

import android.app.Activity;
import android.text.TextUtils;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class EcommerceRequestManager extends RequestManager{
    /**
     * Rows per page in getMyDocuments; a zero-based page n starts at row n * 10.
     */
    private static final int DOC_PAGE_SIZE = 10;

    protected EcommerceRequestManager(Activity activity, ClacXmlRpcAndroid cxr) {
        super(activity, cxr);
    }

    public static EcommerceRequestManager newInstance(Activity activity) {
        return new EcommerceRequestManager(activity, IsApplication.getInstance().getCXR());
    }

    /**
     * Sends the combined code, quantity, contact id and database version, and returns the response
     * unparsed, which may be null.
     */
    public CXRResponse movementByDistinta(String idContatto, String codiceCombinato, String versione, double qta) {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("code_combinato", codiceCombinato);
        cxrRequest.set("quantita", qta);
        cxrRequest.set("id_cli", idContatto);
        cxrRequest.set("versione_db", versione);
        CXRResponse cxrResponse = request("com.britevo.clacgest.ecommerce.getmovs.bydiba", cxrRequest);
        return cxrResponse;
    }

    /**
     * The server recalculates the document, and its returned "obj_doc" block is written back into
     * the same fattura, so the caller's object changes in place. On a null response the input is
     * returned untouched.
     */
    public CGFattura recalculateCart(boolean clientChanged, CGFattura fattura) {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("fl_cli_changed", clientChanged);
        cxrRequest.set("obj_doc", fattura);
        CXRResponse cxrResponse = request("com.britevo.clacgest.ecommerce.doc.recalculate", cxrRequest);
        if (cxrResponse != null) {
            fattura.setDataBlock(cxrResponse.getCXRDataBlock("obj_doc"));
        }
        return fattura;
    }

    public boolean insertCart(CGFattura fattura) {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("obj_doc", fattura);
        CXRResponse cxrResponse = request("com.britevo.clacgest.ecommerce.carrello.insert", cxrRequest);
        // getBoolean yields a Boolean that may be null, so it is checked before unboxing; a
        // missing flag counts as not inserted.
        return cxrResponse != null && cxrResponse.getBoolean("doc_inserted") != null && cxrResponse.getBoolean("doc_inserted");
    }

    /**
     * A null or empty id sends no search filter; see getContatti.
     */
    public List<CGContatto> getEcommerceContatti(String id_ditting) {
        return getContatti("com.britevo.clacgest.ecommerce.contatto.lista", id_ditting);
    }

    private List<CGContatto> getContatti(String commandName, String contattoNostroID) {
        List<CGContatto> cgContattoList = new ArrayList<>();
        CXRRequest cxrRequest = new CXRRequest();
        // The search key is only set for a non-empty id, so null and "" both list contacts without
        // filtering.
        if (!TextUtils.isEmpty(contattoNostroID)) {
            cxrRequest.set("search", contattoNostroID);
        }
        CXRResponse cxrResponse = request(commandName, cxrRequest);
        // Each row of the "contatti" table becomes one CGContatto; a null response or a missing
        // table gives an empty list, never null.
        CXRDataTable tableContatti = cxrResponse != null ? cxrResponse.getTable("contatti") : null;
        if (cxrResponse != null && tableContatti != null) {
            for (CXRDataBlock cxrDataBlock : tableContatti.getRows()) {
                CGContatto cgContatto = new CGContatto();
                cgContatto.setDati(cxrDataBlock);
                cgContattoList.add(cgContatto);
            }
        }
        return cgContattoList;
    }

    public boolean updateOrInsertQuotation(CGFattura fattura) {
        String command;
        // A null or empty id means the quotation is new and goes to the insert command; any other
        // id goes to update. Both report success through the same "doc_inserted" flag.
        if (TextUtils.isEmpty(fattura.getId())) {
            command = "com.britevo.clacgest.ecommerce.preventivo.insert";
        } else {
            command = "com.britevo.clacgest.ecommerce.preventivo.update";
        }
        CXRRequest request = new CXRRequest();
        request.set("obj_doc", fattura);
        CXRResponse response = request(command, request);
        return response != null && response.getBoolean("doc_inserted") != null && response.getBoolean("doc_inserted");
    }

    public CXRResponse insertOrder(CGFattura fattura) {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("obj_doc", fattura);
        CXRResponse cxrResponse = request("com.britevo.clacgest.ecommerce.ordine.insert", cxrRequest);
        return cxrResponse;
    }

    /**
     * Sends an empty request and returns the response unparsed, which may be null.
     */
    public CXRResponse getMyCarts() {
        CXRResponse cxrResponse = request("com.britevo.clacgest.ecommerce.carrello.lista", new CXRRequest());
        return cxrResponse;
    }

    /**
     * Returns a new CGFattura built from "obj_doc", or null when the response or the block is
     * missing.
     */
    public CGFattura getMyCart(String id) {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("id", id);
        CXRResponse cxrResponse = request("com.britevo.clacgest.ecommerce.carrello.getscheda", cxrRequest);
        if (cxrResponse != null) {
            CXRDataBlock cxrDataBlock = cxrResponse.getCXRDataBlock("obj_doc");
            if (cxrDataBlock != null) {
                CGFattura cartDetailDoc = new CGFattura();
                cartDetailDoc.setDataBlock(cxrDataBlock);
                return cartDetailDoc;
            }
        }
        return null;
    }


    /**
     * currentPage is zero-based: page 2 asks the table for rows 20 to 29. When forceRefresh is
     * set, the cache-delete command is sent first and the application's refresh waiter is
     * restarted.
     */
    public CXRResponse getMyDocuments(MyApplication myApplication,boolean forceRefresh, String listCmd,String serie,final int currentPage,String tableName) {
        CXRRequest cxrRequest = new CXRRequest();
        if (forceRefresh) {
            // This runs before paging and "serie" are set, so the cache command goes out with an
            // empty request; its response is ignored.
            request("cxr.device.deletecache.list", cxrRequest);
            if(myApplication!=null)
                myApplication.restartWaiterRefresh();
        }
        cxrRequest.setTablePaging(tableName, currentPage * DOC_PAGE_SIZE, DOC_PAGE_SIZE);
        cxrRequest.set("serie", serie);
        CXRResponse cxrResponse = request(listCmd, cxrRequest);
        return cxrResponse;
    }

    public CGFattura getDocumentDetails(String listCmd,String docId)
    {
        CXRRequest cxrRequest = new CXRRequest();
        cxrRequest.set("id", docId);
        CXRResponse cxrResponse = request(listCmd, cxrRequest);
        if (cxrResponse != null) {
            CXRDataBlock cxrDataBlock = cxrResponse.getCXRDataBlock("obj_doc");
            if (cxrDataBlock != null) {
                CGFattura doc = new CGFattura();
                doc.setDataBlock(cxrDataBlock);
                // Unlike getMyCart, the returned document also gets the client attached.
                doc.setCxr(IsApplication.getInstance().getCXR());
                return doc;
            }
        }
        return null;
    }

    /**
     * Sends the document id, the language and three flags set to 0, and returns the "doc_stp"
     * blob, or null when there is no response.
     */
    public CXRDataBlob getDocumentPDF(String pdfCmd,String docId,String lingua) {
        CXRRequest cxrRequest2 = new CXRRequest();
        cxrRequest2.set("id", docId);
        cxrRequest2.set("ui_language", lingua);
        cxrRequest2.set("agg_stp", 0);
        cxrRequest2.set("extended", 0);
        cxrRequest2.set("senza_totali", 0);
        CXRResponse cxrResponse2 = request(pdfCmd, cxrRequest2);
        if (cxrResponse2 != null) {
            CXRDataBlob cxrDataBlob = cxrResponse2.getCXRDataBlob("doc_stp");
            return cxrDataBlob;
        }
        return null;
    }

}
