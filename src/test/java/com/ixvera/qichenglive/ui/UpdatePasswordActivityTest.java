/*
 * Checks the change-password screen: submit fills the old, new and repeated passwords, taps the
 * button, runs the main looper and returns the newest toast. One test logs in, is refused with a
 * wrong old password, then changes the password and logs in with the new one; the other covers the
 * checks that reject input before any request.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdatePasswordActivityTest {

    private static String submit(UpdatePasswordActivity activity, String old, String password, String again) {
        activity.edtOldPwd.setText(old);
        activity.edtNewPwd.setText(password);
        activity.edtConfirmPwd.setText(again);
        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return latestToast();
    }

    @Test
    public void changesThePasswordSoTheNewOneLogsIn() {
        TestServer.register("13700000801", "123456");
        TestServer.logIn("13700000801", "123456");
        UpdatePasswordActivity activity = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();

        // The wrong old password is rejected by the server, so the toast is awaited rather than
        // read at once.
        submit(activity, "111111", "654321", "654321");
        waitFor(() -> "The old password is wrong".equals(latestToast()));
        submit(activity, "123456", "654321", "654321");
        // Success finishes the screen and shows the changed toast.
        waitFor(activity::isFinishing);
        assertEquals("The password has been changed", latestToast());
        // Logging in with the new password confirms the server stored the change.
        TestServer.logIn("13700000801", "654321");
    }

    @Test
    public void checksTheFieldsBeforeSending() {
        // No login is set up here: each case below fails a check on the device, before anything is
        // sent.
        UpdatePasswordActivity activity = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        assertEquals("请输入原密码", submit(activity, "", "654321", "654321"));
        assertEquals(activity.getString(R.string.my_password_nonull), submit(activity, "123456", "", ""));
        // Five digits fail the password length check, shown by the same string resource the
        // registration screen uses.
        assertEquals(activity.getString(R.string.my_password_num), submit(activity, "123456", "12345", "12345"));
        assertEquals("两次输入的密码不一致", submit(activity, "123456", "654321", "654322"));
    }
}
