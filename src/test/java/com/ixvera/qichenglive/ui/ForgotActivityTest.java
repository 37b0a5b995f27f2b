/*
 * Checks the forgot-password form one field at a time. It then resets a password with a code
 * issued by the TestServer and proves the reset in two ways: the new password logs in, and a raw
 * login call with the old one is refused. The activity is a field built once per test instance, so
 * each submit call refills the same form.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.click;
import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.http.BaseOkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForgotActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ForgotActivity activity = Robolectric.buildActivity(ForgotActivity.class).setup().get();

    /**
     * Fills all three fields, clicks confirm through TestServer.click and returns the newest
     * toast. That toast is only the click's own message when the click raises one.
     */
    private String submit(String phone, String code, String password) {
        activity.edtRegisterMobile.setText(phone);
        activity.edtRegisterVCode.setText(code);
        activity.edtRegisterPwd.setText(password);
        click(activity.findViewById(R.id.btn_confirm));
        return latestToast();
    }

    @Test
    public void resetsAForgottenPasswordWithACode() {
        String phone = "13700000007";
        TestServer.register(phone, "111111");
        assertEquals(app.getString(R.string.text_forget_pwd), activity.centerTitle.getText().toString());
        // The cases run in field order, each with exactly one thing wrong: empty phone, empty
        // code, empty password, a five-character password, and finally a well-formed form sent
        // before any code was requested.
        assertEquals(app.getString(R.string.text_email_not_empty), submit("", "1", "222222"));
        assertEquals(app.getString(R.string.my_verifycode_nonull), submit(phone, "", "222222"));
        assertEquals(app.getString(R.string.my_password_nonull), submit(phone, "1", ""));
        assertEquals(app.getString(R.string.my_password_num), submit(phone, "1", "22222"));
        assertEquals(app.getString(R.string.my_pleasegetverifycode), submit(phone, "1", "222222"));

        // Waiting for the code button to turn disabled shows the code request was handled, so
        // lastCode has a value for this phone when it is read.
        click(activity.btnRegisterGetVerifyCode);
        waitFor(() -> !activity.btnRegisterGetVerifyCode.isEnabled());
        submit(phone, TestServer.get().lastCode(phone), "222222");
        waitFor(activity::isFinishing);
        assertEquals("The password has been reset", latestToast());

        TestServer.logIn(phone, "222222");
        // Sends the old password straight to the login endpoint rather than through the screen, so
        // the check depends only on the server's answer.
        TestServer.Answer old = TestServer.call(BaseOkHttpClient.newBuilder().addParam("username", phone)
                .addParam("password", "111111").url(NetUrlUtils.USER_NAME_LOGIN).json().post());
        assertEquals("Wrong password", old.msg);
    }
}
