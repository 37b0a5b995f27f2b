/*
 * Tests the commodity detail screen: its fields, the spec dialog that prices and stocks each
 * combination, adding to the cart, buy-now, collecting, and the links to other screens. open waits
 * for both the detail and the SKU replies. specDialog taps an opener and returns the
 * SpecSelectFragment's view. tap finds a view by its visible text with a depth-first search. Cart
 * checks read TestServer's store directly and count only rows with uid 5. Every test logs in with
 * DAN first and drains the looper afterwards.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.CommodityDetailBean;
import com.ixvera.qichenglive.sku.SpecSelectFragment;
import com.ixvera.qichenglive.utils.LoginCheckUtils;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.Answers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommodityDetailActivityTest {

    /** Dan (uid 5) has no cart and no collection in the seed, which other screens' tests read as Lily's. */
    private static final String DAN = "13800138005";
    /**
     * Used to load the strings and drawables the screen should be showing, for comparison.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.logIn(DAN, "123456");
    }

    /** Runs ButterKnife's pending re-enable of clicks, which the next test's screens need. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CommodityDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class).putExtra("commodity_id", id);
        CommodityDetailActivity activity = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        // The detail and the SKU data arrive in separate replies. The spec dialog and the buy
        // buttons need both, so the wait covers both.
        waitFor(() -> activity.mCommodityDetailBean != null && activity.mCommoditySkuBean != null);
        return activity;
    }

    /** Taps the first view under root that shows the text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first, checking a view before its children and the children in index order,
     * so the first match in that order wins. It returns null when no view shows the text.
     * contentEquals also compares spanned text by its characters.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Idling after the click lets the fragment transaction run, so the tag lookup finds the dialog
     * fragment.
     */
    private static View specDialog(CommodityDetailActivity activity, int opener) {
        activity.findViewById(opener).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((SpecSelectFragment) activity.getSupportFragmentManager().findFragmentByTag("SpecSelectFragment")).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns goods_number of the first cart row of uid 5 that matches both goods id and SKU key,
     * or 0 when there is no such row. A missing row therefore reads the same as an empty line.
     */
    private int cartQuantity(String goodsId, String key) {
        for (Object line : TestServer.get().store().getJSONArray("carts")) {
            JSONObject c = (JSONObject) line;
            if (c.getIntValue("uid") == 5 && c.getString("goods_id").equals(goodsId) && c.getString("key").equals(key)) {
                return c.getIntValue("goods_number");
            }
        }
        return 0;
    }

    /**
     * Sums goods_number over all uid 5 rows, the figure the cart badge should show.
     */
    private int cartTotal() {
        int total = 0;
        for (Object line : TestServer.get().store().getJSONArray("carts")) {
            total += ((JSONObject) line).getIntValue("uid") == 5 ? ((JSONObject) line).getIntValue("goods_number") : 0;
        }
        return total;
    }

    /**
     * Two drawables loaded from the same resource share a constant state, so comparing them tells
     * which icon is set.
     */
    private boolean shows(android.widget.ImageView view, int icon) {
        return view.getDrawable().getConstantState() == app.getDrawable(icon).getConstantState();
    }

    @Test
    public void showsTheCommodityAndClosesWithoutAnId() {
        CommodityDetailActivity activity = open("1");
        assertEquals("Floral summer dress", activity.tvCommodityName.getText().toString());
        assertEquals("¥ 129.00", activity.tvPrice.getText().toString());
        // The sales line joins the month-sale label, the count 312, three spaces and the returns
        // label.
        assertEquals(app.getString(R.string.text_month_sale) + "312   " + app.getString(R.string.text_return_goods),
                activity.tvSellNumber.getText().toString());
        // Only the form of a number in parentheses is checked, not the count itself.
        assertTrue(activity.tvCommentNumber.getText().toString().matches("\\(\\d+\\)"));
        assertEquals(View.VISIBLE, activity.llytComment.getVisibility());
        assertEquals(2, activity.llytDetailImgs.getChildCount());
        assertEquals(View.VISIBLE, activity.rlytSku.getVisibility());

        assertEquals(View.GONE, open("3").rlytSku.getVisibility());
        assertTrue(Robolectric.buildActivity(CommodityDetailActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theChosenCombinationSetsPriceAndStock() {
        // Before any choice, the price line shows the range over all combinations. Blue plus M
        // then fixes price 139.00 and stock 50, and the selected line lists each spec as
        // name:value, separated by semicolons.
        View dialog = specDialog(open("1"), R.id.rlyt_sku);
        assertEquals("¥129.00 - 144.00", text(dialog, R.id.tv_price));
        tap(dialog, "Blue");
        tap(dialog, "M");
        assertEquals("¥139.00", text(dialog, R.id.tv_price));
        assertEquals("库存50件", text(dialog, R.id.tv_stock));
        assertEquals("已选：Colour:Blue;Size:M", text(dialog, R.id.tv_selected));
    }

    @Test
    public void aCombinationIsBoughtOnlyWhenChosenAndInStock() {
        // Finds goods 1's SKU with key 1_5; if more than one matched, the last would win. Its
        // stock is set to 1 in the store, and finally restores the old value so later tests see
        // the seed.
        JSONObject whiteL = null;
        for (Object sku : TestServer.get().store().getJSONArray("goods").getJSONObject(0).getJSONArray("sku")) {
            whiteL = "1_5".equals(((JSONObject) sku).getString("key")) ? (JSONObject) sku : whiteL;
        }
        int stock = whiteL.getIntValue("stock");
        whiteL.put("stock", 1);
        try {
            chooseOutOfStock();
        } finally {
            whiteL.put("stock", stock);
        }
    }

    /**
     * Buying with only Blue chosen asks for the missing Size. Blue L shows price 144.00 and stock
     * 0, so buying is refused for lack of stock.
     */
    private void chooseOutOfStock() {
        View dialog = specDialog(open("1"), R.id.rlyt_sku);
        tap(dialog, "Blue");
        tap(dialog, "立即购买");
        assertEquals("请选择 Size", latestToast());
        tap(dialog, "L");
        assertEquals("¥144.00", text(dialog, R.id.tv_price));
        assertEquals("库存0件", text(dialog, R.id.tv_stock));
        tap(dialog, "立即购买");
        assertEquals("库存不足", latestToast());

        // Switching to White while L stays chosen selects the combination whose stock was set to
        // 1. Raising the count from 1 to 2 is refused with the stock toast, and the count stays 1.
        tap(dialog, "White");
        dialog.findViewById(R.id.tv_add).performClick();
        assertEquals("库存不足", latestToast());
        assertEquals("1", text(dialog, R.id.tv_num));

    }

    @Test
    public void addsToTheCartWithAndWithoutSpecsAfterLogin() {
        LoginCheckUtils.clearUserInfo();
        CommodityDetailActivity activity = open("3");
        activity.findViewById(R.id.tv_add_cart).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestServer.logIn(DAN, "123456");
        int before = cartQuantity("3", "");
        activity.findViewById(R.id.tv_add_cart).performClick();
        // The badge is compared with the store's live total, so the wait ends only after both the
        // server write and the badge refresh.
        waitFor(() -> String.valueOf(cartTotal()).equals(activity.tvCartCount.getText().toString()));
        assertEquals(before + 1, cartQuantity("3", ""));
        assertEquals("Added to the cart", latestToast());
        assertEquals(View.VISIBLE, activity.rlytMsg.getVisibility());

        CommodityDetailActivity withSpecs = open("1");
        int withKey = cartQuantity("1", "1_3");
        View dialog = specDialog(withSpecs, R.id.tv_add_cart);
        tap(dialog, "White");
        tap(dialog, "S");
        dialog.findViewById(R.id.tv_add).performClick();
        // total is read after the count was raised to 2 but before confirming, so the badge should
        // end at total plus 2.
        int total = cartTotal();
        tap(dialog, "加入购物车");
        waitFor(() -> String.valueOf(total + 2).equals(withSpecs.tvCartCount.getText().toString()));
        assertEquals(withKey + 2, cartQuantity("1", "1_3"));
    }

    @Test
    public void buyNowOpensTheOrderWithTheGoodsCountAndSku() {
        CommodityDetailActivity activity = open("3");
        activity.findViewById(R.id.tv_buy_now).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("from_where", 0));
        assertEquals(1, order.getIntExtra("goods_counts", 0));
        assertEquals("", order.getStringExtra("sku_id"));
        assertEquals("3", ((CommodityDetailBean) order.getSerializableExtra("commodity_list")).getId());

        CommodityDetailActivity withSpecs = open("1");
        View dialog = specDialog(withSpecs, R.id.tv_buy_now);
        tap(dialog, "White");
        tap(dialog, "M");
        tap(dialog, "立即购买");
        order = shadowOf(withSpecs).getNextStartedActivity();
        assertEquals(1, order.getIntExtra("goods_counts", 0));
        assertEquals("1_4", order.getStringExtra("sku_id"));
        assertEquals("Colour:White;Size:M", order.getStringExtra("sku_name"));
        assertEquals(129.0, order.getDoubleExtra("sku_price", 0), 0.001);
    }

    @Test
    public void buyNowBeforeTheDetailHasArrivedOpensNothing() throws Exception {
        try (AutoCloseable noDetail = Answers.answer(NetUrlUtils.GET_COMMODITY_DETAIL, "")) {
            Intent intent = new Intent(app, CommodityDetailActivity.class).putExtra("commodity_id", "3");
            CommodityDetailActivity activity = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
            waitFor(() -> activity.mCommoditySkuBean != null);
            activity.findViewById(R.id.tv_buy_now).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void collectsAndUncollectsTheCommodity() {
        CommodityDetailActivity activity = open("2");
        assertTrue(shows(activity.imgCollect, R.mipmap.icon_collect));
        activity.imgCollect.performClick();
        waitFor(() -> activity.mCommodityDetailBean.getUser_goods_type() == 1);
        assertTrue(shows(activity.imgCollect, R.mipmap.icon_collected));
        assertEquals(1, open("2").mCommodityDetailBean.getUser_goods_type());

        // Drains the looper before the second tap so the first tap's pending work has run.
        shadowOf(Looper.getMainLooper()).idle();
        activity.imgCollect.performClick();
        waitFor(() -> activity.mCommodityDetailBean.getUser_goods_type() == 0);
        assertTrue(shows(activity.imgCollect, R.mipmap.icon_collect));
        assertEquals(0, open("2").mCommodityDetailBean.getUser_goods_type());
    }

    @Test
    public void theCommentShopAndCartRowsOpenTheirScreens() {
        CommodityDetailActivity activity = open("1");
        activity.rlytComment.performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1", comments.getStringExtra("commodity_id"));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.llyt_shop).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnchorShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("anchor_id"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommodityDetailActivity detail = open("3");
        detail.findViewById(R.id.ctryt_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }
}
