package com.ixvera.commoncore.utils;

public class InputCheckUtil {

    /** A mainland mobile number: 11 digits, starting with 13 to 19. */
    public static boolean checkPhoneNum(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
