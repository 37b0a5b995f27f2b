/*
 * Stand-in for the Hyphenate (Easemob) IM SDK (see EMClient): one message as a user's device keeps
 * it; the sender's copy is sent, the receiver's is received and unread until the chat is opened.
 */
package com.hyphenate.chat;

public class EMMessage {

    public enum Direct { SEND, RECEIVE }

    private final String mFrom;
    private final String mTo;
    private final EMMessageBody mBody;
    private final long mMsgTime;
    private final Direct mDirect;
    private boolean mUnread;

    private EMMessage(String from, String to, EMMessageBody body, long msgTime, Direct direct) {
        mFrom = from;
        mTo = to;
        mBody = body;
        mMsgTime = msgTime;
        mDirect = direct;
        mUnread = direct == Direct.RECEIVE;
    }

    /** A text message from the logged-in user to the given user. */
    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return new EMMessage(EMClient.getInstance().currentUser(), toChatUsername,
                new EMTextMessageBody(content), System.currentTimeMillis(), Direct.SEND);
    }

    EMMessage receivedCopy() {
        return new EMMessage(mFrom, mTo, mBody, mMsgTime, Direct.RECEIVE);
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    String getFrom() {
        return mFrom;
    }

    String getTo() {
        return mTo;
    }

    public Direct direct() {
        return mDirect;
    }

    /** The other user of the chat. */
    public String getUserName() {
        return mDirect == Direct.RECEIVE ? mFrom : mTo;
    }

    boolean isUnread() {
        return mUnread;
    }

    void setUnread(boolean unread) {
        mUnread = unread;
    }
}
