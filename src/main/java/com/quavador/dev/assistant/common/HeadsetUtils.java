package com.quavador.dev.assistant.common;

import com.quavador.dev.assistant.SmaApplication;

/**
 * Headset helpers.
 */
public class HeadsetUtils {

    /**
     * The picture of a product on the resource server: api/xiaoting/icon/{productId}.png.
     */
    public static String getHeadsetIcon(String productId) {
        return SmaApplication.resourceServer() + "api/xiaoting/icon/" + productId + ".png";
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"; a missing
     * part counts as 0, characters other than digits are skipped): positive when v1 is newer,
     * negative when older, 0 when equal.
     */
    public static int compareVersion(String v1, String v2) {
        String[] p1 = v1.split("\\.");
        String[] p2 = v2.split("\\.");
        for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
            long n1 = i < p1.length ? number(p1[i]) : 0;
            long n2 = i < p2.length ? number(p2[i]) : 0;
            if (n1 != n2) {
                return n1 > n2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
