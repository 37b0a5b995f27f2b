package com.ixvera.commoncore.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {

    /** Loads the picture at url into view, showing placeholderResId while it loads and when it fails. */
    public static void getPic(String url, ImageView view, Context context, int placeholderResId) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderResId).error(placeholderResId))
                .into(view);
    }

    public static void getPic(String url, ImageView view, Context context) {
        getPic(url, view, context, 0);
    }
}
