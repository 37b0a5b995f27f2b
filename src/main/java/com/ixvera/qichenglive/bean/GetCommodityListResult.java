/*
 * Wraps the lists field of CommoditySimpleBean rows; it is null, not empty, while unset.
 */
package com.ixvera.qichenglive.bean;

import java.util.List;

public class GetCommodityListResult {
    private List<CommoditySimpleBean> lists;

    public List<CommoditySimpleBean> getLists() {
        return lists;
    }

    public void setLists(List<CommoditySimpleBean> lists) {
        this.lists = lists;
    }
}
