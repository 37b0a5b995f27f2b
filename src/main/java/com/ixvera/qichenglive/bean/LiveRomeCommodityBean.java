/*
 * Wraps a single list of CommodityBean items. The list is null until set.
 */
package com.ixvera.qichenglive.bean;

import java.util.List;

public class LiveRomeCommodityBean {
    List<CommodityBean> lists;

    public List<CommodityBean> getLists() {
        return lists;
    }

    public void setLists(List<CommodityBean> lists) {
        this.lists = lists;
    }
}
