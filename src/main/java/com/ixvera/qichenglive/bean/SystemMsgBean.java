/*
 * Holds one system message: its event text, its create_time as text with no parsing here, and a
 * thumb_url; all three are strings that stay null until set.
 */
package com.ixvera.qichenglive.bean;

public class SystemMsgBean {
    private String event;
    private String create_time;
    private String thumb_url;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
}
