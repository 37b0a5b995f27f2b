/*
 * Stand-in for the Hyphenate (Easemob) IM SDK (see EMClient): the conversations of the users who
 * logged in on this device, kept in memory by peer id; those of the logged-in user are loaded. A
 * message sent joins the conversation on both sides, so the peer finds it unread at its next login.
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

    /** The loaded conversation with the given user; null before any message. */
    public synchronized EMConversation getConversation(String username) {
        return mLoaded.get(username);
    }

    /** Sends a message of the logged-in user; with no one logged in nothing is sent. */
    public synchronized void sendMessage(EMMessage message) {
        if (message.getFrom() == null) {
            return;
        }
        conversation(message.getFrom(), message.getTo()).appendMessage(message);
        conversation(message.getTo(), message.getFrom()).appendMessage(message.receivedCopy());
    }

    private EMConversation conversation(String user, String peer) {
        return mByUser.computeIfAbsent(user, k -> new LinkedHashMap<>()).computeIfAbsent(peer, k -> new EMConversation());
    }
}
