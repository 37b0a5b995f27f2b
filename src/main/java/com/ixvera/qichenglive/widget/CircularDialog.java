package com.ixvera.qichenglive.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog that shows the given view in the given theme; the caller swaps the content later.
 */
public class CircularDialog extends Dialog {

    public CircularDialog(Context context, View content, int themeResId) {
        super(context, themeResId);
        setContentView(content);
    }
}
