/*
 * Holds one gift's id, name and thumb as strings; the same three gift values also appear on
 * CTMessageBean as gift_id, gift_name and gift_thumb.
 */
package com.ixvera.qichenglive.bean.socket;

public class GiftInfoBean {
    private String id;
    private String name;
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
