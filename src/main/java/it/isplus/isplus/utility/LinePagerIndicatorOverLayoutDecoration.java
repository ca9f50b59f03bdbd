package it.isplus.isplus.utility;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Page indicator for a horizontal pager list: a row of short lines drawn over the bottom of the
 * items, one per page, the current page highlighted. It takes no room of its own.
 */
public class LinePagerIndicatorOverLayoutDecoration extends LinePagerIndicatorUnderLayoutDecoration {

    public LinePagerIndicatorOverLayoutDecoration() {
        // White lines, the inactive ones partly see-through so they show over the items.
        super(0xFFFFFFFF, 0x66FFFFFF);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No bottom band: the lines are drawn over the items' lower edge.
        outRect.setEmpty();
    }
}
