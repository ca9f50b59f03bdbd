/*
 * Builds XML-RPC requests for the ecommerce article list, the article detail sheet and price
 * calculation, sends them through the application-wide client, and returns what the server sent
 * back. Each public method follows the same path: it checks that the remote function is available,
 * runs a request built by a private static builder, and shows a Toast on error, expired session,
 * warning or exception. The list methods fall back to an empty table and the others fall back to
 * null. The stored Context is used only for Toasts and string resources, so it must be set before
 * any public method runs.
 */
package it.isplus.isplus.ecommerce.ecommerce_global_models;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.ecommerce.product.model.AttributoDistintivo;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.Util;

import java.util.List;

public class ProductFetcher {
    /**
     * Rows per page for category lists, so page n starts at offset n * 15; for example, page 2
     * asks for rows 30 to 44.
     */
    private static final int ART_PAGE_SIZE = 15;
    /**
     * Used only to show Toasts and read string resources in the public methods.
     */
    private Context mContext;

    /**
     * Factory that returns an instance whose context is already set, so the public methods can
     * show messages straight away.
     */
    public static ProductFetcher newInstance(Context context) {
        ProductFetcher productFetcher = new ProductFetcher();
        productFetcher.setContext(context);
        return productFetcher;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Starts from the caller's filter block and adds the price and first-image conditions only
     * when that filter lacks them, so the same condition never appears twice. Page 3 becomes
     * offset 45 with 15 rows.
     */
    private static CXRRequest requestForHome(ArticoloGetDefault articoloGetDefault, CXRDataBlock filterBlock, int page) {
        CXRRequest request = new CXRRequest();
        CGFiltro filtro    = new CGFiltro();
        if (filterBlock != null) {
            filtro.setDataBlock(filterBlock);
        }

        request.setTablePaging("lista_articoli", page * 15, 15);

        // The price is requested only when ecommerce prices are visible for the current defaults.
        if (articoloGetDefault.getVisuaPrezziEcommerce() && !filtro.containsCondition("field_prezzo")) {
            CXRDataBlock condition = new CXRDataBlock();
            condition.set("type", "field_prezzo");
            condition.set("operator", "get_prezzo");
            filtro.getTableConditions().addRow(condition);
        }

        if (!filtro.containsCondition("field_img_url")) {
            CXRDataBlock condition = new CXRDataBlock();
            condition.set("type", "field_img_url");
            condition.set("operator", "get_first_url");
            filtro.getTableConditions().addRow(condition);
        }

        // Every condition and every static must match, because the rows are combined with AND.
        filtro.setFormulaConditions("AND_ALL");
        filtro.setFormulaStatics("AND_ALL");

        request.set("filter", filtro);
        // Prices are computed for the invoice customer when its id is non-empty, and otherwise for
        // the default price contact; all four requests use the same rule.
        request.set("id_contatto_prezzo",
                !SM.isEmpty(MyApplication.getCGFattura().getIdCli2String()) ? MyApplication.getCGFattura().getIdCli2String() : articoloGetDefault.getIdContattoPrezzo()
        );

        // Both list requests send the same enabled and visibility flags set to 1.
        request.set("enabled", 1);
        request.set("fl_visua_ven", 1);
        request.set("fl_visua_cor", 1);
        request.set("fl_visua_acq", 1);
        request.set("code_language", Util.getDeviceLanguage());
        return request;
    }

    /**
     * Builds the condition table from scratch and ignores any user filter. A null categoryId adds
     * no category equality, so the list is not limited to one category. The statics table is sent
     * empty.
     */
    private static CXRRequest requestForCategory(ArticoloGetDefault articoloGetDefault, String categoryId, int page) {
        CXRRequest request = new CXRRequest();
        CGFiltro filtro    = new CGFiltro();


        CXRDataTable table_conditions = new CXRDataTable();
        CXRDataTable table_statics = new CXRDataTable();

        request.setTablePaging("lista_articoli", page * ART_PAGE_SIZE, ART_PAGE_SIZE);

        if (categoryId != null) {
            CXRDataBlock condition1 = new CXRDataBlock();
            condition1.set("type",     "field_id_categoria_articolo");
            condition1.set("operator", "equal");
            condition1.set("field",    categoryId);
            table_conditions.addRow(condition1);
        }


        if (articoloGetDefault.getVisuaPrezziEcommerce()) {
            CXRDataBlock prezzo = new CXRDataBlock();
            prezzo.set("type", "field_prezzo");
            prezzo.set("operator", "get_prezzo");
            table_conditions.addRow(prezzo);
        }

        // Added on every call, together with the first-image condition below, whatever category is
        // given.
        CXRDataBlock condition2 = new CXRDataBlock();
        condition2.set("type", "field_subart_subcat");
        condition2.set("operator", "has");
        table_conditions.addRow(condition2);

        CXRDataBlock condition = new CXRDataBlock();
        condition.set("type", "field_img_url");
        condition.set("operator", "get_first_url");
        table_conditions.addRow(condition);

        filtro.setTableConditions(table_conditions);
        filtro.setTableStatics(table_statics);
        filtro.setFormulaConditions("AND_ALL");
        filtro.setFormulaStatics("AND_ALL");

        request.set("filter", filtro);
        request.set("id_contatto_prezzo",
                !SM.isEmpty(MyApplication.getCGFattura().getIdCli2String()) ? MyApplication.getCGFattura().getIdCli2String() : articoloGetDefault.getIdContattoPrezzo()
        );

        request.set("enabled", 1);
        request.set("fl_visua_ven", 1);
        request.set("fl_visua_cor", 1);
        request.set("fl_visua_acq", 1);
        request.set("code_language", Util.getDeviceLanguage());
        return request;

    }

    /**
     * Detail request for one article id. It asks for all image types with their dimensions, the
     * URL list and file attachments, and asks for the price only when prices are visible.
     */
    private static CXRRequest requestForScheda(ArticoloGetDefault articoloGetDefault, String id) {
        CXRRequest request = new CXRRequest();

        request.set("id", id);
        request.set("code_language", Util.getDeviceLanguage());
        request.set("image_type", "ALL");
        request.set("fl_img_dimensions", true);
        request.set("fl_prezzo", articoloGetDefault.getVisuaPrezziEcommerce());
        request.set("id_contatto_prezzo",
                !SM.isEmpty(MyApplication.getCGFattura().getIdCli2String()) ? MyApplication.getCGFattura().getIdCli2String() : articoloGetDefault.getIdContattoPrezzo()
        );
        request.set("fl_load_url_list", true);
        request.set("attachments_list_type", "FILE");

        return request;
    }

    /**
     * Returns an empty table, never null, when the function is unavailable, when the session is
     * expired or in error, or when any exception is thrown. A warning still returns the rows after
     * its Toast.
     */
    public CXRDataTable getListFromHome(ArticoloGetDefault articoloGetDefault, CXRDataBlock filterBlock, int page) {
        CXRDataTable products = new CXRDataTable();
        CXRResponse result;
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            // Checked before execute so that a function the session cannot use is never called.
            if (!cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.lista")) {
                Toast.makeText(mContext, mContext.getString(R.string.method_not_allowed), Toast.LENGTH_SHORT).show();
                return products;
            }
            result = cxr.execute("com.britevo.clacgest.ecommerce.articolo.lista", requestForHome(articoloGetDefault, filterBlock, page));

            // An expired or missing session is handled like an error: the message is shown and
            // nothing is returned.
            if (result.isSessionNotFoundOrExpired() || result.isError()) {
                Toast.makeText(mContext, result.getResultMessage(), Toast.LENGTH_SHORT).show();
                return products;
            }
            if (result.isWarning()) {
                Toast.makeText(mContext, result.getResultMessage(), Toast.LENGTH_SHORT).show();
            }
            // Replaces the empty fallback only after the error checks have passed.
            products = result.getCXRDataTable("lista_articoli");
            Log.d("getListFromHome =  ", "ESEGUO CHIAMATA " + products);
        } catch (Exception e) {
            Toast.makeText(mContext, "Exception", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return products;

    }
    /**
     * Same flow as the home list, but with the category request. The table is read with getTable,
     * and the empty table is the fallback on every failure path.
     */
    public CXRDataTable getListFromCategory(ArticoloGetDefault articoloGetDefault, String categoryID, int page) {
        CXRDataTable products = new CXRDataTable();
        CXRResponse result;
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            if (!cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.lista")) {
                Toast.makeText(mContext, mContext.getString(R.string.method_not_allowed), Toast.LENGTH_SHORT).show();
                return products;
            }
            result = cxr.execute("com.britevo.clacgest.ecommerce.articolo.lista", requestForCategory(articoloGetDefault, categoryID, page));

            if (result.isSessionNotFoundOrExpired() || result.isError()) {
                Toast.makeText(mContext, result.getResultMessage(), Toast.LENGTH_SHORT).show();
                return products;
            }
            if (result.isWarning()) {
                Toast.makeText(mContext, result.getResultMessage(), Toast.LENGTH_SHORT).show();
            }
            products = result.getTable("lista_articoli");

        } catch (Exception e) {
            Toast.makeText(mContext, "Exception", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Returns the obj_articolo block, or null when the function is unavailable, when the response
     * is an error or expired session, or when an exception is thrown.
     */
    public CXRDataBlock getScheda(ArticoloGetDefault articoloGetDefault, String id) {
        CXRDataBlock scheda = null;
        CXRResponse result;
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            if (!cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.getscheda")) {
                Toast.makeText(mContext, mContext.getString(R.string.method_not_allowed), Toast.LENGTH_SHORT).show();
                return null;
            }
            result = cxr.execute("com.britevo.clacgest.ecommerce.articolo.getscheda", requestForScheda(articoloGetDefault, id));

            if (result.isSessionNotFoundOrExpired() || result.isError()) {
                Toast.makeText(mContext, result.getResultMessage(), Toast.LENGTH_SHORT).show();
                return null;
            }

            if (result.isWarning()) {
                Toast.makeText(mContext, result.getResultMessage(), Toast.LENGTH_SHORT).show();
            }
            scheda = result.getCXRDataBlock("obj_articolo");
        } catch (Exception e) {
            Toast.makeText(mContext, "Exception", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return scheda;
    }

    /**
     * Sends the article id and one row per distinctive attribute, holding its code and selected
     * key, and returns the whole response so the caller can read the price fields. It returns null
     * on every failure path. An empty list sends an empty obj_combival, and a null list throws
     * inside the try and so also ends in null.
     */
    public CXRResponse calcolaPrezzo(ArticoloGetDefault articoloGetDefault, String articoloID, List<AttributoDistintivo> attributi) {
        CXRResponse result;
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            if (!cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.calcolaprezzo")) {
                Toast.makeText(mContext, mContext.getString(R.string.method_not_allowed), Toast.LENGTH_SHORT).show();
                return null;
            }

            CXRRequest request = new CXRRequest();
            request.set("id", articoloID);
            request.set("id_contatto_prezzo",
                    !SM.isEmpty(MyApplication.getCGFattura().getIdCli2String()) ? MyApplication.getCGFattura().getIdCli2String() : articoloGetDefault.getIdContattoPrezzo()
            );

            CXRDataTable obj_combival = new CXRDataTable();
            for (AttributoDistintivo attribute : attributi) {
                // A single attribute with no selected value aborts the call before any remote
                // request is made.
                if (attribute.getCurrentValue() == null) {
                    Toast.makeText(mContext, mContext.getString(R.string.error_select_all_attributes), Toast.LENGTH_SHORT).show();
                    return null;
                }
                CXRDataBlock block = new CXRDataBlock();
                block.set("code_attributo", attribute.getCode());
                block.set("valore", attribute.getCurrentValue().getKey());

                obj_combival.addRow(block);
            }
            request.set("obj_combival", obj_combival);

            result = cxr.execute("com.britevo.clacgest.ecommerce.articolo.calcolaprezzo", request);
            if (result.isSessionNotFoundOrExpired() || result.isError()) {
                Toast.makeText(mContext, result.getResultMessage(), Toast.LENGTH_SHORT).show();
                return null;
            }
            if (result.isWarning()) {
                Toast.makeText(mContext, result.getResultMessage(), Toast.LENGTH_SHORT).show();
            }
            // Returned even when a warning was shown, so callers get the result together with the
            // warning.
            return result;
        } catch (Exception e) {
            Toast.makeText(mContext, "Exception", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        // Reached only after an exception has been caught.
        return null;
    }
}
