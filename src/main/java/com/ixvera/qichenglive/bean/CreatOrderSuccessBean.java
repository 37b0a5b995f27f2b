/*
 * Carries an order number and an amount to pay, both as strings, so a value such as "0.00" keeps
 * its format.
 */
package com.ixvera.qichenglive.bean;

/**
 * 购物车创建订单
 */
public class CreatOrderSuccessBean {

    /**
     * order_sn : QC1910101002
     * pay_money : 0.00
     */

    private String order_sn;
    private String pay_money;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }
}
