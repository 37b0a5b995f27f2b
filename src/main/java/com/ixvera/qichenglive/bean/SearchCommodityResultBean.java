/*
 * Wraps the list of CommodityBean results under lists; it is held by reference and stays null
 * until set.
 */
package com.ixvera.qichenglive.bean;

import java.util.List;

public class SearchCommodityResultBean {
    private List<CommodityBean> lists;

    public List<CommodityBean> getLists() {
        return lists;
    }

    public void setLists(List<CommodityBean> lists) {
        this.lists = lists;
    }
}
