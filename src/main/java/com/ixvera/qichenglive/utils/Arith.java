package com.ixvera.qichenglive.utils;

import java.math.BigDecimal;

/**
 * Exact decimal sums and products of prices, and prices read from text.
 */
public class Arith {

    public static double add(double a, double b) {
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double mul(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * 0 for an empty or unreadable text.
     */
    public static double strToDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 0 for an empty or unreadable text.
     */
    public static int strToInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static float strToFloat(String text) {
        return (float) strToDouble(text);
    }

    public static long strToLong(String text) {
        return (long) strToDouble(text);
    }
}
