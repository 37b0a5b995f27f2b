package com.ixvera.qichenglive.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The shop page's layout manager, for its list and the goods list nested in its first row.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
