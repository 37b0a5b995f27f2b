/*
 * Holds the login answer's access token, user level and type, numeric id, mobile, nickname, avatar
 * and easemob value. id, user_level and user_type are ints, so a missing value reads as 0, whereas
 * WeiXinLoginUserInfoBean carries the same three as strings.
 */
package com.ixvera.qichenglive.bean;

/**
 * 登录成功: the login answer. easemob is the chat password ("" = no chat login), the chat user is "qicheng-" + id.
 */
public class UserLoginSucBean {

    /**
     * access_token is plain text held as given; this class neither stores it elsewhere nor sends
     * it.
     */
    private String access_token;
    private int user_level;
    private int user_type;
    /**
     * Because id is an int, it becomes text only when joined into a string: for example, id 42
     * gives the chat user "qicheng-42".
     */
    private int id;
    private String mobile;
    private String nickname;
    private String avatar;
    private String easemob;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEasemob() {
        return easemob;
    }

    public void setEasemob(String easemob) {
        this.easemob = easemob;
    }
}
