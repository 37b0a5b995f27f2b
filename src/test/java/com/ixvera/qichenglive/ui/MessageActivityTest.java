/*
 * Covers the conversation list opened from the home tab's message icon, the paged system-message
 * list, and chats opened from the list, a commodity page and a shop page. Most tests first send IM
 * texts as another user, then log in to the server and to IM as qicheng-1, so the list sees those
 * conversations. setUp keeps a copy of the store's system_msgs and tearDown puts it back, so a
 * test may add to or replace that array. Rows are found by laying the RecyclerView out at a fixed
 * size and matching a title view's text.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.helper.HyphenateHelper;
import com.hyphenate.helper.ui.ChatActivity;
import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.adapter.MessageListAdapter;
import com.ixvera.qichenglive.bean.EasemobUserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageActivityTest {

    private JSONObject store;
    private JSONArray systemMsgs;

    @Before
    public void setUp() {
        store = TestServer.get().store();
        // Takes a clone rather than the live array, because tests add to the live array or swap it
        // for an empty one.
        systemMsgs = (JSONArray) store.getJSONArray("system_msgs").clone();
    }

    @After
    public void tearDown() {
        store.put("system_msgs", systemMsgs);
        // Idling after the restore runs tasks still queued on the main looper, so they finish
        // before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in to the IM service as LoginActivity does, and loads that user's conversations. */
    static void imLogIn(String user) {
        // A one-element array lets the anonymous callback set a flag the method can poll. onError
        // leaves it unset, so waitFor keeps polling.
        final boolean[] done = {false};
        EMClient.getInstance().login(user, "em123456", new EMCallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        waitFor(() -> done[0]);
        EMClient.getInstance().chatManager().loadAllConversations();
    }

    /** Lays the list out and answers the row whose view of titleId shows the title, or null. */
    public static View row(RecyclerView list, int titleId, String title) {
        // Measures and lays out at exactly 1080 by 4000 so the list binds its rows. Only rows that
        // fit in that height become children, so a row further down is not found and null comes
        // back.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // text casts the view found by titleId to TextView, so every laid-out row must contain
            // such a view before a later row can be matched.
            if (title.equals(text(row, titleId))) {
                return row;
            }
        }
        return null;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Opens the list the way a user does, from the home screen's message icon. It asserts which
     * screen was started and builds MessageActivity from that exact intent, so it gets the same
     * extras.
     */
    private MessageActivity openFromHomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_msg).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    /**
     * Leaves the IM client logged in as the sender. Callers then call imLogIn for the receiver
     * before opening the list.
     */
    private static void send(String from, String to, String... texts) {
        imLogIn(from);
        for (String text : texts) {
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, to));
        }
    }

    @Test
    public void listsTheNewestSystemMessageAndEachChatAndOpensThem() {
        // While logged out, the message icon leads to LoginActivity instead of the list.
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        loggedOut.findViewById(R.id.iv_msg).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        // The send comes first because imLogIn as qicheng-1 replaces the sender's IM session.
        send("qicheng-4", "qicheng-1", "新品到了");
        TestServer.logIn("13800138000", "123456");
        imLogIn("qicheng-1");
        MessageActivity activity = openFromHomeTab();
        // Chat rows appear only after asynchronous loading, so the system row is read once the
        // Cici row exists.
        waitFor(() -> row(activity.rlvMessage, R.id.tv_message_title, "Cici") != null);

        View system = row(activity.rlvMessage, R.id.tv_message_title, "系统消息");
        // The system row shows the text and time of the newest stored system message.
        assertEquals("Your order QC2024050300 has been shipped.", text(system, R.id.tv_message_info));
        assertEquals("2024-05-22 15:30:00", text(system, R.id.tv_message_time));
        View cici = row(activity.rlvMessage, R.id.tv_message_title, "Cici");
        assertEquals("新品到了", text(cici, R.id.tv_message_info));
        // The time of a message sent during the test shows as today's date in yyyy-MM-dd. One
        // unsent-to-read message gives an unread count of 1.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), text(cici, R.id.tv_message_time));
        assertEquals("1", text(cici, R.id.tv_message_count));

        cici.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity chatActivity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertEquals("Cici", text(chatActivity.getWindow().getDecorView(), android.R.id.title));
        // Opening the chat marks the conversation with qicheng-4 as read.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("qicheng-4").getUnreadMsgCount());

        shadowOf(Looper.getMainLooper()).idle();
        system.performClick();
        Intent systemList = shadowOf(activity).getNextStartedActivity();
        MessageSystemActivity messages = Robolectric.buildActivity(MessageSystemActivity.class, systemList).setup().get();
        // The system list loads asynchronously, so the test waits for all three stored messages
        // for this user before reading a row's date.
        waitFor(() -> messages.rlvSystemMsg.getAdapter().getItemCount() == 3);
        assertEquals("2024-05-20 09:00:00",
                text(row(messages.rlvSystemMsg, R.id.tv_title, "The summer sale starts on Friday."), R.id.tv_date));
    }

    @Test
    public void withoutSystemMessagesTheRowStaysAndUnreadCountsStopAtNine() {
        // Ten texts numbered 0 to 9, so the newest is the one numbered 9. An unread count of 10 is
        // shown as 9+.
        String[] texts = new String[10];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "第" + i + "条";
        }
        send("qicheng-5", "qicheng-1", texts);
        // With the array emptied, the system row must still be listed, with empty info text.
        store.put("system_msgs", new JSONArray());
        TestServer.logIn("13800138000", "123456");
        imLogIn("qicheng-1");
        MessageActivity activity = openFromHomeTab();
        waitFor(() -> row(activity.rlvMessage, R.id.tv_message_title, "Dan") != null);
        assertEquals("", text(row(activity.rlvMessage, R.id.tv_message_title, "系统消息"), R.id.tv_message_info));
        View dan = row(activity.rlvMessage, R.id.tv_message_title, "Dan");
        assertEquals("第9条", text(dan, R.id.tv_message_info));
        assertEquals("9+", text(dan, R.id.tv_message_count));
    }

    @Test
    public void drawsTheChatsWhenAChatIsEmptyOrItsUserIsUnknownAndKeepsColons() {
        send("qicheng-3", "qicheng-1", "到货: 明天");
        TestServer.logIn("13800138000", "123456");
        imLogIn("qicheng-1");
        // The live map is edited in place, so the added conversations reach the list. The finally
        // removes them even when an assertion fails, keeping them out of later tests.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // qicheng-6 gets a conversation with no messages in it.
        conversations.put("qicheng-6", new EMConversation());
        // Its user-info request, for a user the server doesn't know, goes out after the others.
        conversations.put("qicheng-99", new EMConversation() {
            @Override
            public synchronized EMMessage getLastMessage() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // Turns an interrupt into a test failure instead of silently returning early.
                    throw new AssertionError(e);
                }
                return EMMessage.createTxtSendMessage("你好", "qicheng-99");
            }
        });
        try {
            MessageActivity activity = openFromHomeTab();
            MessageListAdapter adapter = (MessageListAdapter) activity.rlvMessage.getAdapter();
            boolean[] drawn = {false};
            // Observes data changes instead of polling rows, so the wait ends on the first data
            // set that includes Bob even if later updates follow.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    for (EasemobUserBean bean : adapter.getList()) {
                        drawn[0] |= "Bob".equals(bean.geteNickName());
                    }
                }
            });
            waitFor(() -> drawn[0]);
            // The colon and the text after it stay in the info line as sent.
            assertEquals("到货: 明天", text(row(activity.rlvMessage, R.id.tv_message_title, "Bob"), R.id.tv_message_info));
        } finally {
            conversations.remove("qicheng-6");
            conversations.remove("qicheng-99");
        }
    }

    /** Drags the refresh layout by dy (up when negative) and lets go. */
    private static void drag(View layout, int dy) {
        // Sends DOWN, MOVE, MOVE, UP at x 100, all stamped with the same time. The UP reuses the
        // last y through Math.min. For dy -600 the y values run 800, 750, 200, 200; the first move
        // is a 50-pixel step in the drag's direction.
        long t = SystemClock.uptimeMillis();
        int[] ys = {800, 800 + Integer.signum(dy) * 50, 800 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[Math.min(i, 2)], 0));
        }
    }

    @Test
    public void systemMessagesComeAPageAtATime() {
        // Adds twelve messages for uid 1, dated the 10th to the 21st. With the three this user
        // already has, the list expects 15: a first page of 10 with the newest, 消息21, shown, then
        // 5 more on a pull-up, then nothing on a further pull-up.
        for (int i = 10; i < 22; i++) {
            JSONObject msg = new JSONObject();
            msg.put("uid", 1);
            msg.put("event", "消息" + i);
            msg.put("create_time", "2024-06-" + i + " 10:00:00");
            store.getJSONArray("system_msgs").add(msg);
        }
        TestServer.logIn("13800138000", "123456");
        MessageSystemActivity activity = Robolectric.buildActivity(MessageSystemActivity.class).setup().get();
        RecyclerView list = activity.rlvSystemMsg;
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("2024-06-21 10:00:00", text(row(list, R.id.tv_title, "消息21"), R.id.tv_date));

        // Scrolls to the bottom so the upward drag loads more. Later it scrolls to the top so the
        // downward drag refreshes and brings back just the first page of 10.
        list.scrollBy(0, 100000);
        drag(activity.stfLayout, -600);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        drag(activity.stfLayout, -600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, list.getAdapter().getItemCount());

        list.scrollBy(0, -100000);
        drag(activity.stfLayout, 600);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void chatOnACommodityOrAShopTalksToItsOwnerAndTheChatIsListed() {
        TestServer.logIn("13800138000", "123456");
        imLogIn("qicheng-1");
        // Commodity 2 belongs to qicheng-2, and the chat screen titles itself with that owner's
        // shop name.
        CommodityDetailActivity detail = CommodityDetailActivityTest.open("2");
        detail.findViewById(R.id.llyt_chat).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals("qicheng-2", chat.getStringExtra(HyphenateHelper.EXTRA_CHAT_ID));
        ChatActivity chatActivity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        View screen = chatActivity.getWindow().getDecorView();
        assertEquals("Anna's Closet", text(screen, android.R.id.title));
        ((EditText) screen.findViewById(android.R.id.edit)).setText("有M码吗");
        screen.findViewById(android.R.id.button1).performClick();
        LinearLayout sent = screen.findViewById(android.R.id.list);
        assertEquals("有M码吗", ((TextView) sent.getChildAt(sent.getChildCount() - 1)).getText().toString());

        MessageActivity messages = openFromHomeTab();
        // The new chat then appears in the conversation list under the owner's name, showing the
        // last text sent.
        waitFor(() -> row(messages.rlvMessage, R.id.tv_message_title, "Anna") != null);
        assertEquals("有M码吗", text(row(messages.rlvMessage, R.id.tv_message_title, "Anna"), R.id.tv_message_info));

        // The shop page's contact button passes both the owner's chat id and the shop name as the
        // nickname.
        AnchorShopActivity shop = AnchorShopActivityTest.open("3");
        shop.findViewById(R.id.btn_contact_business).performClick();
        Intent shopChat = shadowOf(shop).getNextStartedActivity();
        assertEquals("qicheng-3", shopChat.getStringExtra(HyphenateHelper.EXTRA_CHAT_ID));
        assertEquals("Bob's Tea House", shopChat.getStringExtra(HyphenateHelper.EXTRA_NICK));
    }
}
