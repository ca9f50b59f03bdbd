/*
 * Runs the server's article list function to fetch product categories and returns the
 * "lista_articoli" table. Each public method builds its request on commonRequest and runs it as a
 * blocking call. On success it returns the table. On a missing function, a server error, an
 * expired session or an exception it shows a Toast and returns an empty table. Root categories
 * come in pages, with extra thumbnail, URL and start-node rows. Subcategories of one node come in
 * one unpaged request, and callers can also send their own filter. Unlike GetDefaultFetcher, the
 * Toasts are shown directly instead of being posted to the main looper.
 */
package it.isplus.isplus.ecommerce.ecommerce_global_models;

import android.content.Context;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.Util;

public class CategoryFetcher {

    /**
     * Rows per page. Page n asks for CAT_PAGE_SIZE rows starting at n * CAT_PAGE_SIZE, so page 2
     * starts at 20 and takes 10.
     */
    private static final int CAT_PAGE_SIZE = 10;
    /**
     * Used for Toasts and string resources. newInstance sets it.
     */
    private Context mContext;

    public static CategoryFetcher newInstance(Context context) {
        CategoryFetcher fetcher = new CategoryFetcher();
        fetcher.setContext(context);
        return fetcher;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Base request shared by all three queries. It holds the visibility and type flags, the device
     * language, and a filter with an empty conditions table and one statics row asking for
     * sub-article and sub-category flags.
     */
    private static CXRRequest commonRequest() {
        CXRDataTable conditions = new CXRDataTable();
        CXRDataTable staticsTable = new CXRDataTable();
        CXRDataBlock condition2;
        CGFiltro sectionFilter;

        CXRRequest request;

        sectionFilter = new CGFiltro();
        condition2 = new CXRDataBlock();
        request = new CXRRequest();

        //## table_statics
        condition2.set("type", "field_subart_subcat");
        condition2.set("operator", "has");
        staticsTable.addRow(condition2);

        request.set("enabled", 1);
        request.set("fl_visua_ven", 1);
        request.set("flag_tipo", 1);
        request.set("fl_visua_cor", 1);
        request.set("fl_visua_acq", 1);
        request.set("code_language", Util.getDeviceLanguage());

        sectionFilter.setTableConditions(conditions);
        sectionFilter.setTableStatics(staticsTable);

        // Price contact rule: use the invoice's id_cli2 if it is not empty. Otherwise use the
        // instance contact id when logged in. Otherwise use null, and the key is not sent. The two
        // request builders below and GetDefaultFetcher repeat this rule.
        String id_anonimo = !SM.isEmpty(MyApplication.getCGFattura().getIdCli2String()) ? MyApplication.getCGFattura().getIdCli2String() : null;
        String id_contatto = (null == id_anonimo && IsApplication.getInstance().getCXR().isLoggedIn()) ? Utility.getIdContattoIstanza() : id_anonimo;

        if (!SM.isEmpty(id_contatto)){
            request.set("id_contatto_prezzo", id_contatto);
        }
        request.set("filter", sectionFilter);
        return request;
    }

    /**
     * Adds paging and three more statics rows to the common request: thumbnail check, first image
     * URL and the tree start point.
     */
    private static CXRRequest rootCategoriesRequest(int page, ArticoloGetDefault articoloGetDefault) {
        CXRDataBlock condition1;
        CXRRequest request = commonRequest();
        request.setTablePaging("lista_articoli", page * CAT_PAGE_SIZE, CAT_PAGE_SIZE);

        // The filter built by commonRequest is loaded into a CGFiltro so more statics rows can be
        // added. It is set back on the request at the end.
        CGFiltro sectionFilter = new CGFiltro();
        sectionFilter.setDataBlock(request.getCXRDataBlock("filter"));
        // ## add condition for filter ###
        condition1 = new CXRDataBlock();
        condition1.set("type", "field_img_thumb_blob");
        condition1.set("operator", "check_image_thumb");
        sectionFilter.getTableStatics().addRow(condition1);

        condition1 = new CXRDataBlock();
        condition1.set("type", "field_img_url");
        condition1.set("operator", "get_first_url");
        sectionFilter.getTableStatics().addRow(condition1);

        condition1 = new CXRDataBlock();
        // With a configured start category, the first children of that node are requested. When
        // the value is empty, the first node of the tree is used.
        if (!SM.isEmpty(articoloGetDefault.getEcommerceCategoryStart())) {
            condition1.set("type", "field_subcategorie");
            condition1.set("operator", "get_first_children");
            condition1.set("field", articoloGetDefault.getEcommerceCategoryStart());
        } else {
            condition1.set("type", "field_subcategorie");
            condition1.set("operator", "get_first_node");
        }
        sectionFilter.getTableStatics().addRow(condition1);

        request.set("filter", sectionFilter);

        // Runs the same contact rule again and writes the same key. The value only differs if the
        // login state changed since commonRequest ran.
        String id_anonimo = !SM.isEmpty(MyApplication.getCGFattura().getIdCli2String()) ? MyApplication.getCGFattura().getIdCli2String() : null;
        String id_contatto = (null == id_anonimo && IsApplication.getInstance().getCXR().isLoggedIn()) ? Utility.getIdContattoIstanza() : id_anonimo;

        if (!SM.isEmpty(id_contatto)){
            request.set("id_contatto_prezzo", id_contatto);
        }

        return request;
    }

    /**
     * No paging is set, so the whole child list of the given node is asked for in one call.
     */
    private static CXRRequest subCategoriesRequest(String subArticoliField) {
        CXRDataBlock condition3;
        CXRRequest request = commonRequest();

        CGFiltro sectionFilter = new CGFiltro();
        sectionFilter.setDataBlock(request.getCXRDataBlock("filter"));

        condition3 = new CXRDataBlock();
        condition3.set("type", "field_subcategorie");
        condition3.set("operator", "get_first_children");
        condition3.set("field", subArticoliField);
        // This row goes into the conditions table, not the statics table used for the root query.
        sectionFilter.getTableConditions().addRow(condition3);

        request.set("filter", sectionFilter);

        String id_anonimo = !SM.isEmpty(MyApplication.getCGFattura().getIdCli2String()) ? MyApplication.getCGFattura().getIdCli2String() : null;
        String id_contatto = (null == id_anonimo && IsApplication.getInstance().getCXR().isLoggedIn()) ? Utility.getIdContattoIstanza() : id_anonimo;

        if (!SM.isEmpty(id_contatto)){
            request.set("id_contatto_prezzo", id_contatto);
        }

        return request;
    }

    /**
     * Blocks until the server answers, so it must run off the UI thread. Every failure path
     * returns an empty table instead of null.
     */
    public CXRDataTable getRootCategories(int page, ArticoloGetDefault articoloGetDefault) {
        CXRDataTable response_data = new CXRDataTable();
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            CXRResponse response;
            if (cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.lista")) {
                response = cxr.execute(
                        "com.britevo.clacgest.ecommerce.articolo.lista",
                        rootCategoriesRequest(page, articoloGetDefault)
                );
                // On a warning the message is shown but the data is still returned. An expired
                // session or an error shows the server message and keeps the empty table.
                if (!response.isSessionNotFoundOrExpired() && !response.isError()) {
                    if (response.isWarning())
                        Toast.makeText(
                                mContext,
                                response.getResultMessage(),
                                Toast.LENGTH_SHORT).show();

                    response_data = response.getTable("lista_articoli");
                } else {
                    Toast.makeText(
                            mContext,
                            response.getResultMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // When the server does not offer the function, no request is sent.
                Toast.makeText(
                        mContext,
                        mContext.getString(R.string.method_not_allowed),
                        Toast.LENGTH_SHORT
                ).show();
            }
        } catch (Exception e) {
            // Any exception, including one from building the request, shows a generic Toast and
            // the empty table is returned.
            Toast.makeText(
                    mContext,
                    "Exception",
                    Toast.LENGTH_SHORT
            ).show();
            e.printStackTrace();
        }
        return response_data;
    }

    /**
     * Same flow and failure handling as getRootCategories, but with the subcategory request for
     * the given node.
     */
    public CXRDataTable getSubCategories(String subArticoliField) {
        CXRDataTable response_data = new CXRDataTable();
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            CXRResponse response;
            if (cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.lista")) {

                response = cxr.execute(
                        "com.britevo.clacgest.ecommerce.articolo.lista",
                        subCategoriesRequest(subArticoliField)
                );
                if (!response.isSessionNotFoundOrExpired() && !response.isError()) {
                    if (response.isWarning())
                        Toast.makeText(
                                mContext,
                                response.getResultMessage(),
                                Toast.LENGTH_SHORT).show();

                    response_data = response.getTable("lista_articoli");
                } else {
                    Toast.makeText(
                            mContext,
                            response.getResultMessage(),
                            Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(
                        mContext,
                        mContext.getString(R.string.method_not_allowed),
                        Toast.LENGTH_SHORT
                ).show();
            }
        } catch (Exception e) {
            Toast.makeText(
                    mContext,
                    "Exception",
                    Toast.LENGTH_SHORT
            ).show();
            e.printStackTrace();
        }
        return response_data;
    }

    /**
     * Lets the caller supply the whole filter. The success and failure handling is the same as in
     * the other two methods.
     */
    public CXRDataTable getCategoriesFromFilter(CXRDataBlock filter, int page) {
        CXRDataTable response_data = new CXRDataTable();
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            CXRResponse response;
            if (cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.lista")) {

                CXRRequest request = commonRequest();
                // The caller's filter replaces the one commonRequest built. Its sub-article
                // statics row is therefore sent only if the caller's filter has one.
                request.set("filter", filter);
                request.set("fl_visua_ven", 1);
                request.set("fl_visua_cor", 1);
                request.set("fl_visua_acq", 1);
                request.set("enabled", 1);
                request.set("flag_tipo", 1);
                // Only this method sends "random". The other flags just repeat the values from
                // commonRequest.
                request.set("random", 1);
                request.set("code_language", Util.getDeviceLanguage());
                request.setTablePaging("lista_articoli", page * CAT_PAGE_SIZE, CAT_PAGE_SIZE);

                response = cxr.execute(
                        "com.britevo.clacgest.ecommerce.articolo.lista",
                        request
                );
                if (!response.isSessionNotFoundOrExpired() && !response.isError()) {
                    if (response.isWarning())
                        Toast.makeText(
                                mContext,
                                response.getResultMessage(),
                                Toast.LENGTH_SHORT).show();

                    response_data = response.getTable("lista_articoli");
                } else {
                    Toast.makeText(
                            mContext,
                            response.getResultMessage(),
                            Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(
                        mContext,
                        mContext.getString(R.string.method_not_allowed),
                        Toast.LENGTH_SHORT
                ).show();
            }
        } catch (Exception e) {
            Toast.makeText(
                    mContext,
                    "Exception",
                    Toast.LENGTH_SHORT
            ).show();
            e.printStackTrace();
        }
        return response_data;
    }
}
