package it.isplus.isplus.utility;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Paging for a list inside a NestedScrollView: when the scroll view reaches its bottom, asks once
 * for the next page, then waits until the list has grown before asking again.
 */
public abstract class EndlessParentScrollListener implements NestedScrollView.OnScrollChangeListener {

    private final LinearLayoutManager mLayoutManager;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = false;

    public EndlessParentScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int totalItemCount = mLayoutManager.getItemCount();
        // A request is over only once the list has grown. A page that adds no items keeps loading
        // set, so no further page is asked for.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // True when the visible bottom reaches the child's bottom, or when there is no child.
        boolean atBottom = v.getChildCount() == 0
                || scrollY + v.getMeasuredHeight() >= v.getChildAt(0).getMeasuredHeight();
        // Only on a downward scroll. currentPage starts at 0, so the first request is page 1.
        if (!loading && atBottom && scrollY > oldScrollY) {
            loading = true;
            previousTotal = totalItemCount;
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
