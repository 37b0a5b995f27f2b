package com.ixvera.commoncore.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
