/*
 * Carries one collected item's strings (ids, names, images, grade and two prices) next to a local
 * select flag. All values pass through unchecked getters and setters. The prices and the grade
 * stay strings, so a caller that sorts or sums them has to parse them first.
 */
package com.ixvera.qichenglive.bean;

/**
 * select is the delete mode's selection, not a server field.
 */
public class CollectBean {
    private String id;
    private String fuid;
    private String goods_id;
    private String name;
    private String avatar;
    private String thumb;
    private String grade;
    private String shop_price;
    private String goods_spec_price;
    /**
     * Starts false for each new instance, so a freshly built list shows nothing selected.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    /**
     * The accessors keep the snake_case spelling; renaming them would change the property name
     * seen by bean-based mappers such as fastjson.
     */
    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
