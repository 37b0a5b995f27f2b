package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.helper.ui.ChatActivity;
import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /** Logs in to the IM service as LoginActivity does, and loads that user's conversations. */
    static void imLogIn(String user) {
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(text(row, titleId))) {
                return row;
            }
        }
        return null;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private MessageActivity openFromHomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_msg).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    private static void send(String from, String to, String text) {
        imLogIn(from);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, to));
    }

    @Test
    public void listsTheNewestSystemMessageAndEachChatAndOpensThem() {
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        loggedOut.findViewById(R.id.iv_msg).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        send("qicheng-4", "qicheng-1", "新品到了");
        TestServer.logIn("13800138000", "123456");
        imLogIn("qicheng-1");
        MessageActivity activity = openFromHomeTab();
        waitFor(() -> row(activity.rlvMessage, R.id.tv_message_title, "Cici") != null);

        View system = row(activity.rlvMessage, R.id.tv_message_title, "系统消息");
        assertEquals("Your order QC2024050300 has been shipped.", text(system, R.id.tv_message_info));
        assertEquals("2024-05-22 15:30:00", text(system, R.id.tv_message_time));
        View cici = row(activity.rlvMessage, R.id.tv_message_title, "Cici");
        assertEquals("新品到了", text(cici, R.id.tv_message_info));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), text(cici, R.id.tv_message_time));
        assertEquals("1", text(cici, R.id.tv_message_count));

        cici.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity chatActivity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertEquals("Cici", text(chatActivity.getWindow().getDecorView(), android.R.id.title));
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("qicheng-4").getUnreadMsgCount());

        shadowOf(Looper.getMainLooper()).idle();
        system.performClick();
        Intent systemList = shadowOf(activity).getNextStartedActivity();
        MessageSystemActivity messages = Robolectric.buildActivity(MessageSystemActivity.class, systemList).setup().get();
        waitFor(() -> messages.rlvSystemMsg.getAdapter().getItemCount() == 3);
        assertEquals("2024-05-20 09:00:00",
                text(row(messages.rlvSystemMsg, R.id.tv_title, "The summer sale starts on Friday."), R.id.tv_date));
    }
}
