package com.quavador.dev.assistant.common;

/**
 * Phone number helpers.
 */
public class PhoneUtils {

    /**
     * Masks an 11-digit number, keeping the first 3 and last 4 ("13812345678" gives
     * "138****5678"); other strings are returned unchanged.
     */
    public static String mask(String mobile) {
        if (mobile != null && mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return mobile;
    }
}
