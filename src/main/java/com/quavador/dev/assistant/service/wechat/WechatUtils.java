package com.quavador.dev.assistant.service.wechat;

import java.util.Locale;

/**
 * Name rules shared by the WeChat skill, the contact whitelist and the click scripts.
 * <p>
 * A WeChat nickname often carries spaces, punctuation and symbols ("小明 ★", "Tom_Li~") that the
 * recognizer never hears. The normalized name drops them and lowers the case, so a spoken name
 * finds the stored contact or group, and the script's name finds the node on the WeChat screen.
 */
public class WechatUtils {

    /**
     * Drops whitespace, punctuation and symbol characters and lowers the case. It works on UTF-16
     * chars: an emoji outside the BMP is two surrogate chars, which stay, so the "**" that the
     * skill writes for a spoken "[表情]" lines up with them in WechatSpecialClick's wildcard pass.
     * '*' stays for the same reason. Null gives null.
     */
    public static String normalizedName(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '*' || !isDropped(c)) {
                builder.append(c);
            }
        }
        return builder.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * A name can be kept on the whitelist only if it has something to say: at least one letter
     * (Chinese characters count) or digit. A name of symbols or emoji alone could never be heard,
     * and its empty normalized name would clash with every other such name.
     */
    public static boolean checkNameValid(String name) {
        if (name == null) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            if (Character.isLetterOrDigit(name.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isDropped(char c) {
        if (Character.isWhitespace(c) || Character.isSpaceChar(c)) {
            return true;
        }
        switch (Character.getType(c)) {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
            case Character.MATH_SYMBOL:
            case Character.CURRENCY_SYMBOL:
            case Character.MODIFIER_SYMBOL:
            case Character.OTHER_SYMBOL:
            case Character.CONTROL:
            case Character.FORMAT:
                return true;
            default:
                return false;
        }
    }
}
