/*
 * Wraps one category's gift list, held by reference and null until set.
 */
package com.ixvera.qichenglive.bean.socket;

import java.util.List;

public class GiftCategoryInfoBean {
    private List<GiftInfoBean> gift;

    public List<GiftInfoBean> getGift() {
        return gift;
    }

    public void setGift(List<GiftInfoBean> gift) {
        this.gift = gift;
    }
}
