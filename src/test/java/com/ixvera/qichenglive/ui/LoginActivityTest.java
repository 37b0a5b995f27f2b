/*
 * Exercises the login screen against the TestServer in three tests. The first covers local input
 * checks and then a refused and an accepted phone login. The second covers the phone-state
 * permission request when only that permission is missing. The third covers third-party login,
 * which goes through the bind-phone screen the first time and logs in directly afterwards. setUp
 * grants three permissions before each test, so a test that needs one missing must deny it itself.
 * Login state is read back through LoginCheckUtils and the application's preference provider.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.click;
import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixvera.qichenglive.KaWaZhiBoApplication;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.utils.LoginCheckUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Obtains the shared TestServer before any screen is built.
        TestServer.get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Fills phone and password, clicks confirm and returns the newest toast. That toast only
     * reflects a check made synchronously on the click.
     */
    private String submit(LoginActivity activity, String phone, String password) {
        activity.edtLoginAccount.setText(phone);
        activity.edtLoginPwd.setText(password);
        click(activity.btnLoginConfirm);
        return latestToast();
    }

    @Test
    public void logsInWithPhoneAndPasswordAfterEachCheck() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(app.getString(R.string.text_email_not_empty), submit(activity, "", "123456"));
        assertEquals("请输入正确的手机号", submit(activity, "12345", "123456"));
        assertEquals(app.getString(R.string.my_password_nonull), submit(activity, "13800138000", ""));
        assertEquals(app.getString(R.string.my_password_num), submit(activity, "13800138000", "12345"));

        // A wrong password is judged by the server, so its toast has to be waited for, and the
        // user must still be logged out afterwards.
        submit(activity, "13800138000", "654321");
        waitFor(() -> "Wrong password".equals(latestToast()));
        assertFalse(LoginCheckUtils.checkUserIsLogin(app));

        submit(activity, "13800138000", "123456");
        // On success the activity finishes, and the uid and user name stored locally come from the
        // server's record for this phone.
        waitFor(activity::isFinishing);
        assertEquals(app.getString(R.string.text_login_success), latestToast());
        assertTrue(LoginCheckUtils.checkUserIsLogin(app));
        assertEquals("1", KaWaZhiBoApplication.mPreferenceProvider.getUId());
        assertEquals("Lily", KaWaZhiBoApplication.mPreferenceProvider.getUserName());
    }

    @Test
    public void asksForThePhonePermissionWhenOnlyItIsMissingAndLogsInOnceGranted() {
        // Only READ_PHONE_STATE is denied, so the recorded request lists it first and no login
        // happens yet.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(activity, "13800138000", "123456");
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        assertFalse(LoginCheckUtils.checkUserIsLogin(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        int granted = PackageManager.PERMISSION_GRANTED;
        // Calls the result callback directly with the permissions that were asked and every result
        // granted, which is what lets the login go ahead.
        activity.onRequestPermissionsResult(111, asked, new int[]{granted, granted, granted});
        waitFor(activity::isFinishing);
        assertTrue(LoginCheckUtils.checkUserIsLogin(app));
    }

    @Test
    public void weChatLoginBindsAPhoneOnceThenLogsInAtOnce() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no matching package installed, the click only shows a toast.
        click(activity.findViewById(R.id.iv_wechat_login));
        assertEquals("您的手机上没有安装微信!", latestToast());

        // Installing a package with this name through the shadow package manager is what makes the
        // install check pass on the next click.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        click(activity.findViewById(R.id.iv_wechat_login));
        waitFor(activity::isFinishing);
        // The first third-party login for this account finishes the login screen and starts the
        // bind screen with a non-empty unionId, rather than logging in.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeiXinLoginBindPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getStringExtra("unionId").isEmpty());

        // The bind screen is built from that same intent so it receives the unionId. The code sent
        // to the new phone is read back from the server.
        WeiXinLoginBindPhoneActivity bind = Robolectric.buildActivity(WeiXinLoginBindPhoneActivity.class, intent).setup().get();
        bind.edtPhone.setText("13700000003");
        click(bind.tvCode);
        waitFor(() -> "The verify code has been sent".equals(latestToast()));
        bind.edtCode.setText(TestServer.get().lastCode("13700000003"));
        click(bind.btnLoginConfirm);
        waitFor(bind::isFinishing);
        assertTrue(LoginCheckUtils.checkUserIsLogin(app));

        // Clearing local user info and logging in the same way again must log in at once, with no
        // bind screen in between.
        LoginCheckUtils.clearUserInfo();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again.findViewById(R.id.iv_wechat_login));
        waitFor(again::isFinishing);
        assertEquals("登陆成功", latestToast());
        assertTrue(LoginCheckUtils.checkUserIsLogin(app));
    }
}
