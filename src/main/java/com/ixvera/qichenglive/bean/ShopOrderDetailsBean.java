/*
 * Carries the full detail of one order: sn, creation time, remark, three money texts, the two
 * shipping codes, the receiver's name, phone and address, and the goods grouped by shop. Every
 * scalar value is a string, so times and amounts are shown as given or parsed by the caller.
 * Unlike ShopAllOrderListBean, it does not implement Serializable.
 */
package com.ixvera.qichenglive.bean;

import java.util.List;

public class ShopOrderDetailsBean {
    private String sn;
    private String create_time;
    private String remark;
    /**
     * goods_money, freight_money and real_money are kept apart, and nothing checks that they add
     * up, so the caller decides what to display.
     */
    private String goods_money;
    private String freight_money;
    private String real_money;
    /**
     * LogisticCode and ShipperCode keep their capitalised names in both the fields and the
     * accessors, unlike the underscored fields around them.
     */
    private String LogisticCode;
    private String ShipperCode;
    private String user_name;
    private String user_phone;
    private String user_address;
    /**
     * Each entry is a shop group, not a single item; the items themselves sit one level deeper, in
     * that group's cartList.
     */
    private List<OrderGoodsBean> order_goods;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(String goods_money) {
        this.goods_money = goods_money;
    }

    public String getFreight_money() {
        return freight_money;
    }

    public void setFreight_money(String freight_money) {
        this.freight_money = freight_money;
    }

    public String getReal_money() {
        return real_money;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }

    public String getLogisticCode() {
        return LogisticCode;
    }

    public void setLogisticCode(String LogisticCode) {
        this.LogisticCode = LogisticCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setShipperCode(String ShipperCode) {
        this.ShipperCode = ShipperCode;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public void setOrder_goods(List<OrderGoodsBean> order_goods) {
        this.order_goods = order_goods;
    }

    /**
     * Shares its simple name with ShopAllOrderListBean.OrderGoodsBean but holds a per-shop group,
     * so code that uses both must qualify the names.
     */
    public static class OrderGoodsBean {
        private String shop_name;
        private String avatar;
        /**
         * Reuses the item type of ShopAllOrderListBean, so an item here has the same fields as in
         * the order list.
         */
        private List<ShopAllOrderListBean.OrderGoodsBean> cartList;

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

        public List<ShopAllOrderListBean.OrderGoodsBean> getCartList() {
            return cartList;
        }

        public void setCartList(List<ShopAllOrderListBean.OrderGoodsBean> cartList) {
            this.cartList = cartList;
        }
    }
}
