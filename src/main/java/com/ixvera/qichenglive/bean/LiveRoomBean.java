/*
 * Holds a live room's data: user, stream, nickname and avatar strings, view and heart counts as
 * longs, further string fields, a socket URL, a SocketHandleBean map and a PullBean with an rtmp
 * string. SocketHandleBean is a HashMap, so it keeps whatever keys it is given, and setNickname
 * only adds or replaces the nickname key on that same map.
 */
package com.ixvera.qichenglive.bean;

import java.util.HashMap;

public class LiveRoomBean {
    private String user_id;
    private String stream;
    private String nickname;
    private String avatar;
    /**
     * The counts are longs that default to 0, so a missing value cannot be told apart from a zero
     * count.
     */
    private long view_num;
    private long heart_num;
    private String recommend_goods_num;
    /**
     * is_follow is a string rather than a boolean, so callers test it by string equality.
     */
    private String is_follow;
    private String socket_url;
    private SocketHandleBean socket_handle;
    private PullBean pull;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getView_num() {
        return view_num;
    }

    public void setView_num(long view_num) {
        this.view_num = view_num;
    }

    public long getHeart_num() {
        return heart_num;
    }

    public void setHeart_num(long heart_num) {
        this.heart_num = heart_num;
    }

    public String getRecommend_goods_num() {
        return recommend_goods_num;
    }

    public void setRecommend_goods_num(String recommend_goods_num) {
        this.recommend_goods_num = recommend_goods_num;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getSocket_url() {
        return socket_url;
    }

    public void setSocket_url(String socket_url) {
        this.socket_url = socket_url;
    }

    public SocketHandleBean getSocket_handle() {
        return socket_handle;
    }

    public void setSocket_handle(SocketHandleBean socket_handle) {
        this.socket_handle = socket_handle;
    }

    public PullBean getPull() {
        return pull;
    }

    public void setPull(PullBean pull) {
        this.pull = pull;
    }

    /**
     * The server's connection data, sent back whole on "conn" with the local user's nickname.
     */
    public static class SocketHandleBean extends HashMap<String, Object> {
        /**
         * Writes under the key "nickname" and replaces any value already there, so calling it
         * twice keeps only the last name.
         */
        public void setNickname(String nickname) {
            put("nickname", nickname);
        }
    }

    /**
     * Wraps only the rtmp string; getPull returns null when unset, so reading getPull().getRtmp()
     * needs a null check first.
     */
    public static class PullBean {
        private String rtmp;

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }
}
