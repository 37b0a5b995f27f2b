/*
 * Holds the display strings for the shop owner's card. Every value is text, counts and score
 * included, so any formatting is done by whoever fills it.
 */
package com.ixvera.qichenglive.bean;

/**
 * The shop owner's card, filled from AnchorShopInfoBean.ShopInfoBean for AnchorInfoDialog.
 */
public class AnchorInfoBean {
    private String headUrl;
    private String name;
    /**
     * sales, score, level and fans are strings, so they can hold formatted text such as 1.2万 from
     * StringUtils.getWanStr.
     */
    private String sales;
    private String score;
    private String level;
    private String intro;
    private String fans;
    private String area;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
