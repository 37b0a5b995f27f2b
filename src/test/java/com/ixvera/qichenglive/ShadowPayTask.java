package com.ixvera.qichenglive;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.HashMap;
import java.util.Map;

/**
 * Test-only (named in robolectric.properties): keeps the order string the app hands to the Alipay
 * stand-in, which answers as it does unless a test sets {@link #paid}; then it answers "9000".
 */
@Implements(PayTask.class)
public class ShadowPayTask {

    public static boolean paid;
    public static String orderInfo;

    @RealObject
    private PayTask real;

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        ShadowPayTask.orderInfo = orderInfo;
        if (!paid) {
            return reflector(PayTaskReflector.class, real).payV2(orderInfo, showLoading);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        return result;
    }

    @ForType(PayTask.class)
    interface PayTaskReflector {
        @Direct
        Map<String, String> payV2(String orderInfo, boolean showLoading);
    }
}
