/*
 * Keeps one process-wide list of payment-result listeners. Pages add themselves through the
 * singleton, and each notify method calls the matching callback on every registered listener in
 * the order they were added. No method here removes a listener, so once added it hears every later
 * result.
 */
package com.ixvera.qichenglive.utils;

import android.content.Context;

import com.ixvera.qichenglive.interfaces.PayResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果监听：确认订单页登记的监听，由 WXPayEntryActivity 通知微信支付结果
 */
public class PayListenerUtils {

    private static PayListenerUtils instance;

    private final List<PayResultListener> resultList = new ArrayList<>();

    /**
     * The method is synchronized so that two first calls from different threads can't create two
     * instances.
     */
    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        // contains compares with equals, so adding the same listener twice still registers it only
        // once.
        if (!resultList.contains(listener)) {
            resultList.add(listener);
        }
    }

    public void notifySuccess() {
        for (PayResultListener listener : resultList) {
            listener.onPaySuccess();
        }
    }

    public void notifyError() {
        for (PayResultListener listener : resultList) {
            listener.onPayError();
        }
    }

    public void notifyCancel() {
        for (PayResultListener listener : resultList) {
            listener.onPayCancel();
        }
    }
}
