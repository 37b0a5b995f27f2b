/*
 * Describes one order in an order list: its sn, shop id, goods count, amounts and two status
 * codes, with the ordered goods nested as OrderGoodsBean items. Money and counts are held as
 * strings, and nothing here parses or checks them, so callers turn them into numbers themselves.
 * Both the order and its item type implement Serializable, so a whole order can go through Java
 * serialization as long as the list it holds is serializable too. ShopOrderDetailsBean reuses the
 * nested item type for its per-shop goods.
 */
package com.ixvera.qichenglive.bean;

import java.io.Serializable;
import java.util.List;

public class ShopAllOrderListBean implements Serializable {
    private String sn;
    private String shop_id;
    private String goods_number;
    /**
     * real_money and freight_money are separate texts, and no total is computed here, so any sum
     * that is shown must be worked out by the caller.
     */
    private String real_money;
    private String freight_money;
    /**
     * Both statuses are ints that default to 0 when never set, so a 0 cannot be told apart from a
     * missing value.
     */
    private int order_status;
    private int confirm_status;
    /**
     * Held by reference as given and null until set, so code that walks the goods should check it
     * first.
     */
    private List<OrderGoodsBean> order_goods;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getReal_money() {
        return real_money;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }

    public String getFreight_money() {
        return freight_money;
    }

    public void setFreight_money(String freight_money) {
        this.freight_money = freight_money;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getConfirm_status() {
        return confirm_status;
    }

    public void setConfirm_status(int confirm_status) {
        this.confirm_status = confirm_status;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public void setOrder_goods(List<OrderGoodsBean> order_goods) {
        this.order_goods = order_goods;
    }

    /**
     * One ordered item; its goods_number and shop_price are strings, unlike the int count in
     * ShopCartBean.CartListBean.
     */
    public static class OrderGoodsBean implements Serializable {
        private String id;
        private String goods_name;
        private String goods_spec_value;
        private String shop_price;
        private String goods_number;
        private String goods_thumb;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_spec_value() {
            return goods_spec_value;
        }

        public void setGoods_spec_value(String goods_spec_value) {
            this.goods_spec_value = goods_spec_value;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }
    }
}
