/*
 * Holds one attachment row read from a CXRDataBlock: two integer ids plus name, url and
 * description, all set once at construction and only read afterwards.
 */
package it.isplus.isplus.ecommerce.product.model;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class ArticleAttachment {
    private int mIdAssoc;
    private int mId;
    private String mName;
    private String mUrl;
    private String mDescr;

    /**
     * Package-private, so rows come in through ArticleAttachments; the int fields take getInteger
     * results directly, so both id columns must be present in the block.
     */
    ArticleAttachment(CXRDataBlock block) {
        mIdAssoc = block.getInteger("id_assoc");
        mId = block.getInteger("id");
        mName = block.getString("name");
        mUrl = block.getString("url");
        mDescr = block.getString("descr");
    }


    public int getId() {
        return mId;
    }

    public int getIdAssoc() { return mIdAssoc; }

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
