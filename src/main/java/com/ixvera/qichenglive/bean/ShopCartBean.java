/*
 * Holds one shop's group of cart lines: the shop's id, uid, name and avatar, plus a list of
 * CartListBean entries. Both levels carry their own checked flag, and nothing here ties the two
 * together. Setting the shop's flag leaves its lines unchanged, so any select-all behaviour lives
 * with the caller. Both classes implement Serializable, so a cart can be passed through Java
 * serialization.
 */
package com.ixvera.qichenglive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * checked is the cart screen's selection, not a server field.
 */
public class ShopCartBean implements Serializable {
    private String shop_id;
    private String uid;
    private String shop_name;
    private String avatar;
    /**
     * The list is stored by reference, so later changes the caller makes to it also show here.
     */
    private List<CartListBean> cartList;
    /**
     * Defaults to false, so a newly made object starts with the shop unselected.
     */
    private boolean checked;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<CartListBean> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartListBean> cartList) {
        this.cartList = cartList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * One cart line. goods_number is an int here, so a quantity can be changed in place with
     * setGoods_number, while market_price and postage stay as texts that must be parsed before any
     * price arithmetic.
     */
    public static class CartListBean implements Serializable {
        private String id;
        private String goods_id;
        private String goods_name;
        private String goods_thumb;
        private String goods_spec_value;
        private String market_price;
        private int goods_number;
        private String postage;
        /**
         * Per-line selection, false by default and independent of the shop-level flag.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public String getGoods_spec_value() {
            return goods_spec_value;
        }

        public void setGoods_spec_value(String goods_spec_value) {
            this.goods_spec_value = goods_spec_value;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public int getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(int goods_number) {
            this.goods_number = goods_number;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
