/*
 * One Robolectric test that walks the login state from logged out, to logged in, and back to
 * logged out, against TestServer. myInfo() posts the user-info request through the app's own HTTP
 * builder, so the server sees whatever token the app holds. A 401 answer marks the request as
 * unauthorised.
 */
package com.ixvera.qichenglive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.utils.LoginCheckUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The login is kept, its token goes with every request, and logging out clears both. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginStateTest {

    private TestServer.Answer myInfo() {
        return TestServer.call(BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_USER_INFO).json().post());
    }

    @Test
    public void theTokenIsSentWhileLoggedInAndTheLoginIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from a fresh application, so no login is stored yet.
        assertFalse(LoginCheckUtils.checkUserIsLogin(app));
        assertEquals(401, myInfo().code);

        TestServer.logIn("13800138000", "123456");
        assertTrue(LoginCheckUtils.checkUserIsLogin(app));
        assertEquals("Lily", JSONUtils.getNoteJson(myInfo().data, "nickname"));
        // A new PreferenceProvider reads the saved values again, as the app would after a restart.
        KaWaZhiBoApplication.PreferenceProvider restarted = new KaWaZhiBoApplication.PreferenceProvider(app);
        assertEquals("1", restarted.getUId());
        assertEquals("Lily", restarted.getUserName());
        assertTrue(restarted.getPhoto().endsWith("img/user1.png"));

        // Clearing must empty the stored token as well. The next two assertions check this: the
        // token reads as an empty string, and the server answers 401 again.
        LoginCheckUtils.clearUserInfo();
        assertFalse(LoginCheckUtils.checkUserIsLogin(app));
        assertEquals("", KaWaZhiBoApplication.mPreferenceProvider.getToken());
        assertEquals(401, myInfo().code);
    }
}
