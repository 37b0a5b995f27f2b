/*
 * Reads the theme's listDivider drawable once and uses it as a vertical strip to the right of
 * every grid cell. getItemOffsets makes the room, and onDraw paints the drawable into it.
 */
package com.ixvera.qichenglive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The theme's list divider on the right of each grid cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        // The TypedArray is recycled right after the read, because it is a pooled resource.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int width() {
        // The drawable's intrinsic height serves as the strip width, with a minimum of 1 px. A
        // divider with no intrinsic size (-1) gives 1; with no theme divider the width is 0 and no
        // room is reserved.
        return mDivider == null ? 0 : Math.max(1, mDivider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, width(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable nothing is drawn, which matches the zero offset.
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + width(), child.getBottom());
            mDivider.draw(c);
        }
    }
}
