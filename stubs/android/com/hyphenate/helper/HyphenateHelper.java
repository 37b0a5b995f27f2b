/*
 * Stand-in for the app's Hyphenate chat helper module (com.hyphenate.helper), which no registry
 * serves: opens the chat screen it is given with a peer.
 */
package com.hyphenate.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class HyphenateHelper {

    public static final String EXTRA_CHAT_ID = "chat_id";
    public static final String EXTRA_NICK = "nick";
    public static final String EXTRA_AVATAR = "avatar";

    /** chatId is the peer's IM user name, nick and avatar how the peer is shown; myAvatar is not shown. */
    public static void callChatIM(Context context, Class<?> chatActivity, String chatId, String nick,
                                  String avatar, String myAvatar) {
        Intent intent = new Intent(context, chatActivity)
                .putExtra(EXTRA_CHAT_ID, chatId)
                .putExtra(EXTRA_NICK, nick)
                .putExtra(EXTRA_AVATAR, avatar);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
