package com.ixvera.qichenglive.utils;

/**
 * The price a goods sells at: the lowest price of its specs when it has any, else its shop price.
 */
public class ShopPriceCheckUtils {

    public static String getRealShopPrice(String shopPrice, String goodsSpecPrice) {
        return Arith.strToDouble(goodsSpecPrice) > 0 ? goodsSpecPrice : shopPrice;
    }
}
