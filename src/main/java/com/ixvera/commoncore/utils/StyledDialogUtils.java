/*
 * One shared instance shows and hides StyledDialog's loading dialog; loading initialises
 * StyledDialog with the given context before it builds the dialog.
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;
import android.content.Context;

import com.hss01248.dialog.StyledDialog;

/**
 * The loading dialog shown while a request runs: one per screen, over StyledDialog.
 */
public class StyledDialogUtils {

    private static final StyledDialogUtils INSTANCE = new StyledDialogUtils();

    public static StyledDialogUtils getInstance() {
        return INSTANCE;
    }

    public void loading(Context context) {
        StyledDialog.init(context);
        StyledDialog.buildLoading().show();
    }

    public void dismissLoading(Context context) {
        // Dismissing needs an Activity, so any other context leaves the dialog open.
        if (context instanceof Activity) {
            StyledDialog.dismissLoading((Activity) context);
        }
    }
}
