/*
 * Reserves mHeight pixels below each item and paints that gap in one colour. getItemOffsets makes
 * the room, and onDraw fills it under every child that is laid out.
 */
package com.ixvera.qichenglive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of one colour under each item.
 */
public class CommItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;

    private CommItemDecoration(int color, int height) {
        mPaint.setColor(color);
        mHeight = height;
    }

    /**
     * Builds the decoration from a colour int and a height in pixels.
     */
    public static CommItemDecoration createHorizontal(Context context, int color, int height) {
        return new CommItemDecoration(color, height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so items are pushed apart by mHeight, and the last item
        // gets the gap too.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Paints into the room made by getItemOffsets, spanning from the child's left edge to
            // its right edge.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
        }
    }
}
