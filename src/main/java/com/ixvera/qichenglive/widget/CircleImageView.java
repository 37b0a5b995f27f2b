package com.ixvera.qichenglive.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's round picture (shop and message avatars): the same circle cut as commoncore's.
 */
public class CircleImageView extends com.ixvera.commoncore.widget.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
