/*
 * Holds three string properties, href, name and thumb, each with a plain getter and setter and no
 * checks, so any of them may be null until set.
 */
package com.ixvera.qichenglive.bean;

public class BannerBean {
    private String href;
    private String name;
    private String thumb;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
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
