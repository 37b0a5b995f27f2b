/*
 * Holds an order number string and a paid amount string, and is Serializable so it can be passed
 * whole; the amount needs parsing before any arithmetic.
 */
package com.ixvera.qichenglive.bean;

import java.io.Serializable;

public class PaySuccessBean implements Serializable {
    private String order_sn;
    private String paid_money;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPaid_money() {
        return paid_money;
    }

    public void setPaid_money(String paid_money) {
        this.paid_money = paid_money;
    }
}
