package com.ixvera.qichenglive.bean;

import java.util.List;

public class ShopOrderDetailsBean {
    public static class OrderGoodsBean {
        private String shop_name;
        private String avatar;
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
