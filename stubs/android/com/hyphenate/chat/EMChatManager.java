/*
 * Stand-in for the Hyphenate (Easemob) IM SDK (see EMClient): the conversations of the users who
 * logged in on this device, kept in memory by peer id; those of the logged-in user are loaded.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> mByUser = new HashMap<>();
    private Map<String, EMConversation> mLoaded = new LinkedHashMap<>();

    public synchronized void loadAllConversations() {
        String user = EMClient.getInstance().currentUser();
        mLoaded = user == null ? new LinkedHashMap<>() : mByUser.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    /** The loaded conversations, by peer id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return mLoaded;
    }
}
