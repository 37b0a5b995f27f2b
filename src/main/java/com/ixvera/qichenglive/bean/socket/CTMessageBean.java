/*
 * Holds the fields a room message can carry: the sender's id, avatar and user_nickname, a gift's
 * id, name and thumb, zip_addr and zip_name, and red_envelopes_id. All nine are strings with plain
 * accessors, and none is required, so a message that carries only some of them leaves the rest
 * null. Readers should check the field they need before using it.
 */
package com.ixvera.qichenglive.bean.socket;

public class CTMessageBean {
    private String id;
    private String avatar;
    private String user_nickname;
    private String gift_id;
    private String gift_name;
    private String gift_thumb;
    /**
     * zip_addr and zip_name are kept as separate texts; nothing here joins them into a path.
     */
    private String zip_addr;
    private String zip_name;
    private String red_envelopes_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_thumb() {
        return gift_thumb;
    }

    public void setGift_thumb(String gift_thumb) {
        this.gift_thumb = gift_thumb;
    }

    public String getZip_addr() {
        return zip_addr;
    }

    public void setZip_addr(String zip_addr) {
        this.zip_addr = zip_addr;
    }

    public String getZip_name() {
        return zip_name;
    }

    public void setZip_name(String zip_name) {
        this.zip_name = zip_name;
    }

    public String getRed_envelopes_id() {
        return red_envelopes_id;
    }

    public void setRed_envelopes_id(String red_envelopes_id) {
        this.red_envelopes_id = red_envelopes_id;
    }
}
