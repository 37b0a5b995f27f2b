package com.ixvera.commoncore.utils;

import java.text.DecimalFormat;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** A count as shown to users: below 10000 as it is, from 10000 on in 万 with one decimal (12345 → 1.2万). */
    public static String getWanStr(double num) {
        if (num < 10000) {
            return String.valueOf((long) num);
        }
        return new DecimalFormat("0.#").format(Math.floor(num / 1000) / 10) + "万";
    }
}
