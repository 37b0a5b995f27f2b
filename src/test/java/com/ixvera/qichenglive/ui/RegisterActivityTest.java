/*
 * Drives the registration screen through its fields and buttons. askCode and submit fill the
 * EditTexts, tap a button and return the newest toast, so the checks done on the device can be
 * asserted at once, while answers from the server are awaited with waitFor. The first test covers
 * the verify-code button: an empty phone, a malformed phone, an already registered phone that
 * leaves the button usable, and a new phone that starts the countdown. The second test walks every
 * submit check in order, sends a wrong code and then the code the server recorded, and shows that
 * the new account still has to log in.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.click;
import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.utils.LoginCheckUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test method, so each test gets a freshly set-up
     * RegisterActivity.
     */
    private final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

    private String askCode(String phone) {
        activity.edtRegisterMobile.setText(phone);
        click(activity.btnRegisterGetVerifyCode);
        return latestToast();
    }

    private String submit(String phone, String code, String password) {
        activity.edtRegisterMobile.setText(phone);
        activity.edtRegisterVCode.setText(code);
        activity.edtRegisterPwd.setText(password);
        click(activity.btnRegisterConfirm);
        return latestToast();
    }

    @Test
    public void sendsAVerifyCodeAndCountsDown() {
        TestServer.get();
        assertEquals(app.getString(R.string.my_phone_nonull), askCode(""));
        // Ten digits fail the phone format check, so the toast comes from the screen itself and no
        // request is sent.
        assertEquals("请输入正确的手机号", askCode("1380013800"));
        askCode("13800138000");
        // The registered-number refusal comes from the server and arrives later, hence the wait;
        // no countdown starts, so the button must still be enabled.
        waitFor(() -> "This phone number is already registered".equals(latestToast()));
        assertTrue(activity.btnRegisterGetVerifyCode.isEnabled());

        askCode("13700000004");
        // The countdown disables the button and rewrites its text, which ends with the
        // seconds-left suffix.
        waitFor(() -> !activity.btnRegisterGetVerifyCode.isEnabled());
        assertTrue(activity.btnRegisterGetVerifyCode.getText().toString().endsWith("秒后重新获取"));
    }

    @Test
    public void registersWithTheCodeAndTheNewUserLogsIn() {
        String phone = "13700000005";
        // Each call fixes one more field, so the toasts show the order of the checks: empty phone,
        // phone format, empty code, empty password, password length (13 characters are refused),
        // and finally whether a code was asked for at all.
        assertEquals(app.getString(R.string.text_email_not_empty), submit("", "1", "123456"));
        assertEquals("请输入正确的手机号", submit("123", "1", "123456"));
        assertEquals(app.getString(R.string.my_verifycode_nonull), submit(phone, "", "123456"));
        assertEquals(app.getString(R.string.my_password_nonull), submit(phone, "1", ""));
        assertEquals(app.getString(R.string.my_password_num), submit(phone, "1", "1234567890123"));
        assertEquals(app.getString(R.string.my_pleasegetverifycode), submit(phone, "1", "123456"));

        askCode(phone);
        waitFor(() -> !activity.btnRegisterGetVerifyCode.isEnabled());
        // The wrong code is chosen so it can never match the one the server recorded: if that code
        // is "000000" the test sends "111111", otherwise "000000".
        submit(phone, "000000".equals(TestServer.get().lastCode(phone)) ? "111111" : "000000", "abc123");
        waitFor(() -> "Wrong verify code".equals(latestToast()));
        assertFalse(activity.isFinishing());
        submit(phone, TestServer.get().lastCode(phone), "abc123");
        // A correct code makes the screen finish, which is the only success signal awaited here.
        waitFor(activity::isFinishing);

        // Registering alone leaves no logged-in user; only the explicit logIn with the new
        // password makes checkUserIsLogin true.
        assertFalse(LoginCheckUtils.checkUserIsLogin(app));
        TestServer.logIn(phone, "abc123");
        assertTrue(LoginCheckUtils.checkUserIsLogin(app));
    }
}
