package com.ixvera.commoncore.utils;

public class DeviceUtils {

    /** This device's id: its Android id, or an id made once and kept; "" when none can be had. */
    public static String getUUID() {
        return com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId();
    }
}
