/*
 * Tests the order confirmation screen opened from the cart and from buy-now, including address
 * choice and both payment paths. From the cart it gets from_where 0 and a list of ShopCartBean;
 * from buy-now it gets from_where 1, one CommodityDetailBean and SKU extras. Shopper sets up an
 * account on the server and exposes its rows. ShadowPayTask records the order info the Alipay step
 * got in orderInfo and answers by its paid flag. WeChat's reply is replayed by sending the SDK
 * message and starting WXPayEntryActivity with the resulting intent.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.click;
import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.ShadowPayTask;
import com.ixvera.qichenglive.Shopper;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.AddressBean;
import com.ixvera.qichenglive.bean.CommodityDetailBean;
import com.ixvera.qichenglive.bean.PaySuccessBean;
import com.ixvera.qichenglive.bean.ShopCartBean;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * J56 and J57: confirming an order from the cart and from "buy now", its address, and paying with Alipay or WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfirmOrderActivityTest {

    /**
     * Set by each open helper. text and the assertions read from it.
     */
    private ConfirmOrderActivity activity;

    /**
     * ShadowPayTask keeps its state in static fields, which outlive a test, so they are reset
     * after each one.
     */
    @After
    public void unpaid() {
        ShadowPayTask.paid = false;
        ShadowPayTask.orderInfo = null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the screen as the cart's check-out does, with the shopper's cart lines but those of the goods left out. */
    private void openFromCart(String... leftOut) {
        // Fetches the cart through the app's own client as the logged-in shopper. It then drops
        // the lines whose goods id is listed, and afterwards any shop left with no lines, so the
        // screen only gets non-empty groups.
        List<ShopCartBean> shops = JSONUtils.jsonString2Beans(TestServer.call(BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CART_LIST).json().post()).data, ShopCartBean.class);
        for (ShopCartBean shop : shops) {
            shop.getCartList().removeIf(line -> Arrays.asList(leftOut).contains(line.getGoods_id()));
        }
        shops.removeIf(shop -> shop.getCartList().isEmpty());
        Intent intent = new Intent().putExtra("from_where", 0).putExtra("commodity_list", (Serializable) shops);
        activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
    }

    /** Waits until the Alipay stand-in has been asked and its answer handled. */
    private static void waitForAlipay() throws InterruptedException {
        // A non-null orderInfo shows the pay call was made. The short sleep gives its answer time
        // to be posted before the main looper is idled.
        waitFor(() -> ShadowPayTask.orderInfo != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fromTheCartTheDefaultAddressIsPickedAndAnUnpaidOrderStaysUnpaid() throws InterruptedException {
        Shopper shopper = new Shopper("13700006031", 3, 2, 7, 1, 8, 1).address("甲", false).address("乙", true);
        openFromCart("8");
        // The second address is the default one, so it is picked even though it was added last.
        waitFor(() -> "乙".equals(text(R.id.tv_name)));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_please_select_addr).getVisibility());
        assertEquals("¥166.0", text(R.id.tv_money));

        // With paid false, the Alipay answer is unpaid. One order exists with status 0, its sn is
        // in the pay info, only goods 8's cart line remains, and neither a finish nor a new screen
        // follows.
        click(activity.findViewById(R.id.btn_submit));
        waitForAlipay();
        assertEquals(1, shopper.rows("orders").size());
        JSONObject order = shopper.rows("orders").get(0);
        assertEquals("166.00", order.getString("real_money"));
        assertEquals(0, order.getIntValue("order_status"));
        assertTrue(ShadowPayTask.orderInfo.contains("out_trade_no=" + order.getString("sn")));
        assertEquals(1, shopper.rows("carts").size());
        assertNotNull(shopper.row("carts", "goods_id", 8));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Clearing orderInfo lets the next wait see a fresh pay call. The second submit pays the
        // same order sn rather than creating another order.
        ShadowPayTask.orderInfo = null;
        click(activity.findViewById(R.id.btn_submit));
        waitForAlipay();
        assertEquals(1, shopper.rows("orders").size());
        assertTrue(ShadowPayTask.orderInfo.contains("out_trade_no=" + order.getString("sn")));
    }

    @Test
    public void withNoDefaultAddressTheFirstIsPicked() {
        Shopper shopper = new Shopper("13700006034", 7, 1).address("甲", true);
        // Clears the default flag on the first address through the change-default endpoint, then
        // adds a second one that is not default. With no default left, the screen falls back to
        // the first address.
        TestServer.call(BaseOkHttpClient.newBuilder().addParam("address_id", shopper.row("addresses", "user_name", "甲").getIntValue("id"))
                .addParam("is_default", 0).url(NetUrlUtils.CHANGE_DEFAULT_ADDRESS).json().post());
        shopper.address("乙", false);
        assertEquals("0", shopper.row("addresses", "user_name", "甲").getString("is_default"));
        openFromCart();
        waitFor(() -> "甲".equals(text(R.id.tv_name)));
    }

    /** Opens the screen as buy-now does, for two of the dress in Blue M. */
    private void openFromBuyNow() {
        // Builds the bean by hand, as buy-now would pass it. sku_price 139.0 times goods_counts 2
        // gives the 278.0 the screen shows.
        CommodityDetailBean goods = new CommodityDetailBean();
        goods.setId("1");
        goods.setName("Floral summer dress");
        goods.setMarket_price("129.00");
        goods.setPostage("0.00");
        Intent intent = new Intent().putExtra("from_where", 1).putExtra("commodity_list", goods).putExtra("goods_counts", 2)
                .putExtra("sku_id", "2_4").putExtra("sku_name", "Blue M").putExtra("sku_price", 139.0);
        activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        waitFor(() -> "甲".equals(text(R.id.tv_name)));
    }

    @Test
    public void buyingNowAgainAfterAnUnpaidAnswerPaysTheSameOrder() throws InterruptedException {
        Shopper shopper = new Shopper("13700006035").address("甲", true);
        openFromBuyNow();
        click(activity.findViewById(R.id.btn_submit));
        waitForAlipay();
        ShadowPayTask.orderInfo = null;
        click(activity.findViewById(R.id.btn_submit));
        waitForAlipay();
        assertEquals(1, shopper.rows("orders").size());
        assertTrue(ShadowPayTask.orderInfo.contains("out_trade_no=" + shopper.rows("orders").get(0).getString("sn")));
    }

    @Test
    public void buyingNowWithASkuAndPayingOpensThePaySuccessScreen() {
        Shopper shopper = new Shopper("13700006032").address("甲", true);
        openFromBuyNow();
        assertEquals("¥278.0", text(R.id.tv_money));

        ShadowPayTask.paid = true;
        click(activity.findViewById(R.id.btn_submit));
        waitFor(activity::isFinishing);
        JSONObject order = shopper.rows("orders").get(0);
        assertEquals("278.00", order.getString("real_money"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), started.getComponent().getClassName());
        PaySuccessBean paid = (PaySuccessBean) started.getSerializableExtra("pay_success");
        assertEquals(order.getString("sn") + " 278.00", paid.getOrder_sn() + " " + paid.getPaid_money());
    }

    /** Does WeChat's part after a payment: opens WXPayEntryActivity with the intent WeChat sends back. */
    private static void weChatAnswers(int errCode) {
        // Writes a PayResp with the given code into a bundle and sends it through MMessageActV2 to
        // this app's WXPayEntryActivity. Robolectric records the started intent instead of
        // delivering it, so the intent is fetched, given the wx_token_key extra, and used to start
        // the activity by hand. That activity finishes at once.
        Bundle resp = new Bundle();
        PayResp payResp = new PayResp();
        payResp.errCode = errCode;
        payResp.toBundle(resp);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = resp;
        args.launchMode = 0;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void withoutAnAddressOneMustBeChosenThenWeChatsAnswerIsTaken() {
        Shopper shopper = new Shopper("13700006033", 7, 1);
        openFromCart();
        waitFor(() -> activity.findViewById(R.id.tv_please_select_addr).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.btn_submit));
        assertEquals(activity.getString(R.string.text_please_select_addr), latestToast());

        click(activity.findViewById(R.id.rlyt_address));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("order", pick.getStringExtra("from_where"));
        // The address must exist on the server before its id is put into the picker's result.
        shopper.address("甲", true);
        AddressBean chosen = new AddressBean();
        chosen.setId(shopper.row("addresses", "user_name", "甲").getIntValue("id"));
        chosen.setUser_name("甲");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("lsaddress", chosen));
        assertEquals("甲", text(R.id.tv_name));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_please_select_addr).getVisibility());

        click(activity.findViewById(R.id.llyt_wechat_pay));
        assertTrue(((CheckBox) activity.findViewById(R.id.check_wechat)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.check_alipay)).isChecked());
        click(activity.findViewById(R.id.btn_submit));
        // The activity's api field becoming non-null is taken as the sign that the WeChat path
        // ran.
        waitFor(() -> activity.api != null);
        assertEquals(1, shopper.rows("orders").size());
        assertTrue(shopper.rows("carts").isEmpty());
        assertNull(ShadowPayTask.orderInfo);

        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(activity.isFinishing());
        JSONObject order = shopper.rows("orders").get(0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), started.getComponent().getClassName());
        PaySuccessBean paid = (PaySuccessBean) started.getSerializableExtra("pay_success");
        assertEquals(order.getString("sn") + " " + order.getString("real_money"), paid.getOrder_sn() + " " + paid.getPaid_money());
    }
}
