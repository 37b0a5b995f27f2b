/*
 * Stand-in for UMeng's social SDK, a sign-in service: no WeChat or QQ can be had here, so an
 * authorisation completes at once, on the main thread, with this install's identity on the
 * platform, made the first time and kept.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    /** The action of getPlatformInfo: the user's profile. */
    private static final int ACTION_GET_PROFILE = 2;

    private final Context mContext;

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** Answers the keys openid, uid (the union id), name, iconurl and gender. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> data = new HashMap<>();
        String uid = identity(platform);
        data.put("uid", uid);
        data.put("openid", "o" + uid.substring(0, 24));
        data.put("name", "微信用户" + uid.substring(0, 4));
        data.put("iconurl", "");
        data.put("gender", "男");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, data));
    }

    private synchronized String identity(SHARE_MEDIA platform) {
        SharedPreferences preferences = mContext.getSharedPreferences("umeng_" + platform, Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", "");
        if (uid.isEmpty()) {
            uid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
