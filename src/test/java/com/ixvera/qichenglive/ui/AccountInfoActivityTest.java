/*
 * Tests the account info screen, which gets the profile bean through its intent and saves edits
 * back to the server. The open helper first fetches the current profile from the server and passes
 * it as the userinfobean extra, so each test logs in before calling it. The tests cover saving,
 * the one-time nickname rule, the phone row opening the binding screen, and blank fields when the
 * server leaves them out.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.qichenglive.Pictures;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.MyUserInfoBean;
import com.ixvera.qichenglive.http.BaseOkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.Answers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountInfoActivityTest {

    private static MyUserInfoBean userInfo() {
        // Calls the user info endpoint through the app's own HTTP client, so the bean reflects
        // what the server currently stores.
        String data = TestServer.call(BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_USER_INFO).json().post()).data;
        return JSONUtils.jsonString2Bean(data, MyUserInfoBean.class);
    }

    private static AccountInfoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class)
                .putExtra("userinfobean", userInfo());
        return Robolectric.buildActivity(AccountInfoActivity.class, intent).setup().get();
    }

    /**
     * Clicks, then idles the main looper so that queued UI work runs before the asserts.
     */
    private static void click(AccountInfoActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesNicknameEmailRegionAndAvatarOnce() throws Exception {
        TestServer.register("13700000804", "123456");
        TestServer.logIn("13700000804", "123456");
        AccountInfoActivity activity = open();
        // A new account's nickname starts as its phone number with digits four to seven masked.
        assertEquals("137****0804", activity.tvNick.getText().toString());
        assertEquals("13700000804", activity.tvPhone.getText().toString());
        // A nickname of only a space is refused with a toast, so blanks count as empty.
        activity.tvNick.setText(" ");
        click(activity, R.id.right_title);
        assertEquals(activity.getString(R.string.my_pleasenickname), latestToast());

        // Picks an avatar through the icon row; saving must then upload it, which shows as an
        // upload path on the stored avatar.
        Pictures.pick(activity, activity.llIcon);
        activity.tvNick.setText("小橙");
        activity.tvEmall.setText("cheng@example.com");
        activity.tvArea.setText("上海");
        click(activity, R.id.right_title);
        // Saving finishes the screen, and a fresh profile fetch confirms that every field reached
        // the server.
        waitFor(activity::isFinishing);
        assertEquals("Saved", latestToast());
        MyUserInfoBean saved = userInfo();
        assertEquals("小橙", saved.getNickname());
        assertEquals("cheng@example.com", saved.getEmail());
        assertEquals("上海", saved.getRegion());
        assertTrue(saved.getAvatar().contains("upload/user_avatar/"));

        // After one save the nickname field opens disabled, and tapping its row only shows a
        // toast.
        AccountInfoActivity again = open();
        assertFalse(again.tvNick.isEnabled());
        click(again, R.id.llyt_nickname);
        assertEquals("用户昵称只能修改一次", latestToast());
    }

    @Test
    public void thePhoneRowOpensBindingWithTheCurrentPhone() {
        TestServer.logIn("13800138000", "123456");
        AccountInfoActivity activity = open();
        assertTrue(activity.tvNick.isEnabled());
        click(activity, R.id.ll_phone);
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("13800138000", bind.getStringExtra("phone"));
    }

    @Test
    public void unsetFieldsShowEmptyAndWithoutAProfileTheNicknameRowDoesNothing() throws Exception {
        TestServer.logIn("13800138000", "123456");
        JSONObject noEmailOrRegion = new JSONObject();
        noEmailOrRegion.put("nickname", "Lily");
        noEmailOrRegion.put("mobile", "13800138000");
        noEmailOrRegion.put("is_change", 1);
        // Answers.answer makes the user info call return this object until the try block closes
        // it, so only the open inside the block sees the stripped profile.
        try (AutoCloseable ignored = Answers.answer(NetUrlUtils.GET_USER_INFO, noEmailOrRegion)) {
            AccountInfoActivity activity = open();
            assertEquals("", activity.tvEmall.getText().toString());
            assertEquals("", activity.tvArea.getText().toString());
        }

        // Opened without the userinfobean extra, the screen has no profile, and tapping the
        // nickname row leaves the field enabled.
        AccountInfoActivity withoutProfile = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        click(withoutProfile, R.id.llyt_nickname);
        assertTrue(withoutProfile.tvNick.isEnabled());
    }
}
