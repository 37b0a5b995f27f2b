/*
 * Stand-in for hss01248's StyledDialog, a dialog library: loading, alert and bottom-item dialogs
 * over Android's own dialogs, shown on the activity given to init, else on the top activity.
 */
package com.hss01248.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;

import com.blankj.utilcode.util.ActivityUtils;
import com.hss01248.dialog.config.ConfigBean;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class StyledDialog {

    private static WeakReference<Context> sContext = new WeakReference<>(null);
    /** The loading dialog shown on each activity. */
    private static final Map<Activity, Dialog> LOADINGS = new WeakHashMap<>();

    public static void init(Context context) {
        sContext = new WeakReference<>(context);
    }

    private static Activity host() {
        Context context = sContext.get();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            return (Activity) context;
        }
        return ActivityUtils.getTopActivity();
    }

    /** A loading dialog; one at a time on an activity, until dismissLoading. */
    public static ConfigBean buildLoading() {
        return new ConfigBean() {
            @Override
            public Dialog show() {
                Activity activity = host();
                dismissLoading(activity);
                ProgressDialog dialog = new ProgressDialog(activity);
                dialog.setMessage("加载中...");
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                LOADINGS.put(activity, dialog);
                return dialog;
            }
        };
    }

    public static void dismissLoading(Activity activity) {
        Dialog dialog = LOADINGS.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** An alert whose first button calls onFirst and second calls onSecond. */
    public static ConfigBean buildMdAlert(final CharSequence title, final CharSequence msg, final MyDialogListener listener) {
        return new ConfigBean() {
            @Override
            public Dialog show() {
                AlertDialog dialog = new AlertDialog.Builder(host()).setTitle(title).setMessage(msg)
                        .setPositiveButton(mFirstText, (d, which) -> listener.onFirst())
                        .setNegativeButton(mSecondText, (d, which) -> listener.onSecond())
                        .show();
                if (mBtnSize > 0) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(mBtnSize);
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(mBtnSize);
                }
                return dialog;
            }
        };
    }

    /** A list at the bottom of the screen, with bottomTxt on the button that closes it. */
    public static ConfigBean buildBottomItemDialog(final List<? extends CharSequence> items, final CharSequence bottomTxt,
                                                   final MyItemDialogListener listener) {
        return new ConfigBean() {
            @Override
            public Dialog show() {
                final CharSequence[] texts = items.toArray(new CharSequence[0]);
                AlertDialog dialog = new AlertDialog.Builder(host())
                        .setItems(texts, (d, which) -> listener.onItemClick(texts[which], which))
                        .setNegativeButton(bottomTxt, null)
                        .create();
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.show();
                return dialog;
            }
        };
    }
}
