/*
 * Holds a picture address and a flag for whether a banner plays, with plain getters and setters.
 */
package com.ixvera.qichenglive.bean;

public class ActiveInfoBean {
    private String picture;
    private boolean playBanner;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public boolean isPlayBanner() {
        return playBanner;
    }

    public void setPlayBanner(boolean playBanner) {
        this.playBanner = playBanner;
    }
}
