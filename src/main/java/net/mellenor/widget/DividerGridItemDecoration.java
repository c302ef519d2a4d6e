/*
 * Works out for each cell whether it is in the last column or last row, from its adapter position
 * and the span count. getItemOffsets uses that to reserve space, and onDraw paints the divider
 * into that space. The constructor reads the divider from the theme once; without one, both
 * methods do nothing. Layouts other than GridLayoutManager are treated as a single column.
 */
package net.mellenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider between the cells of a GridLayoutManager grid: a line right of
 * every cell but the last column and under every cell but the last row.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * Line width in px, for both directions: the divider's height (a list divider is a
     * horizontal line and may have no intrinsic width), at least 1.
     */
    private int size;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        // A drawable with no intrinsic height reports -1, and a height of 0 or -1 becomes 1 px, so
        // the line still shows.
        size = divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // Positions count from 0: with 3 spans, positions 2, 5 and 8 end a row.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int childCount) {
        // Rows are rounded up: 7 items in 3 spans give (7 + 2) / 3 = 3 rows, so position 6 is in
        // the last row.
        int rows = (childCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has no adapter position, so it gets no
        // offsets.
        if (divider == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        // The adapter's count is used, not the child count, because only visible cells are
        // attached as children.
        int itemCount = parent.getAdapter().getItemCount();
        outRect.set(0, 0,
                isLastColumn(position, spanCount) ? 0 : size,
                isLastRow(position, spanCount, itemCount) ? 0 : size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        // Each attached child draws only the lines below it and to its right, so no line is drawn
        // twice.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastRow(position, spanCount, itemCount)) {
                // Under the cell, also covering the gap right of it.
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin + size;
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(left, top, right, top + size);
                divider.draw(c);
            }
            if (!isLastColumn(position, spanCount)) {
                int top = child.getTop() - params.topMargin;
                // The vertical line spans only the cell's height; the corner below it is filled by
                // the horizontal line drawn for this cell.
                int bottom = child.getBottom() + params.bottomMargin;
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, top, left + size, bottom);
                divider.draw(c);
            }
        }
    }
}
