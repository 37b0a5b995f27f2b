/*
 * Checks that the launcher intent opens MainActivity and that its pager starts on page 0 with that
 * page visible. It then checks that tapping each bottom tab, and posting a page-switch event on
 * the default EventBus, moves the pager. The test server is fetched first, so the activity's
 * requests run against seeded data. The tabs are tapped from last to first, so the loop ends on
 * page 0 and the event has to move the pager by itself.
 */
package com.ixvera.qichenglive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ixvera.qichenglive.bean.MessageEvent;
import com.ixvera.qichenglive.bean.StateMessage;
import com.ixvera.qichenglive.frag.MainHomeFragment;
import com.ixvera.qichenglive.frag.MainPersionalCenterFragment;
import com.ixvera.qichenglive.frag.MainShoppingCartFragment;
import com.ixvera.qichenglive.frag.MainShoppingMallFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startsOnHomeAndEachBottomTabOpensItsPage() {
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must name MainActivity, so the intent built below is the
        // one the system would use.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the pager and its fragments exist
        // before they are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(Screens.page(pager, 0).getUserVisibleHint());

        // The expected fragment class for each pager index; tab i must open page i.
        Class<?>[] pages = {MainHomeFragment.class, MainShoppingMallFragment.class, MainShoppingCartFragment.class, MainPersionalCenterFragment.class};
        // Going downward makes every tap change the page, including the last one back to 0.
        for (int i = pages.length - 1; i >= 0; i--) {
            Screens.tapTab(activity.findViewById(R.id.tab_main), i);
            assertEquals(i, pager.getCurrentItem());
            // page() reads the adapter's getItem, so this checks that the adapter's order matches
            // the tab order.
            assertEquals(pages[i], Screens.page(pager, i).getClass());
            assertTrue(Screens.page(pager, i).getUserVisibleHint());
        }

        MessageEvent toCart = new MessageEvent();
        toCart.setStateMessage(StateMessage.SWITCH_PAGE);
        // The object is the target page index; 2 is the cart page, which the loop left at 0.
        toCart.setObject(2);
        EventBus.getDefault().post(toCart);
        assertEquals(2, pager.getCurrentItem());
    }
}
