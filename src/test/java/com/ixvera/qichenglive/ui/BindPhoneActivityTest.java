/*
 * Exercises the phone-binding screen. It opens with the current phone as an extra, requests a
 * verification code for a new number, and submits the code the server issued, which lastCode reads
 * back. requestCode returns once the code button turns disabled. submit idles the looper and
 * returns the latest toast. The bound number is then checked by calling the user-info endpoint
 * directly with the same client the app uses.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixvera.commoncore.utils.JSONUtils;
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
public class BindPhoneActivityTest {

    private static BindPhoneActivity open(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("phone", phone);
        return Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
    }

    private static void requestCode(BindPhoneActivity activity, String phone) {
        activity.edtPhone.setText(phone);
        activity.tvCode.performClick();
        // The code button disables once the request is under way, so after this wait a code exists
        // for lastCode to read.
        waitFor(() -> !activity.tvCode.isEnabled());
    }

    private static String submit(BindPhoneActivity activity, String code) {
        activity.edtCode.setText(code);
        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return latestToast();
    }

    @Test
    public void bindsANewPhoneWithACode() {
        // A freshly registered account keeps the binding from touching other tests' records.
        TestServer.register("13700000802", "123456");
        TestServer.logIn("13700000802", "123456");
        BindPhoneActivity activity = open("13700000802");
        assertEquals("当前手机号：13700000802", activity.tvCurrentPhone.getText().toString());

        requestCode(activity, "13700000803");
        submit(activity, TestServer.get().lastCode("13700000803"));
        waitFor(activity::isFinishing);
        assertEquals("The phone number has been bound", latestToast());
        String info = TestServer.call(BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_USER_INFO).json().post()).data;
        assertEquals("13700000803", JSONUtils.getNoteJson(info, "mobile"));
    }

    @Test
    public void needsARequestedCodeAndAFreePhone() {
        TestServer.logIn("13800138005", "123456");
        BindPhoneActivity activity = open("");
        assertEquals("当前未绑定手机号", activity.tvCurrentPhone.getText().toString());
        activity.edtPhone.setText("13800138000");
        assertEquals(activity.getString(R.string.my_pleasegetverifycode), submit(activity, "123456"));

        requestCode(activity, "13800138000");
        submit(activity, TestServer.get().lastCode("13800138000"));
        waitFor(() -> "This phone number is already bound to another account".equals(latestToast()));
    }
}
