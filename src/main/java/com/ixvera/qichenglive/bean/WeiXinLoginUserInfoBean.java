/*
 * Holds the WeChat login answer: the token, user level and type, id, mobile and user_nickname.
 * Compared with UserLoginSucBean, it has no avatar or easemob field and calls the nickname
 * user_nickname.
 */
package com.ixvera.qichenglive.bean;

/**
 * 微信登录: the answer for a WeChat account bound to a phone; id, user_level and user_type are integer texts.
 */
public class WeiXinLoginUserInfoBean {

    private String access_token;
    private String user_level;
    private String user_type;
    /**
     * A string, so using it as a number means parsing it first: Integer.parseInt("42") gives 42,
     * while a null or non-numeric text throws.
     */
    private String id;
    private String mobile;
    private String user_nickname;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
