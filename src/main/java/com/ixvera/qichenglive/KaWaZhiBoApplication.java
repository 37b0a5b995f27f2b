/*
 * Sets up the process on start by initialising the utilcode library and creating the static
 * PreferenceProvider that holds the stored user. openActivity starts a screen with optional extras
 * from any context. mPreferenceProvider stays null until onCreate has run.
 */
package com.ixvera.qichenglive;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

public class KaWaZhiBoApplication extends Application {

    public static PreferenceProvider mPreferenceProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // utilcode helpers such as the device id lookup in DeviceUtils need this init before they
        // are called.
        Utils.init(this);
        mPreferenceProvider = new PreferenceProvider(this);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The logged-in user's details, kept in SharedPreferences; an empty uid means logged out.
     */
    public static class PreferenceProvider {

        private final SharedPreferences mPreferences;

        PreferenceProvider(Context context) {
            mPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        }

        public String getUId() {
            return mPreferences.getString("uid", "");
        }

        public String getPhoto() {
            return mPreferences.getString("photo", "");
        }

        public String getUserName() {
            return mPreferences.getString("user_name", "");
        }

        /** The access_token of the logged-in user, sent with every request. */
        public String getToken() {
            return mPreferences.getString("token", "");
        }

        public void saveUser(String uid, String token, String userName, String photo, String account) {
            // apply updates the values in memory at once and writes to disk in the background, so
            // a read right after this already sees the new user.
            mPreferences.edit().putString("uid", uid).putString("token", token).putString("user_name", userName)
                    .putString("photo", photo).putString("account", account).apply();
        }

        public void clearUser() {
            // Clears the whole file, including account, so getUId returns "" afterwards.
            mPreferences.edit().clear().apply();
        }
    }
}
