// Build placeholder, not app code: issue 5's screens call the chat helper, which issue 10 (messages and chat)
// brings in as the stand-in stubs/android/com/hyphenate/helper/HyphenateHelper.java. Delete this file when that class joins the build.
package com.hyphenate.helper;

import android.content.Context;

public class HyphenateHelper {
    public static void callChatIM(Context context, Class<?> chatActivity, String chatId, String nick, String avatar, String myAvatar) {
    }
}
