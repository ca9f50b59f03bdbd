/*
 * Binds one URL row: each bind swaps in a new view model built from the ArticleUrl and runs
 * pending bindings at once, so a recycled row does not show the previous link.
 */
package it.isplus.isplus.ecommerce.product.scheda.urls_list;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import it.isplus.isplus.databinding.EcommerceProductUrlsListItemBinding;
import it.isplus.isplus.ecommerce.product.model.ArticleUrl;

class ArticleUrlsViewHolder extends RecyclerView.ViewHolder {

    private final EcommerceProductUrlsListItemBinding binding;

    ArticleUrlsViewHolder(EcommerceProductUrlsListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(ArticleUrl url) {
        binding.setViewModel(new ArticleUrlsViewModel(url));
Log.d("TMTM", "Alalal");
        binding.executePendingBindings();
    }
}
