/*
 * Holds a user's profile strings (avatar, nickname, mobile, region, address and email) plus an int
 * is_change, and is Serializable so one object can be passed whole.
 */
package com.ixvera.qichenglive.bean;

import java.io.Serializable;

public class MyUserInfoBean implements Serializable {
    private String avatar;
    private String nickname;
    /**
     * mobile is a string, so leading zeros and signs are kept exactly as given.
     */
    private String mobile;
    private String region;
    private String address;
    private String email;
    /**
     * A primitive int defaulting to 0, so an unset value reads the same as 0; what the other
     * values mean is left to callers.
     */
    private int is_change;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIs_change() {
        return is_change;
    }

    public void setIs_change(int is_change) {
        this.is_change = is_change;
    }
}
