/*
 * Holds one delivery address with the recipient's name and phone, the address text, the region
 * names and a default flag. It is Serializable, so it can be put into an Intent or Bundle. With
 * JSONUtils the JSON keys are these property names, such as user_name.
 */
package com.ixvera.qichenglive.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private int id;
    private String user_name;
    private String user_phone;
    private String user_address;
    /**
     * is_default is kept as text, so a caller compares it as a string instead of testing a
     * boolean.
     */
    private String is_default;
    private String province_name;
    private String city_name;
    private String country_name;
    /**
     * detailInfo is the one camelCase field, so its JSON key is detailInfo, not detail_info.
     */
    private String detailInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }
}
