/*
 * Holds one attachment row's binding. On each bind it gives the row a fresh view model built from
 * the item and the row's context, then flushes bindings at once so a recycled row never shows the
 * previous item's data.
 */
package it.isplus.isplus.ecommerce.product.scheda.attachments_list;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.EcommerceProductAttachmentsListItemBinding;
import it.isplus.isplus.ecommerce.product.model.ArticleAttachment;

public class ArticleAttachmentsViewHolder extends RecyclerView.ViewHolder {

    private final EcommerceProductAttachmentsListItemBinding binding;

    ArticleAttachmentsViewHolder(EcommerceProductAttachmentsListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(ArticleAttachment item) {
        binding.setViewModel(new ArticleAttachmentsViewModel(item, itemView.getContext()));
        binding.executePendingBindings();
    }
}
