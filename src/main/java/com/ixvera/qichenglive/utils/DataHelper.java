/*
 * Supplies empty placeholder lists for comments, home tabs, shop items, cart entries, system
 * messages and nearby commodities; each call builds a new ArrayList, so callers can add to or
 * clear the result without affecting other callers.
 */
package com.ixvera.qichenglive.utils;

import com.ixvera.qichenglive.bean.CommentBean;
import com.ixvera.qichenglive.bean.HomeTabEntityBean;
import com.ixvera.qichenglive.bean.MultiItemShopBean;
import com.ixvera.qichenglive.bean.NearByCommodity;
import com.ixvera.qichenglive.bean.ShopCartBean;
import com.ixvera.qichenglive.bean.SystemMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * None of the getters hold static state, so repeated calls never share or accumulate items.
 */
public class DataHelper {
    public static List<CommentBean> getCommentList() {
        return new ArrayList<>();
    }
    public static List<HomeTabEntityBean> getTabCounts() {
        return new ArrayList<>();
    }
    public static List<MultiItemShopBean> getDataList() {
        return new ArrayList<>();
    }
    public static List<ShopCartBean> getShopCartList() {
        return new ArrayList<>();
    }

    /**
     * Returns an empty list, so a screen filled from it starts in its no-data state.
     */
    public static List<SystemMsgBean> getSystemList() {
        return new ArrayList<>();
    }
    public static List<NearByCommodity> getNearByCommodityList(){
        return new ArrayList<>();
    }
}
