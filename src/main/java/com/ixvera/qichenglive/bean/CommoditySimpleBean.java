/*
 * Holds the five string properties of one product list row; GetCommodityListResult keeps a list of
 * these in its lists field.
 */
package com.ixvera.qichenglive.bean;

public class CommoditySimpleBean {
    private String id;
    private String name;
    private String thumb;
    /**
     * Both prices are strings with no format enforced, so formatting or comparing them is left to
     * callers.
     */
    private String shop_price;
    private String goods_spec_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getGoods_spec_price() {
        return goods_spec_price;
    }

    public void setGoods_spec_price(String goods_spec_price) {
        this.goods_spec_price = goods_spec_price;
    }
}
