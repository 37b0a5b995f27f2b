/*
 * Holds a store's details: bind_status, a contact name and phone, shop_name, fenlei_name, address
 * and three url texts (jzinfo_url, idzheng_url, idfan_url). Every field is a string, including
 * bind_status, so any status test compares text rather than numbers. No field is required, and any
 * field left unset stays null.
 */
package com.ixvera.qichenglive.bean;

public class StoreInfoBean {
    /**
     * Although it holds a status, this is a String, so compare it with equals rather than ==, and
     * guard against null.
     */
    private String bind_status;
    private String name;
    private String phone;
    private String shop_name;
    private String fenlei_name;
    private String address;
    private String jzinfo_url;
    /**
     * The url fields are kept as plain texts; nothing here checks or loads them.
     */
    private String idzheng_url;
    private String idfan_url;

    public String getBind_status() {
        return bind_status;
    }

    public void setBind_status(String bind_status) {
        this.bind_status = bind_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getFenlei_name() {
        return fenlei_name;
    }

    public void setFenlei_name(String fenlei_name) {
        this.fenlei_name = fenlei_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJzinfo_url() {
        return jzinfo_url;
    }

    public void setJzinfo_url(String jzinfo_url) {
        this.jzinfo_url = jzinfo_url;
    }

    public String getIdzheng_url() {
        return idzheng_url;
    }

    public void setIdzheng_url(String idzheng_url) {
        this.idzheng_url = idzheng_url;
    }

    public String getIdfan_url() {
        return idfan_url;
    }

    public void setIdfan_url(String idfan_url) {
        this.idfan_url = idfan_url;
    }
}
