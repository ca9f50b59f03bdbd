/*
 * Holds one link row from a CXRDataBlock: name, url and description strings, read once in the
 * constructor.
 */
package it.isplus.isplus.ecommerce.product.model;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class ArticleUrl {
    private String mName;
    private String mUrl;
    private String mDescr;

    /**
     * Package-private; ArticleUrls is the only shown caller.
     */
    ArticleUrl(CXRDataBlock block) {
        mName = block.getString("name");
        mUrl = block.getString("url");
        mDescr = block.getString("descr");
    }


    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDescr() {
        return mDescr;
    }
}
