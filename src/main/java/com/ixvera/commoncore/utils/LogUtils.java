package com.ixvera.commoncore.utils;

import android.util.Log;

public class LogUtils {

    /** Android's Log refuses a null message; callers pass exception messages, which may be null. */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
