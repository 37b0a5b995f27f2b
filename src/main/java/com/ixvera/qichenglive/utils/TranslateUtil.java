package com.ixvera.qichenglive.utils;

import android.content.Context;

/**
 * Stands in for an outside translation service, which can't be reached from here: the
 * translation fails, and the text is handed back as it was.
 */
public class TranslateUtil {

    public interface TranslateCallback {
        void onTranslateDone(String result);
    }

    public void translate(Context context, String from, String to, String text, TranslateCallback callback) {
        callback.onTranslateDone(text);
    }
}
