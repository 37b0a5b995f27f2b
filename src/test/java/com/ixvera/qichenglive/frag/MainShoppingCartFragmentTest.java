package com.ixvera.qichenglive.frag;

import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.Screens;
import com.ixvera.qichenglive.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainShoppingCartFragmentTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUsersCartGroupedByShop() {
        TestServer.get();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.tapTab(controller.get().findViewById(R.id.tab_main), 2);
        View cart = Screens.page((ViewPager) controller.get().findViewById(R.id.vp_main), 2).getView();
        RecyclerView shops = cart.findViewById(R.id.rylv_cart);
        View noData = cart.findViewById(R.id.ly_view_no_data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> noData.getVisibility() == View.VISIBLE);

        TestServer.logIn("13800138000", "123456");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> shops.getChildCount() == 2);
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals("Bob's Tea House", text(shops.getChildAt(0), R.id.tv_shop_name));
        ViewGroup teaLines = shops.getChildAt(0).findViewById(R.id.llyt_commodity);
        assertEquals(1, teaLines.getChildCount());
        assertEquals("Green tea 250g", text(teaLines.getChildAt(0), R.id.tv_commodity_name));
        assertEquals("2", text(teaLines.getChildAt(0), R.id.tv_num_edit));
        assertEquals("Anna's Closet", text(shops.getChildAt(1), R.id.tv_shop_name));
        ViewGroup dressLines = shops.getChildAt(1).findViewById(R.id.llyt_commodity);
        assertEquals("Floral summer dress", text(dressLines.getChildAt(0), R.id.tv_commodity_name));
    }
}
