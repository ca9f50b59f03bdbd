/*
 * Adapts an ArticleAttachments container into a RecyclerView list. Each row is inflated from the
 * attachments item layout through data binding, wrapped in an ArticleAttachmentsViewHolder, and
 * bound to the attachment at its position. The count and the item lookup both read the container's
 * list on every call, so that list must be non-null and positions map one-to-one onto list
 * indexes.
 */
package it.isplus.isplus.ecommerce.product.scheda.attachments_list;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceProductAttachmentsListItemBinding;
import it.isplus.isplus.ecommerce.product.model.ArticleAttachment;
import it.isplus.isplus.ecommerce.product.model.ArticleAttachments;

public class ArticleAttachmentsAdapter extends RecyclerView.Adapter<ArticleAttachmentsViewHolder> {

    private ArticleAttachments mArticleAttachments;

    public ArticleAttachmentsAdapter(ArticleAttachments attachments) {
        mArticleAttachments = attachments;
    }

    @Override
    public ArticleAttachmentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EcommerceProductAttachmentsListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.ecommerce_product_attachments_list_item,
                parent,
                false);
        return new ArticleAttachmentsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ArticleAttachmentsViewHolder holder, int position) {
        holder.bind(getItemForPosition(position));
    }

    @Override
    public int getItemCount() {
        return mArticleAttachments.getArticleAttachments().size();
    }

    /**
     * Indexes straight into the list. RecyclerView only asks for positions below getItemCount, so
     * both methods must read the same list.
     */
    private ArticleAttachment getItemForPosition(int position) {
        return mArticleAttachments.getArticleAttachments().get(position);
    }
}
