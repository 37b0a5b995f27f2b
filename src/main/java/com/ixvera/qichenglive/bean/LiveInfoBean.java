/*
 * Holds seven string properties describing a live entry through plain accessors, and is
 * Serializable so the whole object can be passed as one value.
 */
package com.ixvera.qichenglive.bean;

import java.io.Serializable;

public class LiveInfoBean implements Serializable {
    private String user_id;
    private String stream;
    private String title;
    private String nickname;
    /**
     * number is a string, not a numeric type, so any count shown or compared must be parsed by the
     * caller.
     */
    private String number;
    private String thumb;
    /**
     * live_type is also a string, so callers compare it with equals against the values they
     * expect.
     */
    private String live_type;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }
}
