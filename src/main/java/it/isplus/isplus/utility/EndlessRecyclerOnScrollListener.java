package it.isplus.isplus.utility;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

//Questo è il codice per poter disporre di RecyclerView la possibilità
//di caricare su mano sempre nuovi elementi specie
//una paginazione delle liste.
public abstract class EndlessRecyclerOnScrollListener extends
        RecyclerView.OnScrollListener {
    public static String TAG = "EndlessRecyclerOnScrollListener";

    /**
     * Starts as loading, so the first page is not requested until the list has some items.
     */
    private int previousTotal = 0; // The total number of items in the dataset
    // after
    // the last load
    private boolean loading = true; // True if we are still waiting for the last
    // set
    // of data to load.
    private int visibleThreshold = 5; // The minimum amount of items to have
    // below
    // your current scroll position
    // before loading more.
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;

    private int current_page = 0;

    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager, int visibleThreshold) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this(linearLayoutManager, 5);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager
                .findFirstVisibleItemPosition();

        if (loading) {
            // A load counts as finished only once the item count grows past the last recorded
            // total; an empty load leaves loading true and stops paging.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // Example with threshold 5: 50 items, 10 visible, first visible at 35 gives 40 <= 40, so
        // page current_page+1 is requested.
        if (!loading
                && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {

            current_page++;

            onLoadMore(current_page);

            loading = true;
        }
    }

    /**
     * The loading flag is not reset here; paging resumes only after the item count exceeds zero
     * again.
     */
    public void resetPageAndTotal() {
        current_page = 0;
        previousTotal = 0;
    }

    // called when the next page has to be loaded.
    public abstract void onLoadMore(int current_page);

    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }


}
