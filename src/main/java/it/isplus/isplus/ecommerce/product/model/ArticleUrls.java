/*
 * Builds one ArticleUrl per row of a CXRDataTable, keeping row order; no rows gives an empty list.
 */
package it.isplus.isplus.ecommerce.product.model;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import java.util.ArrayList;
import java.util.List;

public class ArticleUrls {

    private List<ArticleUrl> mUrls;

    public ArticleUrls(CXRDataTable table) {
        mUrls = new ArrayList<>();
        for (CXRDataBlock block : table.getRows()) {
            mUrls.add(new ArticleUrl(block));
        }
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List<ArticleUrl> getArticleUrls() {
        return mUrls;
    }
}
