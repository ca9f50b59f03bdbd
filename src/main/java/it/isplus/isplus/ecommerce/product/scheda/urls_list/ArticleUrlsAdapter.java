/*
 * Lists a product's article URLs. The adapter reads rows from the ArticleUrls wrapper on every
 * count and bind. Each bound row gets a new view model built from one ArticleUrl.
 */
package it.isplus.isplus.ecommerce.product.scheda.urls_list;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceProductUrlsListItemBinding;
import it.isplus.isplus.ecommerce.product.model.ArticleUrl;
import it.isplus.isplus.ecommerce.product.model.ArticleUrls;

public class ArticleUrlsAdapter extends RecyclerView.Adapter<ArticleUrlsViewHolder> {

    /**
     * Must be non-null and return a non-null list from getArticleUrls, because getItemCount and
     * onBindViewHolder call it without checks.
     */
    private ArticleUrls mArticleUrls;

    public ArticleUrlsAdapter(ArticleUrls articleUrls) {
        mArticleUrls = articleUrls;
    }

    @Override
    public ArticleUrlsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        EcommerceProductUrlsListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.ecommerce_product_urls_list_item, parent, false);
        return new ArticleUrlsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ArticleUrlsViewHolder holder, int position) {
        final ArticleUrl url = getItemForPosition(position);
        holder.bind(url);
    }

    private ArticleUrl getItemForPosition(int position) {
        return mArticleUrls.getArticleUrls().get(position);
    }

    @Override
    public int getItemCount() {
        return mArticleUrls.getArticleUrls().size();
    }
}
