/*
 * Turns a CXRDataTable into a list of ArticleAttachment, one per row in row order; an empty table
 * gives an empty list.
 */
package it.isplus.isplus.ecommerce.product.model;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import java.util.ArrayList;
import java.util.List;

public class ArticleAttachments {
    private List<ArticleAttachment> mAttachments;

    public ArticleAttachments(CXRDataTable table) {
        mAttachments = new ArrayList<>();
        for(CXRDataBlock block : table.getRows()){
            mAttachments.add(new ArticleAttachment(block));
        }
    }

    /**
     * Hands back the internal list itself, so a caller that edits it changes this object.
     */
    public List<ArticleAttachment> getArticleAttachments() {
        return mAttachments;
    }
}
