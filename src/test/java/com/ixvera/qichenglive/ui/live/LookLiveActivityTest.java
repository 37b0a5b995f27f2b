/*
 * Exercises the live room viewer screen against the test server and its socket. Each test logs in
 * one registered account, opens a room from a LiveInfoBean and waits until the viewer's own entry
 * comes back through the socket; room fetches the same room data straight from the server so the
 * screen can be compared with it. A second viewer can join on its own socket to watch what the
 * room broadcasts, and receive feeds hand-made broadcast arguments straight to
 * onBroadCastingListener to check how each method, action and msgtype is handled. Private fields
 * are read by reflection to inspect the player, the loaded lists and the socket, and tearDown
 * closes both sockets after every test.
 */
package com.ixvera.qichenglive.ui.live;

import static com.ixvera.qichenglive.TestServer.click;
import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.qichenglive.KaWaZhiBoApplication;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.CommodityDetailBean;
import com.ixvera.qichenglive.bean.LiveInfoBean;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.ui.AnchorShopActivity;
import com.ixvera.qichenglive.ui.ConfirmOrderActivity;
import com.ixvera.qichenglive.utils.SocketIoUtils;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.Answers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LookLiveActivityTest {
    private static final String PHONE = "13700000909";
    /**
     * The nickname the room shows for PHONE: the middle four digits are masked.
     */
    private static final String NICK = "137****0909";
    /**
     * Kept in a static field, so setUp registers the phone only the first time it runs while the
     * class stays loaded; later tests just log in.
     */
    private static boolean registered;

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LookLiveActivity> controller;
    private Socket viewer;

    @Before
    public void setUp() {
        if (!registered) {
            TestServer.register(PHONE, "123456");
            registered = true;
        }
        TestServer.logIn(PHONE, "123456");
    }

    @After
    public void tearDown() {
        // Both the app's socket and the extra viewer's are closed so no connection from this test
        // keeps getting broadcasts in the next one.
        SocketIoUtils.getInstance().onDestory();
        if (viewer != null) {
            viewer.disconnect();
        }
    }

    private static JSONObject room(String anchorId) {
        // Asks the server directly, with the logged-in account, for the room the screen itself
        // will fetch; the tests read view_num, heart_num, pull, socket_url and socket_handle from
        // it.
        return JSON.parseObject(TestServer.call(BaseOkHttpClient.newBuilder().addParam("anchor_id", anchorId)
                .url(NetUrlUtils.ENTER_LIVE_ROOM).json().post()).data);
    }

    /** The room as a tap on a live opens it. */
    private ActivityController<LookLiveActivity> build(String anchorId, String stream) {
        LiveInfoBean info = new LiveInfoBean();
        info.setUser_id(anchorId);
        info.setStream(stream);
        // The controller is kept so a test can drive the lifecycle, as closingTheRoomLeavesIt does
        // after the close tap.
        return controller = Robolectric.buildActivity(LookLiveActivity.class,
                new Intent(app, LookLiveActivity.class).putExtra("liveinfo", info));
    }

    /** Opens the room and waits for the own entry to come back from the socket. */
    private LookLiveActivity open(String anchorId, String stream) {
        LookLiveActivity activity = build(anchorId, stream).setup().get();
        // One avatar means the viewer's own entry has come back from the socket, so the room data
        // and the connection are both in place.
        waitFor(() -> activity.rlvUserPhoto.getAdapter().getItemCount() == 1);
        return activity;
    }

    /** Another viewer in the room, on its own socket; it records the bodies it gets. */
    private List<JSONObject> enter(JSONObject room, String uid, String nickname) {
        List<JSONObject> got = new ArrayList<>();
        IO.Options options = new IO.Options();
        // forceNew gives this viewer a connection of its own instead of sharing one with the
        // screen's socket.
        options.forceNew = true;
        viewer = IO.socket(java.net.URI.create(room.getString("socket_url")), options);
        viewer.on("broadcast", args -> {
            // A broadcast carries a JSON array whose first string is a header; its "msg" array
            // holds the body. The list is locked because this callback runs on the socket's thread
            // while the test reads it on another.
            String header = ((JSONArray) args[0]).optString(0);
            synchronized (got) {
                got.add(JSON.parseObject(header).getJSONArray("msg").getJSONObject(0));
            }
        });
        JSONObject handle = room.getJSONObject("socket_handle");
        // The room's own handshake data is reused with the uid and nickname swapped, so the server
        // treats this as another viewer in the same room.
        handle.put("uid", uid);
        handle.put("nickname", nickname);
        viewer.connect().emit("conn", handle.toJSONString());
        return got;
    }

    private static String line(LookLiveActivity activity, int fromEnd) {
        RecyclerView.Adapter adapter = activity.rlvChatInfo.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.rlvChatInfo, 0);
        // Builds a fresh holder and binds the item counted from the end: with 3 lines, fromEnd 0
        // binds index 2, the newest line.
        adapter.bindViewHolder(holder, adapter.getItemCount() - 1 - fromEnd);
        return ((TextView) holder.itemView.findViewById(R.id.tv_message_content)).getText().toString();
    }

    private static int lines(LookLiveActivity activity) {
        return activity.rlvChatInfo.getAdapter().getItemCount();
    }

    private String viewers(long n) {
        // For example 12 viewers gives "12" followed by the people-watching string.
        return n + app.getString(R.string.text_people_look);
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Whether the field is set yet, for waitFor. */
    private static boolean isSet(Object o, String name) {
        try {
            return field(o, name) != null;
        } catch (Exception e) {
            // Reflection errors become an AssertionError, so the method can be used in a waitFor
            // lambda without a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void watchShowsTheRoomStartsThePlayerAndListsWhoEnters() throws Exception {
        JSONObject room = room("2");
        LookLiveActivity activity = open("2", "live_2");
        assertEquals("Anna", activity.tvUserNickname.getText().toString());
        // The count is the room's view_num plus one, since the viewer's own entry is counted.
        assertEquals(viewers(room.getLongValue("view_num") + 1), activity.tvOtherInfo.getText().toString());
        assertEquals("2", activity.tvGoodsCount.getText().toString());
        assertEquals("+ " + app.getString(R.string.text_attention), activity.tvGuanzhu.getText().toString());
        // The player gets the room's rtmp pull address, read from the private player field.
        assertEquals(room.getJSONObject("pull").getString("rtmp"), field(field(activity, "mLivePlayer"), "playUrl"));
        waitFor(() -> lines(activity) == 1);
        // The first chat line is the viewer's own entry announcement.
        assertEquals(NICK + " " + app.getString(R.string.text_user_enter_room), line(activity, 0));

        enter(room, "5", "Dan");
        waitFor(() -> activity.rlvUserPhoto.getAdapter().getItemCount() == 2);
        // The second viewer raises the count to view_num plus two and adds its own entry line.
        assertEquals(viewers(room.getLongValue("view_num") + 2), activity.tvOtherInfo.getText().toString());
        assertEquals("Dan " + app.getString(R.string.text_user_enter_room), line(activity, 0));
        click(activity.findViewById(R.id.rlyt_options_photo));
        // Tapping the photo option hides the avatar strip.
        assertEquals(View.GONE, activity.rlvUserPhoto.getVisibility());
    }

    @Test
    public void chatSendsTheTrimmedLineAndNothingWhenBlank() {
        LookLiveActivity activity = open("2", "live_2");
        activity.edtInputContent.setText("  你好  ");
        // The send action goes out through the editor action, not the button; the text is trimmed
        // before sending and echoed as "nickname: text".
        activity.edtInputContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> lines(activity) == 2);
        assertEquals(NICK + ": 你好", line(activity, 0));
        // A sent line clears the input.
        assertEquals("", activity.edtInputContent.getText().toString());

        activity.edtInputContent.setText("   ");
        click(activity.findViewById(R.id.img_send_comment));
        // A blank line is not sent, so the input keeps its spaces.
        assertEquals("   ", activity.edtInputContent.getText().toString());
    }

    @Test
    public void heartsCountWhatComesBack() {
        long hearts = room("3").getLongValue("heart_num");
        LookLiveActivity activity = open("3", "live_3");
        click(activity.findViewById(R.id.img_love_live));
        // Each tap adds one to the room's heart_num once the server's answer comes back; two taps
        // give heart_num plus two.
        waitFor(() -> String.valueOf(hearts + 1).equals(activity.tvHeartCount.getText().toString()));
        click(activity.findViewById(R.id.img_love_live));
        waitFor(() -> String.valueOf(hearts + 2).equals(activity.tvHeartCount.getText().toString()));
    }

    @Test
    public void followTogglesTheButtonAndTheFollowedList() {
        LookLiveActivity activity = open("4", "live_4");
        click(activity.rlytGuanzhu);
        waitFor(() -> activity.tvGuanzhu.getText().toString().equals(app.getString(R.string.text_has_attention)));
        assertEquals("Followed", latestToast());
        // The followed-lives list holds the anchor after the first tap and loses it after the
        // second.
        assertTrue(followed().contains("\"user_id\":\"4\""));

        click(activity.rlytGuanzhu);
        waitFor(() -> activity.tvGuanzhu.getText().toString().equals("+ " + app.getString(R.string.text_attention)));
        assertFalse(followed().contains("\"user_id\":\"4\""));
    }

    private static String followed() {
        // The followed lives are list type "9"; the raw data is turned into a string so a plain
        // contains check can look for the anchor id.
        return String.valueOf(TestServer.call(BaseOkHttpClient.newBuilder().addParam("type", "9").addParam("page", 1)
                .url(NetUrlUtils.GET_HOME_LIVE_LIST).json().post()).data);
    }

    @Test
    public void anchorAvatarOpensTheShop() {
        LookLiveActivity activity = open("2", "live_2");
        click(activity.civUserPhoto);
        // The shop start is recorded on the application's shadow and carries the anchor id.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AnchorShopActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("anchor_id"));
    }

    @Test
    public void reportSendsTheChosenCategory() {
        LookLiveActivity activity = open("2", "live_2");
        click(activity.ivMore);
        // The more button opens the menu; the report entry then shows its category list in a
        // popup.
        assertEquals(View.VISIBLE, activity.rlytPopMore.getVisibility());
        click(activity.rlytJubao);
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rlv_content);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        // Binds the second category, whose text is "Fraud"; tapping it closes the popup and sends
        // the report.
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("Fraud", ((TextView) holder.itemView).getText().toString());
        click(holder.itemView);
        assertFalse(popup.isShowing());
        waitFor(() -> "Thank you, your report has been received".equals(latestToast()));
        // The report is picked out by the logged-in uid, since the store's reports may also hold
        // other users' entries.
        JSONObject report = (JSONObject) TestServer.get().store().getJSONArray("reports").stream()
                .filter(r -> KaWaZhiBoApplication.mPreferenceProvider.getUId().equals(((JSONObject) r).getString("uid")))
                .findFirst().get();
        // The second category is recorded with classify "2", and user_id is the anchor.
        assertEquals("2", report.getString("classify"));
        assertEquals("2", report.getString("user_id"));
    }

    @Test
    public void shareShowsItsThreeChoices() {
        LookLiveActivity activity = open("2", "live_2");
        click(activity.ivMore);
        click(activity.rlytShare);
        // Choosing share hides the more menu and shows a popup with three share targets.
        assertEquals(View.GONE, activity.rlytPopMore.getVisibility());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View view = popup.getContentView();
        assertEquals("微信", ((TextView) view.findViewById(R.id.tv_weixin)).getText().toString());
        assertEquals("朋友圈", ((TextView) view.findViewById(R.id.tv_pengyouquan)).getText().toString());
        assertEquals("新浪", ((TextView) view.findViewById(R.id.tv_xinlang)).getText().toString());
        click(view.findViewById(R.id.tv_pengyouquan));
        assertFalse(popup.isShowing());
        // Tapping a target closes the popup and shows its name as a toast.
        assertEquals("朋友圈", latestToast());
    }

    @Test
    public void roomLeftBeforeItsInfoCameBackConnectsNothing() throws Exception {
        // The activity is destroyed right after create, before the room answer arrives; once no
        // HTTP call is running, the socket field must still be null.
        build("2", "live_2").create().destroy();
        Field client = BaseOkHttpClient.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        OkHttpClient http = (OkHttpClient) client.get(null);
        waitFor(() -> http.dispatcher().runningCallsCount() == 0);
        waitFor(() -> true);
        assertNull(field(SocketIoUtils.getInstance(), "mSocket"));
    }

    @Test
    public void closingTheRoomLeavesIt() {
        JSONObject room = room("2");
        LookLiveActivity activity = open("2", "live_2");
        List<JSONObject> got = enter(room, "5", "Dan");
        waitFor(() -> activity.rlvUserPhoto.getAdapter().getItemCount() == 2);
        click(activity.rlytClose);
        assertTrue(activity.isFinishing());
        // Driving the lifecycle to destroy is what leaves the room; the other viewer must then get
        // a disconnect broadcast carrying this user's id.
        controller.pause().stop().destroy();
        String me = KaWaZhiBoApplication.mPreferenceProvider.getUId();
        waitFor(() -> {
            synchronized (got) {
                return got.stream().anyMatch(b -> "disconnect".equals(b.getString("_method_"))
                        && me.equals(b.getJSONObject("ct").getString("id")));
            }
        });
    }

    @Test
    public void endOfLiveClosesTheRoomWithItsToast() {
        LookLiveActivity activity = open("3", "live_3");
        // Ending the live on the server reaches the screen through the socket, which finishes it
        // with the live-ended toast.
        TestServer.get().endLive("3");
        waitFor(activity::isFinishing);
        assertEquals("直播已结束，请观看其他直播", latestToast());
    }

    @Test
    public void roomGoodsAskForAnExplanationAndGoToTheCart() {
        LookLiveActivity activity = open("3", "live_3");
        RecyclerView goods = showGoods(activity);
        assertEquals(3, goods.getAdapter().getItemCount());
        TextView name = goods.getChildAt(0).findViewById(R.id.tv_commodity_name);
        assertEquals("Green tea 250g", name.getText().toString());
        assertEquals("\uffe558.00", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_commodity_price)).getText().toString());
        click(goods.getChildAt(0).findViewById(R.id.rlyt_jiangjie_opt));
        // Asking for an explanation sends a chat line quoting the goods name.
        waitFor(() -> lines(activity) == 2);
        assertEquals(NICK + ": 求讲解'Green tea 250g'", line(activity, 0));

        Dialog sheet = ShadowDialog.getLatestDialog();
        click(goods.getChildAt(2).findViewById(R.id.img_add_cart));
        // Goods without a spec go straight to the cart: the sheet closes and the cart line has an
        // empty key and one item.
        assertFalse(sheet.isShowing());
        waitFor(() -> "Added to the cart".equals(latestToast()));
        JSONObject line = cartLine("8");
        assertEquals("", line.getString("key"));
        assertEquals(1, line.getIntValue("goods_number"));
    }

    @Test
    public void roomGoodsWithSpecsGoThroughTheSpecDialogToTheCartOrTheOrder() {
        LookLiveActivity activity = open("3", "live_3");
        chooseGlass(activity, R.id.tv_add_cart);
        waitFor(() -> "Added to the cart".equals(latestToast()));
        // Goods with a spec are stored in the cart under the chosen sku, "9".
        assertEquals("9", cartLine("4").getString("key"));

        chooseGlass(activity, R.id.tv_buy_now);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        // Buy now opens ConfirmOrderActivity with from_where 1, the sku, one item and the goods
        // with its postage.
        assertEquals(1, intent.getIntExtra("from_where", 0));
        assertEquals("9", intent.getStringExtra("sku_id"));
        assertEquals(1, intent.getIntExtra("goods_counts", 0));
        CommodityDetailBean bean = (CommodityDetailBean) intent.getSerializableExtra("commodity_list");
        assertEquals("4", bean.getId());
        assertEquals("8.00", bean.getPostage());
    }

    /** The logged-in user's cart line of a goods. */
    private static JSONObject cartLine(String goodsId) {
        String me = KaWaZhiBoApplication.mPreferenceProvider.getUId();
        // findFirst().get() throws when the user has no line for that goods, which fails the test.
        return TestServer.get().store().getJSONArray("carts").stream().map(c -> (JSONObject) c)
                .filter(c -> me.equals(c.getString("uid")) && goodsId.equals(c.getString("goods_id"))).findFirst().get();
    }

    /** The room's "Tea cup set" in the spec dialog: Style "Glass", then the given button. */
    private static void chooseGlass(LookLiveActivity activity, int button) {
        click(showGoods(activity).getChildAt(1).findViewById(R.id.img_add_cart));
        // The spec dialog is a fragment shown after the tap; its view exists only once it is laid
        // out, so both are awaited.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SpecSelectFragment") != null
                && activity.getSupportFragmentManager().findFragmentByTag("SpecSelectFragment").getView() != null);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("SpecSelectFragment").getView();
        ViewGroup values = dialog.findViewById(R.id.flex_values);
        // The second value of the flex list is "Glass"; it is selected before the action button is
        // pressed.
        assertEquals("Glass", ((TextView) values.getChildAt(1)).getText().toString());
        click(values.getChildAt(1));
        click(dialog.findViewById(button));
    }

    private static RecyclerView showGoods(LookLiveActivity activity) {
        click(activity.findViewById(R.id.rlyt_shop));
        // The goods sheet is a dialog that opens after the tap, and its rows load later, so both
        // are awaited.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView goods = sheet.findViewById(R.id.rlv_goods);
        waitFor(() -> goods.getChildCount() > 0);
        return goods;
    }

    @Test
    public void giftChosenInThePickerIsSentKeptAndShownToTheRoom() throws Exception {
        JSONObject room = room("2");
        LookLiveActivity activity = open("2", "live_2");
        List<JSONObject> got = enter(room, "5", "Dan");
        waitFor(() -> activity.rlvUserPhoto.getAdapter().getItemCount() == 2);
        // The gift categories must be loaded before the picker can list gifts.
        waitFor(() -> isSet(activity, "mGiftCategoryInfoBeanList"));
        click(activity.ivLiwu);
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        ViewGroup gifts = picker.getContentView().findViewById(R.id.llyt_gifts);
        // The picker lists three gifts; the third, the rocket, is used below.
        assertEquals(3, gifts.getChildCount());
        ImageView rocket = (ImageView) gifts.getChildAt(2);
        // the server's picture, fitted inside the padding (the placeholder icon is smaller)
        waitFor(() -> rocket.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) rocket.getDrawable()).getBitmap().getWidth()
                == rocket.getWidth() - rocket.getPaddingLeft() - rocket.getPaddingRight());
        View send = picker.getContentView().findViewById(R.id.btn_send);
        click(send);
        // Sending with no gift selected only shows a toast and sends nothing.
        assertEquals("你还没有选择礼物", latestToast());

        // the listed Rose is gone from the server: it refuses, and the picker stays
        TestServer.get().store().getJSONArray("gift_categories").getJSONObject(0).getJSONArray("gift").remove(0);
        click(gifts.getChildAt(0));
        click(send);
        waitFor(() -> "This gift does not exist".equals(latestToast()));
        assertTrue(picker.isShowing());

        click(rocket);
        click(send);
        // A gift the server accepts closes the picker and writes a log with the uid, the anchor
        // and gift id "3".
        waitFor(() -> !picker.isShowing());
        JSONObject log = TestServer.get().store().getJSONArray("gift_logs").getJSONObject(0);
        assertEquals(KaWaZhiBoApplication.mPreferenceProvider.getUId(), log.getString("uid"));
        assertEquals("2", log.getString("anchor_id"));
        assertEquals("3", log.getString("gift_id"));
        // The gift also adds a chat line, one item to the little-gift layout, and a SendGift
        // broadcast the other viewer receives with the gift's name and id.
        waitFor(() -> (NICK + "发送了一个Rocket").equals(line(activity, 0)));
        assertEquals(1, activity.galtLittleGift.getChildCount());
        waitFor(() -> {
            synchronized (got) {
                return got.stream().anyMatch(b -> "SendGift".equals(b.getString("_method_")) && NICK.equals(b.getString("uname"))
                        && "Rocket".equals(b.getJSONObject("ct").getString("gift_name")) && b.getJSONObject("ct").getIntValue("gift_id") == 3);
            }
        });
    }

    /** Taps the coin badge and the red packet's open button; answers the dialog once its page changed. */
    private static Dialog openRedPacket(LookLiveActivity activity) {
        click(activity.rlytJinbiInfo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.iv_open));
        // The clock is advanced two seconds before the wait, so the dialog's page change can
        // happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> dialog.findViewById(R.id.iv_open) == null);
        return dialog;
    }

    @Test
    public void redPacketGivesEachViewerOnePartUntilNoneIsLeft() {
        LookLiveActivity activity = open("3", "live_3");
        // The anchor sends 1.00 split into two parts; the socket message shows the coin badge.
        String id = TestServer.get().sendRedPacket("3", 1.00, 2);
        waitFor(() -> activity.rlytJinbiInfo.getVisibility() == View.VISIBLE);
        Dialog dialog = openRedPacket(activity);
        JSONObject packet = (JSONObject) TestServer.get().store().getJSONArray("red_envelopes").get(0);
        // The viewer's part is the first claim stored for the packet.
        String mine = packet.getJSONArray("claims").getJSONObject(0).getString("money");
        assertEquals("Bob", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(mine, ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // Grabbing adds a chat line with the viewer's name and the grab text.
        waitFor(() -> (NICK + "：grabbed a red packet").equals(line(activity, 0)));

        click(dialog.findViewById(R.id.iv_look_details));
        RecyclerView claims = dialog.findViewById(R.id.rlv_receipt_user);
        waitFor(() -> claims.getAdapter().getItemCount() == 1);
        // The details page shows one of two parts taken and the total so far, equal to the
        // viewer's part.
        assertEquals("已领取1/2个，共" + mine, ((TextView) dialog.findViewById(R.id.tv_receipt_details)).getText().toString());
        RecyclerView.ViewHolder row = claims.getAdapter().createViewHolder(claims, 0);
        claims.getAdapter().bindViewHolder(row, 0);
        assertEquals(NICK, ((TextView) row.itemView.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(mine, ((TextView) row.itemView.findViewById(R.id.tv_money)).getText().toString());
        // The only claimer is marked as the luckiest.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.llyt_lucky_boy).getVisibility());
        click(dialog.findViewById(R.id.iv_close));
        // Two close taps are needed before the dialog is hidden.
        click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());

        TestServer.logIn("13800138005", "123456");
        TestServer.Answer other = TestServer.call(BaseOkHttpClient.newBuilder().addParam("red_envelopes_id", id)
                .url(NetUrlUtils.LIVE_ROOM_GRAB_RED_PACKET).json().post());
        // A second account takes the other part; the parts, in cents, must add to 100, for example
        // 37 + 63.
        assertEquals(100, Math.round(100 * Double.parseDouble(mine))
                + Math.round(100 * Double.parseDouble(JSONUtils.getNoteJson(other.data, "money"))));

        TestServer.logIn("13800138000", "123456");
        // A third account opening the packet after both parts are taken gets the all-grabbed
        // message.
        dialog = openRedPacket(activity);
        assertEquals("The red packet has all been grabbed", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
    }

    /** A broadcast argument as the socket delivers it: a JSON array of one header string. */
    private static String message(String method, String action, String msgtype, Object ct) {
        // The body keeps its keys in insertion order; the sender is fixed as uid "901".
        JSONObject body = new JSONObject(true);
        body.put("_method_", method);
        body.put("action", action);
        body.put("msgtype", msgtype);
        body.put("ct", ct);
        body.put("uid", "901");
        body.put("uname", "Eve");
        body.put("uhead", "");
        JSONObject header = new JSONObject();
        header.put("msg", java.util.Collections.singletonList(body));
        // The header is wrapped in an org.json array as a string, the form enter's listener
        // parses.
        return new JSONArray().put(header.toJSONString()).toString();
    }

    private static void receive(LookLiveActivity activity, String... args) {
        // Calls the listener directly on the test thread, so no socket is needed to test the
        // dispatch.
        activity.onBroadCastingListener((Object[]) args);
        waitFor(() -> true);
    }

    @Test
    public void messagesAreDispatchedByMethodActionAndMsgtype() {
        LookLiveActivity activity = open("2", "live_2");
        waitFor(() -> lines(activity) == 1);
        // The unparsable first argument is skipped; the SystemNot body adds a system line.
        receive(activity, "not a message", message("SystemNot", "0", "0", "欢迎"));
        assertEquals(app.getString(R.string.text_system_msg_1) + "欢迎", line(activity, 0));
        // ShutUpUser is shown only for action "1"; the action "2" body adds no line, so the count
        // is 3.
        receive(activity, message("ShutUpUser", "1", "4", "Eve被禁言"), message("ShutUpUser", "2", "4", "x"));
        assertEquals(3, lines(activity));
        assertEquals(app.getString(R.string.text_system_msg_1) + "Eve被禁言", line(activity, 0));
        // KickUser is shown only for action "2" as "sender:text"; action "1" adds nothing, so the
        // count is 4.
        receive(activity, message("KickUser", "2", "4", "被踢出"), message("KickUser", "1", "4", "x"));
        assertEquals(4, lines(activity));
        assertEquals("Eve:被踢出", line(activity, 0));
        // A grab message, action "81", adds a line and leaves the coin badge invisible.
        receive(activity, message("SendRedEnvelopes", "81", "2", "抢到了红包"));
        assertEquals("Eve：抢到了红包", line(activity, 0));
        assertEquals(View.INVISIBLE, activity.rlytJinbiInfo.getVisibility());
        // A new packet, action "80", adds the anchor line and shows the badge.
        receive(activity, message("SendRedEnvelopes", "80", "1", JSON.parseObject("{\"red_envelopes_id\":\"9\"}")));
        assertEquals("主播发送了一个红包", line(activity, 0));
        assertEquals(View.VISIBLE, activity.rlytJinbiInfo.getVisibility());
        // A gift message adds a line and one little-gift view.
        receive(activity, message("SendGift", "0", "0", JSON.parseObject("{\"gift_id\":\"3\",\"gift_name\":\"火箭\",\"zip_addr\":\"\"}")));
        assertEquals("Eve发送了一个火箭", line(activity, 0));
        assertEquals(1, activity.galtLittleGift.getChildCount());
        // A light with action "1" and a SendMsg with msgtype "3" add no lines and leave the heart
        // count empty.
        receive(activity, message("light", "1", "0", ""), message("SendMsg", "0", "3", "x"));
        assertEquals(7, lines(activity));
        assertEquals("", activity.tvHeartCount.getText().toString());
    }

    @Test
    public void aLikeBeforeAnyChatLineOnlyCountsTheHeart() throws Exception {
        JSONObject room = room("3");
        // An unreachable socket address keeps the viewer's own entry line away, so the chat starts
        // empty.
        room.put("socket_url", "http://127.0.0.1:1"); // no own entry line comes first
        // The room answer is overridden only inside this try block.
        try (AutoCloseable quiet = Answers.answer(NetUrlUtils.ENTER_LIVE_ROOM, room)) {
            LookLiveActivity activity = build("3", "live_3").setup().get();
            waitFor(() -> isSet(activity, "mLiveRoomBean"));
            // A light with action "2" adds one to heart_num and adds no chat line.
            receive(activity, message("light", "2", "0", ""));
            assertEquals(String.valueOf(room.getLongValue("heart_num") + 1), activity.tvHeartCount.getText().toString());
            assertEquals(0, lines(activity));
        }
    }

    @Test
    public void viewerCountFollowsEntriesAndLeavesButNotBelowTheRoomsCount() {
        long base = room("2").getLongValue("view_num");
        LookLiveActivity activity = open("2", "live_2");
        // An entry from another user raises the count to base plus two and adds an avatar.
        receive(activity, message("SendMsg", "0", "0", JSON.parseObject("{\"id\":\"901\",\"user_nickname\":\"Eve\"}")));
        assertEquals(viewers(base + 2), activity.tvOtherInfo.getText().toString());
        assertEquals(2, activity.rlvUserPhoto.getAdapter().getItemCount());
        // A disconnect with action "2" is ignored.
        receive(activity, message("disconnect", "2", "0", JSON.parseObject("{\"id\":\"901\"}")));
        assertEquals(viewers(base + 2), activity.tvOtherInfo.getText().toString());
        // A disconnect with action "1" lowers the count and removes the avatar.
        receive(activity, message("disconnect", "1", "0", JSON.parseObject("{\"id\":\"901\"}")));
        assertEquals(viewers(base + 1), activity.tvOtherInfo.getText().toString());
        assertEquals(1, activity.rlvUserPhoto.getAdapter().getItemCount());
        // Two leaves from users never listed take the count from base plus one to base, not below
        // the room's own view_num.
        receive(activity, message("disconnect", "1", "0", JSON.parseObject("{\"id\":\"902\"}")),
                message("disconnect", "1", "0", JSON.parseObject("{\"id\":\"903\"}")));
        assertEquals(viewers(base), activity.tvOtherInfo.getText().toString());
    }

    /**
     * The UI thread redraws the chat and the avatar strip from these lists, so a message on the
     * socket's thread must leave them to it (else a redraw meets a list that grows under it).
     */
    @Test
    public void socketMessagesChangeTheChatAndUserListsOnlyOnTheUiThread() throws Exception {
        LookLiveActivity activity = open("2", "live_2");
        waitFor(() -> lines(activity) == 1);
        // The list fields are read by reflection so their sizes can be checked right after the
        // socket thread ends.
        List<?> chat = (List<?>) field(activity, "mResponseHeaderBeanList");
        List<?> users = (List<?>) field(activity, "mEnterRoomUserList");
        Thread socket = new Thread(() -> activity.onBroadCastingListener(
                message("SendMsg", "0", "0", JSON.parseObject("{\"id\":\"901\",\"user_nickname\":\"Eve\"}")),
                message("SendMsg", "0", "2", "hi")));
        socket.start();
        socket.join();
        // Right after the thread ends, neither list has grown: the changes are only queued for the
        // UI thread.
        assertEquals(1, chat.size());
        assertEquals(1, users.size());
        // Once the main looper runs them, the entry and the message appear.
        waitFor(() -> lines(activity) == 3);
        assertEquals(2, activity.rlvUserPhoto.getAdapter().getItemCount());
        assertEquals("Eve: hi", line(activity, 0));
    }

    @Test
    public void favouriteWithoutTheRoomInfoOnlyClosesTheMenu() throws Exception {
        // An empty room answer leaves the screen without room info.
        try (AutoCloseable empty = Answers.answer(NetUrlUtils.ENTER_LIVE_ROOM, "")) {
            LookLiveActivity activity = build("2", "live_2").setup().get();
            click(activity.ivMore);
            click(activity.rlytShoucang);
            // Without it, the favourite tap only hides the menu.
            assertEquals(View.GONE, activity.rlytPopMore.getVisibility());
        }
    }

    @Test
    public void otherEndOfLiveMessagesCloseTheRoom() {
        LookLiveActivity activity = open("2", "live_2");
        // A StartEndLive message finishes the room with the live-ended toast.
        receive(activity, message("StartEndLive", "0", "0", ""));
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.text_live_has_end), latestToast());
        activity = open("2", "live_2");
        // A bare "stopplay" argument also finishes the room.
        receive(activity, "[\"stopplay\"]");
        assertTrue(activity.isFinishing());
    }
}
