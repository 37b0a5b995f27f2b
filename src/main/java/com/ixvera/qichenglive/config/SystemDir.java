package com.ixvera.qichenglive.config;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * The app's own folders on the device: downloaded update packages and gift animations.
 */
public class SystemDir {

    private static final String ROOT = root(Utils.getApp());

    public static String DIR_UPDATE_APK = ROOT + "/update";

    public static String DIR_GIFT_FILE = ROOT + "/gift";

    private static String root(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }
}
