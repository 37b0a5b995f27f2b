/*
 * Shows a titled dialog listing the strings, and a tap on one passes its text and index to the
 * callback.
 */
package com.ixvera.qichenglive.utils;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * A titled list to pick one item from.
 */
public class ShowListUtils {

    public static void show(Context context, String title, final List<String> items, final OnSelectItem onSelectItem) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), (dialog, which) -> onSelectItem.onCallback(items.get(which), which))
                .show();
    }

    public interface OnSelectItem {
        void onCallback(String value, int postion);
    }
}
