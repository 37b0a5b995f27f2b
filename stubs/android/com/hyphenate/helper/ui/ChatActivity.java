/*
 * Stand-in for the app's Hyphenate chat helper module (com.hyphenate.helper), which no registry
 * serves: the chat with one peer, its messages (mine on the right) and a line to send text, all
 * through EMClient's chat manager. Views are built in code (android.R ids), as the module has no
 * resources here.
 */
package com.hyphenate.helper.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.helper.HyphenateHelper;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class ChatActivity extends Activity {

    private String mChatId;
    private LinearLayout mMessages;
    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChatId = getIntent().getStringExtra(HyphenateHelper.EXTRA_CHAT_ID);
        int pad = dp(12);

        LinearLayout title = new LinearLayout(this);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setPadding(pad, pad, pad, pad);
        ImageView avatar = new ImageView(this);
        title.addView(avatar, new LinearLayout.LayoutParams(dp(36), dp(36)));
        Glide.with(this).load(getIntent().getStringExtra(HyphenateHelper.EXTRA_AVATAR)).into(avatar);
        TextView nick = new TextView(this);
        nick.setId(android.R.id.title);
        nick.setText(getIntent().getStringExtra(HyphenateHelper.EXTRA_NICK));
        nick.setTextSize(17);
        nick.setPadding(pad, 0, 0, 0);
        title.addView(nick);

        mMessages = new LinearLayout(this);
        mMessages.setId(android.R.id.list);
        mMessages.setOrientation(LinearLayout.VERTICAL);
        mMessages.setPadding(pad, 0, pad, 0);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(mMessages);

        mInput = new EditText(this);
        mInput.setId(android.R.id.edit);
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        LinearLayout bar = new LinearLayout(this);
        bar.addView(mInput, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
        bar.addView(send);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(scroll, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
        showMessages();
    }

    private void send() {
        String text = mInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, mChatId));
        mInput.setText("");
        showMessages();
    }

    private void showMessages() {
        mMessages.removeAllViews();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mChatId);
        if (conversation == null) {
            return;
        }
        conversation.markAllMessagesAsRead();
        for (EMMessage message : conversation.getAllMessages()) {
            TextView row = new TextView(this);
            row.setText(((EMTextMessageBody) message.getBody()).getMessage());
            row.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            row.setPadding(0, dp(6), 0, dp(6));
            mMessages.addView(row, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
