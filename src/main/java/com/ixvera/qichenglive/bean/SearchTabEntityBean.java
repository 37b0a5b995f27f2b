/*
 * Holds one tab title, set once in the constructor and never changed, since there is no setter.
 */
package com.ixvera.qichenglive.bean;

public class SearchTabEntityBean {
    private String title;

    public SearchTabEntityBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
