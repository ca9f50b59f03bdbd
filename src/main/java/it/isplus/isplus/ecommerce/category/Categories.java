/*
 * Loads Category objects page by page from a remote fetcher, either root categories or those
 * matching a filter block, into one list that is never cleared. Each load runs the fetch on an IO
 * thread, turns every returned row into a Category on the main thread, appends it and then calls
 * setReady on the owning CategoriesListViewModel. Because later pages add to earlier ones, the
 * adapter reading this same list shows all of them in order.
 */
package it.isplus.isplus.ecommerce.category;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.ecommerce.category.root_list.CategoriesListViewModel;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Category;
import it.isplus.isplus.ecommerce.ecommerce_global_models.CategoryFetcher;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Categories {

    /**
     * Live list handed out by getCategories; loads only append to it.
     */
    private List<Category> mCategories;
    /**
     * Null when root categories are shown; CategoriesListViewModel checks it to choose the
     * load-more path.
     */
    private CXRDataBlock mFilter;
    private CategoriesListViewModel mCategoriesListViewModel;

    public Categories(Context context, CategoriesListViewModel categoriesListViewModel){
        mCategories = new ArrayList<>();
        loadRoot(context, 0, null);
        mCategoriesListViewModel = categoriesListViewModel;
    }

    public Categories(Context context, CXRDataBlock filter, CategoriesListViewModel categoriesListViewModel){
        mCategories = new ArrayList<>();
        // A null filter falls back to the root load, so both constructors start at page 0 with no
        // adapter, which makes setReady notify the ready property instead of an adapter.
        if(filter == null)
            loadRoot(context, 0, null);
        else
            loadFilter(context, filter, 0, null);
        mCategoriesListViewModel = categoriesListViewModel;
        mFilter = filter;
    }

    private void loadRoot(final Context context, int page, RecyclerView.Adapter adapter){
        // The root fetch needs the default-article value, so the Rx chain is built only inside
        // that callback.
        ArticoloGetDefault.getArticoloGetDefault(context, articoloGetDefault ->
            Observable.fromCallable(() -> CategoryFetcher.newInstance(context).getRootCategories(page, articoloGetDefault))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(rootCategoires -> {
                for(CXRDataBlock dataBlock : rootCategoires.getRows()) {
                    mCategories.add(new Category(context, dataBlock));
                }
                Log.d("mCategories", "mCategories PAGINA = " + page + " SIZE = " + mCategories.size());
                mCategoriesListViewModel.setReady(true, adapter);
            }, throwable -> Log.e("mCategories", "Root categories load failed, page " + page, throwable))
        );
    }

    private void loadFilter(final Context context, CXRDataBlock filter, int page, RecyclerView.Adapter adapter){
        // Same flow as loadRoot without the default-article step; a failed fetch is only logged,
        // setReady is not called and the ready flag keeps its previous value.
        Observable.fromCallable(() -> CategoryFetcher.newInstance(context).getCategoriesFromFilter(filter, page))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(rootCategoires -> {

                for(CXRDataBlock dataBlock : rootCategoires.getRows()) {
                    mCategories.add(new Category(context, dataBlock));
                }
                mCategoriesListViewModel.setReady(true, adapter);
            }, throwable -> Log.e("mCategories", "Filtered categories load failed, page " + page, throwable)
        );
    }

    public void loadMoreRoot(Context context, int page, RecyclerView.Adapter adapter){
        loadRoot(context, page, adapter);
    }

    public void loadMoreFilter(Context context, CXRDataBlock filter, int page, RecyclerView.Adapter adapter){
        loadFilter(context, filter, page, adapter);
    }

    public List<Category> getCategories(){
        return mCategories;
    }

    public CXRDataBlock getFilter() {
        return mFilter;
    }
}
