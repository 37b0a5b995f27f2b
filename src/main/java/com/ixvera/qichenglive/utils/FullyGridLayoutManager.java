package com.ixvera.qichenglive.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that measures to the full height of its rows, so a photo grid inside a ScrollView shows
 * every row instead of scrolling on its own.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
