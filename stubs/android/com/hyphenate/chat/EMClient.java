/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's client. No IM service can be had here: this is an
 * in-memory client on this device, where a user logs in and out and has conversations.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    /** EMError's code for an empty user name or password. */
    private static final int INVALID_USER_NAME_OR_PASSWORD = 101;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager mChatManager = new EMChatManager();
    private String mCurrentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Logs in on a worker thread, as the SDK does; any non-empty name and password is accepted. */
    public void login(final String userName, final String password, final EMCallBack callBack) {
        new Thread(() -> {
            if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
                callBack.onError(INVALID_USER_NAME_OR_PASSWORD, "user name or password is empty");
                return;
            }
            synchronized (this) {
                mCurrentUser = userName;
            }
            callBack.onSuccess();
        }).start();
    }

    /** Answers 0, EMError's "no error". */
    public synchronized int logout(boolean unbindToken) {
        mCurrentUser = null;
        mChatManager.loadAllConversations();
        return 0;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    synchronized String currentUser() {
        return mCurrentUser;
    }
}
