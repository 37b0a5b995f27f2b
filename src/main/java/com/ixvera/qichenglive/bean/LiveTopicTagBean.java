/*
 * Pairs a title string with a select flag that starts false; both change only through their
 * setters.
 */
package com.ixvera.qichenglive.bean;

public class LiveTopicTagBean {
    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
