/*
 * Holds one socket message body: _method_, action, msgtype and the content ct, plus the sender's
 * uid, uname and uhead. Every field is a string, so codes such as action "0" are compared as text.
 * It implements Serializable.
 */
package com.ixvera.qichenglive.bean.socket;

import java.io.Serializable;

public class SocketResponseBodyBean implements Serializable {
    /**
     * The accessors get_method_ and set_method_ keep the underscores. SendMessageUtils sets this
     * to "SendMsg" for chat, with action "0" and msgtype "2", and to "light" for a heart, with
     * action "2" and msgtype "0".
     */
    private String _method_;
    private String action;
    private String msgtype;
    private String ct;
    /**
     * uid, uname and uhead are left unset by SendMessageUtils, so they stay null in outgoing
     * bodies.
     */
    private String uid;
    private String uname;
    private String uhead;

    public String get_method_() {
        return _method_;
    }

    public void set_method_(String _method_) {
        this._method_ = _method_;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUhead() {
        return uhead;
    }

    public void setUhead(String uhead) {
        this.uhead = uhead;
    }
}
