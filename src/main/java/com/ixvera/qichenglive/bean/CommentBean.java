/*
 * Holds one comment as strings for author, time, content and star, plus a list of image strings,
 * all through plain getters and setters.
 */
package com.ixvera.qichenglive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Must stay Serializable because CommodityDetailBean is Serializable and holds this type in a
 * non-transient field; otherwise serializing that bean would throw NotSerializableException.
 */
public class CommentBean implements Serializable {
    private String user_id;
    private String user_name;
    private String nickname;
    private String avatar;
    private String create_time;
    private String content;
    /**
     * The rating stays a string, so a caller that needs a number must parse it and handle null or
     * non-numeric text.
     */
    private String star;
    /**
     * May be null rather than empty when unset; the getter returns the stored list itself, so
     * changes a caller makes show up in this bean.
     */
    private List<String> thumb;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }
}
