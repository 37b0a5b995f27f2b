/*
 * Describes one row of a shop page for an adapter that chooses a layout by getItemType, with type
 * constants for top, middle, bottom and empty rows. A row carries a CommoditySimpleBean list, one
 * playback entry and a title. The list starts empty and the title starts as an empty string, so
 * neither reads null unless it is set to null. playBackBean stays null until assigned.
 */
package com.ixvera.qichenglive.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MultiItemShopBean implements MultiItemEntity {

    /**
     * itemType is fixed by the constructor and can be changed later, and any int is accepted, not
     * only these four.
     */
    public static final int TYPE_TOP = 1;//顶部
    public static final int TYPE_CENTER = 2;//中间
    public static final int TYPE_BOTTOM = 3;//底部
    public static final int TYPE_NO_DATA = 4;//无数据

    public List<CommoditySimpleBean> list = new ArrayList<CommoditySimpleBean>();

    public AnchorShopInfoBean.PlayBackBean.ListsBean playBackBean;

    public String title = "";
    private int itemType;

    public MultiItemShopBean(int itemType) {
        this.itemType = itemType;
    }

    public List<CommoditySimpleBean> getList() {
        return list;
    }

    public void setList(List<CommoditySimpleBean> list) {
        this.list = list;
    }

    public AnchorShopInfoBean.PlayBackBean.ListsBean getPlayBackBean() {
        return playBackBean;
    }

    public void setPlayBackBean(AnchorShopInfoBean.PlayBackBean.ListsBean playBackBean) {
        this.playBackBean = playBackBean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
