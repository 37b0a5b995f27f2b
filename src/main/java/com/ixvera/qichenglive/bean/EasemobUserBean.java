/*
 * Stores one row's display data, all set through plain accessors with no checks. Strings cover the
 * id, nickname, avatar, last message and its time, while the unread count is an int.
 */
package com.ixvera.qichenglive.bean;

/**
 * A row of the message list: the system messages or one chat conversation.
 */
public class EasemobUserBean {
    /**
     * Defaults to false, so a row counts as a conversation unless this is set to true.
     */
    private boolean systemMsg;
    private String eid;
    private String eNickName;
    private String eAvatar;
    private String eLastMsg;
    /**
     * The last message time is a string, so ordering rows by it needs parsing first.
     */
    private String eLastMsgTime;
    /**
     * A primitive int starting at 0; nothing here stops a negative value from being stored.
     */
    private int eUnreadMsgCount;

    public boolean isSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(boolean systemMsg) {
        this.systemMsg = systemMsg;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String geteNickName() {
        return eNickName;
    }

    public void seteNickName(String eNickName) {
        this.eNickName = eNickName;
    }

    public String geteAvatar() {
        return eAvatar;
    }

    public void seteAvatar(String eAvatar) {
        this.eAvatar = eAvatar;
    }

    public String geteLastMsg() {
        return eLastMsg;
    }

    public void seteLastMsg(String eLastMsg) {
        this.eLastMsg = eLastMsg;
    }

    public String geteLastMsgTime() {
        return eLastMsgTime;
    }

    public void seteLastMsgTime(String eLastMsgTime) {
        this.eLastMsgTime = eLastMsgTime;
    }

    public int geteUnreadMsgCount() {
        return eUnreadMsgCount;
    }

    public void seteUnreadMsgCount(int eUnreadMsgCount) {
        this.eUnreadMsgCount = eUnreadMsgCount;
    }
}
