package com.ixvera.qichenglive.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixvera.qichenglive.KaWaZhiBoApplication;
import com.ixvera.qichenglive.bean.UserLoginSucBean;

/**
 * The login state, kept by KaWaZhiBoApplication.mPreferenceProvider: logged in while a uid is
 * stored.
 */
public class LoginCheckUtils {

    public static boolean checkUserIsLogin(Context context) {
        return !TextUtils.isEmpty(KaWaZhiBoApplication.mPreferenceProvider.getUId());
    }

    public static void saveLoginInfo(UserLoginSucBean bean) {
        saveLoginInfo(bean, bean.getMobile());
    }

    /** Keeps the user and its access_token, which every request then sends; account is the phone logged in with. */
    public static void saveLoginInfo(UserLoginSucBean bean, String loginAccount) {
        KaWaZhiBoApplication.mPreferenceProvider.saveUser(String.valueOf(bean.getId()), bean.getAccess_token(),
                bean.getNickname(), bean.getAvatar(), loginAccount);
    }

    public static void clearUserInfo() {
        KaWaZhiBoApplication.mPreferenceProvider.clearUser();
    }
}
