/*
 * Tests MainActivity's cart tab, pager page 2. It covers listing a cart grouped by shop, the
 * running total as goods and shops are checked, quantity changes and their delayed save, and
 * deleting or checking out only the checked goods. It also covers dropping a carts answer that
 * arrives after the screen is closed. Most tests create their own Shopper through openCart with an
 * unused phone, so each starts from the same three cart lines and changes only its own server
 * rows. Results are read both from the views and from that shopper's rows in the server store.
 * settle() moves the main looper's clock past the cart's delayed reload and quantity send.
 */
package com.ixvera.qichenglive.frag;

import static com.ixvera.qichenglive.TestServer.click;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.Screens;
import com.ixvera.qichenglive.Shopper;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.bean.ShopCartBean;
import com.ixvera.qichenglive.ui.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * J49 on the cart tab with Lily's seeded cart; J50–J53 with a new shopper's: goods 3 ×2 (58.00)
 * and 8 ×1 (45.00) of shop 3 and goods 7 ×1 (39.00) of shop 4.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainShoppingCartFragmentTest {

    private MainActivity activity;
    private RecyclerView cart;

    private Shopper openCart(String phone) {
        // Each test passes a different phone; the id/quantity pairs give shop 3 two lines and shop
        // 4 one, which is the layout awaited below.
        Shopper shopper = new Shopper(phone, 3, 2, 8, 1, 7, 1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tapTab(activity.findViewById(R.id.tab_main), 2);
        cart = activity.findViewById(R.id.rylv_cart);
        // The reload is posted with a delay, so the clock is advanced before waiting for rows.
        settle();
        waitFor(() -> cart.getChildCount() == 2 && lines(0).getChildCount() == 2);
        // Drains started activities so the checkout tests see only the intents their own clicks
        // start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the home tab's permission request
        }
        return shopper;
    }

    /** Runs what is due within the next 600 ms: the cart's 200 ms reload and 500 ms quantity send, and layouts. */
    private static void settle() {
        // idleFor advances the looper's clock, so delayed posts run, which a plain idle would
        // leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private ViewGroup lines(int shop) {
        return cart.getChildAt(shop).findViewById(R.id.llyt_commodity);
    }

    private void tap(int shop, int line, int id) {
        // click() turns ButterKnife's debounce back on first, so taps that follow quickly are not
        // dropped.
        click(lines(shop).getChildAt(line).findViewById(id));
        settle();
    }

    /**
     * The total shows ¥ and one decimal, and is empty when nothing is checked.
     */
    private String total() {
        return ((TextView) activity.findViewById(R.id.tv_money)).getText().toString();
    }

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

    @Test
    public void changingAQuantityMovesTheTotalAtOnceAndTheServerKeepsTheLastValue() {
        Shopper shopper = openCart("13700006001");
        tap(0, 0, R.id.check_goods);
        // Checking goods 3 gives 2 × 58.00 = ¥116.0.
        assertEquals("¥116.0", total());

        // The add is asserted before any settle, so the quantity 3 and the ¥174.0 total must
        // update without waiting for the server.
        click(lines(0).getChildAt(0).findViewById(R.id.tv_add));
        assertEquals("3", ((TextView) lines(0).getChildAt(0).findViewById(R.id.tv_num_edit)).getText().toString());
        assertEquals("¥174.0", total());
        // From 3 the reductions go to 2, then 1, and the third leaves it at 1, so the total is 1 ×
        // 58.00 = ¥58.0.
        for (int i = 0; i < 3; i++) {
            click(lines(0).getChildAt(0).findViewById(R.id.tv_reduce));
        }
        assertEquals("¥58.0", total());
        settle();
        // The clicks fall within the 500 ms send delay; after settling, the server must hold the
        // last quantity, 1.
        waitFor(() -> shopper.row("carts", "goods_id", 3).getIntValue("goods_number") == 1);
    }

    @Test
    public void checkingAShopChecksItsGoodsAndUncheckingOneUnchecksTheShop() {
        openCart("13700006002");
        // Checking shop row 0 checks both of its lines: 116.00 + 45.00 = ¥161.0.
        click(cart.getChildAt(0).findViewById(R.id.check_shop));
        settle();
        assertTrue(((CheckBox) lines(0).getChildAt(1).findViewById(R.id.check_goods)).isChecked());
        assertEquals("¥161.0", total());

        // Unchecking goods 8 unchecks the shop box and drops 45.00; checking goods 7 in shop 4
        // then adds 39.00, for ¥155.0.
        tap(0, 1, R.id.check_goods);
        assertFalse(((CheckBox) cart.getChildAt(0).findViewById(R.id.check_shop)).isChecked());
        assertEquals("¥116.0", total());
        tap(1, 0, R.id.check_goods);
        assertEquals("¥155.0", total());
    }

    @Test
    public void deletingRemovesOnlyTheCheckedGoodsAndNothingCheckedDoesNothing() {
        Shopper shopper = openCart("13700006003");
        // Delete with nothing checked leaves all 3 of the shopper's server rows in place.
        click(activity.findViewById(R.id.tv_delete));
        settle();
        assertEquals(3, shopper.rows("carts").size());

        // Checks goods 8 only, so the delete must remove just its row.
        tap(0, 1, R.id.check_goods);
        click(activity.findViewById(R.id.tv_delete));
        waitFor(() -> shopper.rows("carts").size() == 2);
        // the delete's answer may reach the main looper after the server row is gone
        waitFor(() -> {
            settle();
            return lines(0).getChildCount() == 1;
        });
        assertNull(shopper.row("carts", "goods_id", 8));
        // Goods 8 was the only checked line and it is gone, so the total is empty.
        assertEquals("", total());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkingOutOpensTheOrderWithOnlyTheCheckedGoods() {
        openCart("13700006004");
        // Submitting with nothing checked starts no screen.
        click(activity.findViewById(R.id.btn_submit));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Checks goods 8 in shop 3 and goods 7 in shop 4, leaving goods 3 unchecked.
        tap(0, 1, R.id.check_goods);
        tap(1, 0, R.id.check_goods);
        click(activity.findViewById(R.id.btn_submit));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        // from_where is 0 and the checked goods arrive as a serializable list of ShopCartBean shop
        // groups.
        assertEquals(0, intent.getIntExtra("from_where", -1));
        List<ShopCartBean> shops = (List<ShopCartBean>) intent.getSerializableExtra("commodity_list");
        List<String> goods = new ArrayList<>();
        for (ShopCartBean shop : shops) {
            for (ShopCartBean.CartListBean line : shop.getCartList()) {
                goods.add(line.getGoods_id());
            }
        }
        // Sorted, because the order of shops and lines inside the extra is not part of the check.
        Collections.sort(goods);
        assertEquals(Arrays.asList("7", "8"), goods);
    }

    @Test
    public void checkingOutKeepsTheUncheckedGoodsInTheCart() {
        openCart("13700006005");
        tap(0, 1, R.id.check_goods);
        // Checks out with goods 8 checked, then unchecks it; both lines of shop 3 must remain, and
        // nothing is checked, so the total is empty.
        click(activity.findViewById(R.id.btn_submit));
        tap(0, 1, R.id.check_goods);
        assertEquals(2, lines(0).getChildCount());
        assertEquals("", total());
    }

    @Test
    public void theCartsAnswerAfterTheScreenIsClosedIsDropped() throws InterruptedException {
        // A single cart line is enough, because the screen closes before the carts answer is
        // handled.
        new Shopper("13700006007", 3, 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.tapTab(controller.get().findViewById(R.id.tab_main), 2);
        // 250 ms passes the 200 ms reload delay, so the carts request is sent before the activity
        // is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        controller.pause().stop().destroy();
        // The real sleep gives the server time to answer; settle then runs that answer on the
        // looper, and the test passes if nothing throws.
        Thread.sleep(500);
        settle();
    }

    @Test
    public void changingTwoGoodsWithinTheDelaySendsBoth() {
        Shopper shopper = openCart("13700006006");
        // Both adds fall inside one 500 ms delay, yet each must reach the server: goods 7 from 1
        // to 2 and goods 3 from 2 to 3.
        click(lines(0).getChildAt(0).findViewById(R.id.tv_add));
        click(lines(1).getChildAt(0).findViewById(R.id.tv_add));
        settle();
        waitFor(() -> shopper.row("carts", "goods_id", 7).getIntValue("goods_number") == 2);
        waitFor(() -> shopper.row("carts", "goods_id", 3).getIntValue("goods_number") == 3);
    }
}
