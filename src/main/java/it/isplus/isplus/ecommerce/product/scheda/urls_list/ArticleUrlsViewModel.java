/*
 * Copies the name, URL and description of one ArticleUrl at construction and exposes them as
 * bindable getters; later changes to that ArticleUrl do not reach the row.
 */
package it.isplus.isplus.ecommerce.product.scheda.urls_list;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import it.isplus.isplus.ecommerce.product.model.ArticleUrl;

public class ArticleUrlsViewModel extends BaseObservable {

    private String nName;
    private String mUrl;
    private String mDescr;

    ArticleUrlsViewModel(ArticleUrl url) {

        nName = url.getName();
        mUrl = url.getUrl();
        mDescr = url.getDescr();
    }

    @Bindable
    public String getName() {
        return nName;
    }

    @Bindable
    public String getUrl() {
        return mUrl;
    }

    @Bindable
    public String getDescr() {
        return mDescr;
    }
}
