/*
 * Checks the settings screen: logging out, clearing the image cache, the version check and update
 * download, the two policy pages, and the login gate on password change. open builds the screen
 * once the test server is in place, and click taps a view, runs the main looper until idle and
 * returns the next started intent, so a test can assert the navigation in one line. The version
 * test changes the app entry in the server's store to steer the answer and puts it back in a
 * finally block.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.config.SystemDir;
import com.ixvera.qichenglive.utils.LoginCheckUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {

    private static SettingActivity open() {
        TestServer.get();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Idling the main looper runs the work the click posted, so dialogs, toasts and activity
     * starts are recorded before the intent is read; the result is null when nothing was started.
     */
    private static Intent click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void logsOutSoTheMeTabShowsNotLoggedIn() {
        // The settings screen is opened from MainActivity's own settings row, with the intent it
        // started, so logging out acts on the same session the Me tab shows.
        TestServer.logIn("13800138000", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView nickname = main.get().findViewById(R.id.tv_nickname);
        // The nickname loads from the server after login, so the test waits for it before going
        // on.
        waitFor(() -> "Lily".contentEquals(nickname.getText()));
        main.get().findViewById(R.id.ll_settting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main.get()).getNextStartedActivity();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();

        Intent login = click(activity, R.id.btn_exit);
        assertFalse(LoginCheckUtils.checkUserIsLogin(activity));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Pausing and resuming MainActivity makes it read the login state again; after logout the
        // nickname must show the not-logged-in text.
        main.pause().resume();
        assertEquals(activity.getString(R.string.text_not_login), nickname.getText().toString());
    }

    @Test
    public void clearsTheImageCacheAfterConfirming() throws Exception {
        SettingActivity activity = open();
        // A file under the cache directory's image cache folder gives the clear action something
        // to delete.
        File cached = new File(activity.getCacheDir(), "image_manager_disk_cache/picture.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        click(activity, R.id.rl_delete_cache);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Clearing needs a confirm: the dialog's message is checked before the positive button is
        // pressed.
        assertEquals(activity.getString(R.string.my_isclear), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The whole folder is removed, not just the file, and the size label drops to "0M".
        assertFalse(cached.getParentFile().exists());
        assertEquals("0M", activity.tvCacheSize.getText().toString());
        assertEquals(activity.getString(R.string.my_clearover), latestToast());
    }

    @Test
    public void downloadsOnlyANewerVersion() throws Exception {
        SettingActivity activity = open();
        // The installed version is shown as "1.0"; the server's answer is compared against it.
        assertEquals("1.0", activity.tvNowVersion.getText().toString());
        click(activity, R.id.rl_now_version);
        waitFor(() -> activity.getString(R.string.setting_truenew).equals(latestToast()));

        // The app entry in the server's store is live JSON, so a put here changes what the next
        // version request returns.
        JSONObject app = TestServer.get().store().getJSONObject("callwe").getJSONObject("app");
        // Version "1" is not newer than the installed "1.0", so the screen must again report that
        // it is up to date.
        app.put("app_version", "1");
        try {
            // The toasts are reset so the wait cannot match the identical toast left by the first
            // check.
            ShadowToast.reset();
            click(activity, R.id.rl_now_version);
            waitFor(() -> activity.getString(R.string.setting_truenew).equals(latestToast()));

            // Version "2" is newer, so the screen downloads livemall.apk into
            // SystemDir.DIR_UPDATE_APK and shows a dialog titled with the app name; the test waits
            // for both.
            app.put("app_version", "2");
            click(activity, R.id.rl_now_version);
            File apk = new File(SystemDir.DIR_UPDATE_APK, "livemall.apk");
            String title = activity.getString(R.string.app_name);
            waitFor(() -> apk.exists() && ShadowAlertDialog.getLatestAlertDialog() != null
                    && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
            // The saved file must hold exactly the bytes the server returns for that download
            // path.
            assertEquals("stand-in file /files/livemall.apk", new String(Files.readAllBytes(Paths.get(apk.getPath())), "UTF-8"));
        } finally {
            // The finally block sets the version back to "0" even when an assertion fails, so
            // later tests reading this store are not sent to the update path.
            app.put("app_version", "0");
        }
    }

    @Test
    public void opensThePrivacyPolicyAndTheUserAgreement() {
        SettingActivity activity = open();
        activity.findViewById(R.id.tv_privacy).performClick();
        // The policy text is fetched before the page opens, so the start is awaited instead of
        // read at once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertTrue(privacy.getBooleanExtra("isHtmlText", false));
        // The page gets HTML text rather than an address: isHtmlText is true and the "url" extra
        // begins with the 23-character heading.
        assertEquals("<h3>Privacy policy</h3>", privacy.getStringExtra("url").substring(0, 23));

        activity.findViewById(R.id.tv_user_privacy).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("url").startsWith("<h3>User agreement</h3>"));
    }

    @Test
    public void changingThePasswordNeedsALogin() {
        SettingActivity activity = open();
        // Without a login the same tap opens LoginActivity; after logIn it opens
        // UpdatePasswordActivity, with no restart of the screen in between.
        assertEquals(LoginActivity.class.getName(), click(activity, R.id.tv_update_pwd).getComponent().getClassName());
        TestServer.logIn("13800138000", "123456");
        assertEquals(UpdatePasswordActivity.class.getName(), click(activity, R.id.tv_update_pwd).getComponent().getClassName());
    }
}
