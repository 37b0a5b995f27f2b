/*
 * Tests MainActivity's personal-center tab, pager page 3. It checks what the tab shows for a guest
 * and then for the seeded user, and which screen each row starts. It also checks that a user-info
 * answer arriving after the fragment's view is gone ends in a log entry under the tag
 * MainPersionalCenter. The tap helper idles the looper and clears started activities before each
 * click, so the intent it returns belongs to that click alone.
 */
package com.ixvera.qichenglive.frag;

import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.Screens;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.bean.MyUserInfoBean;
import com.ixvera.qichenglive.ui.AccountInfoActivity;
import com.ixvera.qichenglive.ui.LoginActivity;
import com.ixvera.qichenglive.ui.MyOrderActivity;
import com.ixvera.qichenglive.ui.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainPersionalCenterFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps the row and answers the screen it starts; the looper is idled first, as ButterKnife drops a tap until then. */
    private Intent tap(View me, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // Without this, getNextStartedActivity could return an intent left by activity setup or an
        // earlier tap.
        shadowOf(app).clearNextStartedActivities();
        me.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsTheGuestThenTheUserAndOpensTheRows() {
        TestServer.get();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.tapTab(controller.get().findViewById(R.id.tab_main), 3);
        View me = Screens.page((ViewPager) controller.get().findViewById(R.id.vp_main), 3).getView();
        TextView nickname = me.findViewById(R.id.tv_nickname);
        ImageView avatar = me.findViewById(R.id.civ_user_photo);
        assertEquals(app.getString(R.string.text_not_login), nickname.getText().toString());
        // As a guest, the all-orders row leads to login, while settings opens without a login.
        assertEquals(LoginActivity.class.getName(), tap(me, R.id.ll_allorder).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(me, R.id.ll_settting).getComponent().getClassName());

        TestServer.logIn("13800138000", "123456");
        // A pause and resume makes the tab fetch the user saved by logIn; the wait needs both the
        // nickname and a 64-pixel-wide bitmap in the avatar.
        controller.pause().resume();
        waitFor(() -> "Lily".equals(nickname.getText().toString())
                && avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 64);
        Intent orders = tap(me, R.id.ll_successjudge);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The row passes its order-list position as the string "2", not as an int extra.
        assertEquals("2", orders.getStringExtra("position"));
        Intent account = tap(me, R.id.llyt_user);
        assertEquals(AccountInfoActivity.class.getName(), account.getComponent().getClassName());
        // The account screen receives the fetched user as a serializable extra.
        assertEquals("13800138000", ((MyUserInfoBean) account.getSerializableExtra("userinfobean")).getMobile());
    }

    @Test
    public void theUserInfoAnswerAfterTheViewIsGoneIsDropped() {
        // Logging in first makes the new fragment send a user-info request as soon as it is
        // created.
        TestServer.logIn("13800138000", "123456");
        // Clears earlier log entries so the wait below sees only entries from this test.
        ShadowLog.reset();
        // The server answers no request until the fragment's view is gone.
        synchronized (TestServer.get()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Fragment me = Screens.page((ViewPager) main.findViewById(R.id.vp_main), 3);
            main.getSupportFragmentManager().beginTransaction().detach(me).commitNowAllowingStateLoss();
        }
        // The test passes once the fragment writes a log entry under its tag.
        waitFor(() -> !ShadowLog.getLogsForTag("MainPersionalCenter").isEmpty());
    }
}
