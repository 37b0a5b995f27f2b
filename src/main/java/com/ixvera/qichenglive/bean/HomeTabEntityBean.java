/*
 * Fixes a title at construction; with no setter, the title never changes afterwards.
 */
package com.ixvera.qichenglive.bean;

public class HomeTabEntityBean {
    private String title;

    public HomeTabEntityBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
