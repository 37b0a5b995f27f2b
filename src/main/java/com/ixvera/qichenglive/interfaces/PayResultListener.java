/*
 * Callbacks for the three outcomes of a payment: success, error or cancel.
 */
package com.ixvera.qichenglive.interfaces;

/**
 * 支付结果回调
 */
public interface PayResultListener {
    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
