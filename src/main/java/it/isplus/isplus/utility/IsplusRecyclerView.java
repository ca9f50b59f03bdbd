/*
 * Switches between the list and a separate empty view based on the adapter's item count.
 * setAdapter moves one shared observer from the old adapter to the new one. The observer,
 * setAdapter and setEmptyView all call updateEmptyView, so the adapter and the empty view can be
 * set in either order.
 */
package it.isplus.isplus.utility;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that shows an empty view in its place while its adapter has no items.
 */
public class IsplusRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Only full changes, inserts and removals refresh the views; range changes and moves keep the
     * item count the same, so they are not observed.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public IsplusRecyclerView(Context context) {
        super(context);
    }

    public IsplusRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IsplusRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Unregistering first stops the old adapter's later changes from toggling this view's
            // visibility.
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Without an empty view the list keeps whatever visibility it already has. A null adapter
        // counts as empty.
        if (emptyView != null) {
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
