/*
 * Collects a product's full detail: strings for id, name, prices and counts, two image lists, two
 * int flags, one nested CommentBean, and the seller's uid, shop name and avatar. It is
 * Serializable, so every object field must serialize too. CommentBean does, and the lists hold
 * strings, though the List implementation passed to a setter decides whether the list itself
 * serializes. Getters return the stored references, so callers share the lists and the nested
 * comment with this bean.
 */
package com.ixvera.qichenglive.bean;

import java.io.Serializable;
import java.util.List;

public class CommodityDetailBean implements Serializable {
    private String id;
    private String name;
    private String thumb;
    /**
     * images and detail_images are separate lists, and each may be null until set.
     */
    private List<String> images;
    private String market_price;
    private String postage;
    /**
     * cart, sales_sum and comment_count are strings, not numbers, so they need parsing before any
     * arithmetic.
     */
    private String cart;
    private String sales_sum;
    /**
     * Primitive int, so a missing value reads as 0 rather than null, and callers cannot tell an
     * unset value from zero; user_goods_type below behaves the same way.
     */
    private int is_return_goods;
    private String comment_count;
    private int user_goods_type;
    /**
     * A single CommentBean, not a list; it is null when nothing was set, so callers must check it
     * before reading its fields.
     */
    private CommentBean evaluate;
    private String body;
    private List<String> detail_images;
    private String uid;
    private String shop_name;
    private String avatar;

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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getCart() {
        return cart;
    }

    public void setCart(String cart) {
        this.cart = cart;
    }

    public String getSales_sum() {
        return sales_sum;
    }

    public void setSales_sum(String sales_sum) {
        this.sales_sum = sales_sum;
    }

    public int getIs_return_goods() {
        return is_return_goods;
    }

    public void setIs_return_goods(int is_return_goods) {
        this.is_return_goods = is_return_goods;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public int getUser_goods_type() {
        return user_goods_type;
    }

    public void setUser_goods_type(int user_goods_type) {
        this.user_goods_type = user_goods_type;
    }

    public CommentBean getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(CommentBean evaluate) {
        this.evaluate = evaluate;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<String> getDetail_images() {
        return detail_images;
    }

    public void setDetail_images(List<String> detail_images) {
        this.detail_images = detail_images;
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
}
