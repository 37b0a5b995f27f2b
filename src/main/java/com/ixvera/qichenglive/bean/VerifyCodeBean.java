package com.ixvera.qichenglive.bean;

/**
 * 验证码: code_id names the code sent, and goes back with the typed code.
 */
public class VerifyCodeBean {

    private String code_id;

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }
}
