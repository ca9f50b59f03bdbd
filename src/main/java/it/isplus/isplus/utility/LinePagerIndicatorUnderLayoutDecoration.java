/*
 * Draws one short line per adapter item across the bottom of a RecyclerView, then draws the first
 * visible item's line again in the active colour. getItemOffsets adds a band of mIndicatorHeight
 * under every item, and onDrawOver places the row in the middle of that band, so the row never
 * covers item content. The default constructor uses grey colours; the package-private one lets a
 * subclass pick its own.
 */
package it.isplus.isplus.utility;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Page indicator for a horizontal pager list: a row of short lines drawn in a band under the
 * items, one per page, the current page highlighted.
 */
public class LinePagerIndicatorUnderLayoutDecoration extends RecyclerView.ItemDecoration {

    /**
     * The screen density is read once from the system and turns the dp sizes below into pixels.
     * For example, at density 2 each line is 32 px long with 8 px gaps, and the band is 32 px
     * high.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    private final int colorActive;
    private final int colorInactive;

    private final int mIndicatorHeight = (int) (DP * 16);
    private final float mIndicatorStrokeWidth = DP * 2;
    private final float mIndicatorItemLength = DP * 16;
    private final float mIndicatorItemPadding = DP * 4;

    private final Paint mPaint = new Paint();

    public LinePagerIndicatorUnderLayoutDecoration() {
        this(0xFF555555, 0x66555555);
    }

    LinePagerIndicatorUnderLayoutDecoration(int colorActive, int colorInactive) {
        this.colorActive = colorActive;
        this.colorInactive = colorInactive;
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mIndicatorStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) return;
        int itemCount = adapter.getItemCount();
        // With one item or none there is nothing to page through, so no row is drawn.
        if (itemCount <= 1) return;

        // centre the indicator row horizontally
        float totalLength = mIndicatorItemLength * itemCount;
        float paddingBetweenItems = Math.max(0, itemCount - 1) * mIndicatorItemPadding;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // Example: 3 items at density 2 give 3×32 + 2×8 = 112 px; in a 400 px wide list the row
        // starts at x = (400 − 112) / 2 = 144.
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // in the band left free under the items
        float indicatorPosY = parent.getHeight() - mIndicatorHeight / 2F;

        // Every slot is first drawn in the inactive colour; the active one is then drawn over its
        // slot.
        mPaint.setColor(colorInactive);
        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            c.drawLine(start, indicatorPosY, start + mIndicatorItemLength, indicatorPosY, mPaint);
            start += mIndicatorItemLength + mIndicatorItemPadding;
        }

        int activePosition = RecyclerView.NO_POSITION;
        // Only a LinearLayoutManager can report the visible item. Any other manager, or no visible
        // item, leaves the row without a highlight.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            activePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        }
        if (activePosition == RecyclerView.NO_POSITION) return;

        mPaint.setColor(colorActive);
        // Each slot is one line plus one gap wide, so at density 2 position 2 starts 2 × 40 = 80
        // px after the row's start.
        float highlightStart = indicatorStartX + (mIndicatorItemLength + mIndicatorItemPadding) * activePosition;
        c.drawLine(highlightStart, indicatorPosY, highlightStart + mIndicatorItemLength, indicatorPosY, mPaint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This band keeps items clear of the row, which onDrawOver draws half a band above the
        // list's bottom edge.
        outRect.bottom = mIndicatorHeight;
    }
}
