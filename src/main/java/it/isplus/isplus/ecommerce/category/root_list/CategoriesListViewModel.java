/*
 * Drives the category list screen: constructing it creates a Categories, which loads page 0 and
 * calls back setReady when rows arrive. The ready flag feeds two binding adapters that fade the
 * progress bar and the list in opposite directions. The list binding adapter sets up a two-column
 * grid whose scroll listener asks the same Categories for further pages, filtered or not.
 */
package it.isplus.isplus.ecommerce.category.root_list;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.BR;
import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.category.Categories;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;

public class CategoriesListViewModel extends BaseObservable {

    private Categories mCategories;

    private Context mContext;

    private int mType;

    /**
     * False until the first page arrives; later pages notify the adapter and leave this property
     * unnotified.
     */
    private boolean mReady;

    private CategoriesListFragment mFragment;


    CategoriesListViewModel(Context context){
        mContext = context;
        mCategories = new Categories(mContext, this);
    }

    CategoriesListViewModel(Context context, CXRDataBlock filter, CategoriesListFragment fragment){
        mFragment = fragment;
        mContext = context;
        mType = 1;
        mCategories = new Categories(mContext, filter, this);
    }


    @Bindable
    public Context getContext(){
        return mContext;
    }

    @Bindable
    public Categories getCategories() {
        return mCategories;
    }

    @Bindable
    public boolean isReady() {
        return mReady;
    }

    /**
     * A null adapter comes from the initial constructor load, and notifying BR.ready then runs the
     * ready-bound animations; later pages pass the adapter, which only refreshes rows.
     */
    public void setReady(boolean ready, RecyclerView.Adapter adapter) {
        mReady = ready;
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }else
            notifyPropertyChanged(BR.ready);
    }

    @BindingAdapter({"list", "context"})
    public static void setList(final RecyclerView recyclerView, final Categories categories, final Context context){

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // A new adapter and a new scroll listener are created each time this binding runs, both
        // using the given Categories.
        final RecyclerView.Adapter adapter = new CategoriesListAdapter(context, categories);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager){
            @Override
            public void onLoadMore(int current_page) {
                Log.d(TAG, "onLoadMore CURRENT PAGE = " + current_page);
                // The filter stored at construction picks the source: non-null continues filtered
                // results, null continues root categories, with the page number supplied by the
                // scroll listener.
                if(categories.getFilter() != null){
                    categories.loadMoreFilter(context, categories.getFilter(), current_page, recyclerView.getAdapter());
                }else
                    categories.loadMoreRoot(context, current_page, recyclerView.getAdapter());
            }
        });
    }

    @BindingAdapter("animationBar")
    public static void setAnimationBar(ProgressBar progressBar, boolean ready){
        // ready false fades the progress bar in and true fades it out, the reverse of
        // setAnimationList, so one replaces the other.
        if(!ready)
            progressBar.startAnimation(AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_in));
        else
            progressBar.startAnimation(AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.fade_out));
    }

    @BindingAdapter("animationList")
    public static void setAnimationList(RecyclerView list, boolean ready){
        if(ready)
            list.startAnimation(AnimationUtils.loadAnimation(list.getContext(), R.anim.fade_in));
        else
            list.startAnimation(AnimationUtils.loadAnimation(list.getContext(), R.anim.fade_out));
    }
}
