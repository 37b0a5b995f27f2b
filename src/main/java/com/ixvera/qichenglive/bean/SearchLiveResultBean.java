/*
 * Wraps the list of LiveInfoBean results under lists; it is held by reference and stays null until
 * set.
 */
package com.ixvera.qichenglive.bean;

import java.util.List;

public class SearchLiveResultBean {
    private List<LiveInfoBean> lists;

    public List<LiveInfoBean> getLists() {
        return lists;
    }

    public void setLists(List<LiveInfoBean> lists) {
        this.lists = lists;
    }
}
