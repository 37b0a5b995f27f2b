/*
 * Reports whether WeChat is installed by asking the package manager for its package info; a
 * NameNotFoundException means it is not installed.
 */
package com.ixvera.qichenglive.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PlatformUtils {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /** Whether WeChat is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
