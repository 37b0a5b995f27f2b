/*
 * Wraps the list of message bodies under msg; SendMessageUtils fills it with exactly one body.
 */
package com.ixvera.qichenglive.bean.socket;

import java.util.List;

public class SocketResponseHeaderBean {
    private List<SocketResponseBodyBean> msg;

    public List<SocketResponseBodyBean> getMsg() {
        return msg;
    }

    public void setMsg(List<SocketResponseBodyBean> msg) {
        this.msg = msg;
    }
}
