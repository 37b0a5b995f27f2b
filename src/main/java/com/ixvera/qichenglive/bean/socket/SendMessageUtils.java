package com.ixvera.qichenglive.bean.socket;

import com.ixvera.commoncore.utils.JSONUtils;

import java.util.Collections;

/**
 * The "broadcast" payloads a viewer sends: a header with one body, in the form the room sends
 * back. The server fills in the sender (uid, uname, uhead).
 */
public class SendMessageUtils {

    public static String getSendChatMsgBean(String text) {
        return message("SendMsg", "0", "2", text);
    }

    public static String getSendHeartBean() {
        return message("light", "2", "0", "");
    }

    private static String message(String method, String action, String msgtype, String ct) {
        SocketResponseBodyBean body = new SocketResponseBodyBean();
        body.set_method_(method);
        body.setAction(action);
        body.setMsgtype(msgtype);
        body.setCt(ct);
        SocketResponseHeaderBean header = new SocketResponseHeaderBean();
        header.setMsg(Collections.singletonList(body));
        return JSONUtils.toJsonString(header);
    }
}
