/*
 * Converts Chinese text with pinyin4j into lowercase, toneless pinyin, either in full or as
 * initials. Each method takes the first reading pinyin4j lists for a character and keeps other
 * characters unchanged.
 */
package com.quavador.dev.speech.skill.phone;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    public PinyinUtils() {
    }

    /**
     * Replaces each character above code 128 with the first letter of its first reading, e.g. "中国"
     * becomes "zg". A character with no reading is kept as is, and ASCII passes through.
     */
    public static String getAlpha(String str) {
        char[] charArray = str.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String pingyin = "";

        for(int i = 0; i < charArray.length; ++i) {
            if (charArray[i] > 128) {
                try {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(charArray[i], defaultFormat);
                    // A null result means the character has no reading, so the original character
                    // is appended instead.
                    pingyin = pingyin + (readings != null ? readings[0].charAt(0) : charArray[i]);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pingyin = pingyin + charArray[i];
            }
        }

        return pingyin;
    }

    public static String getPingYin(String src) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // Null, empty or the literal text "null" give "*"; otherwise the trimmed text is
        // converted.
        if (src != null && src.length() > 0 && !"null".equals(src)) {
            char[] t1 = src.trim().toCharArray();
            String[] t2 = (String[])null;
            String t4 = "";

            try {
                for(int i = 0; i < t1.length; ++i) {
                    // Only characters in the range U+4E00 to U+9FA5 are converted, e.g. "中国a"
                    // becomes "zhongguoa"; ü is written as v.
                    if (Character.toString(t1[i]).matches("[\\u4E00-\\u9FA5]+")) {
                        t2 = PinyinHelper.toHanyuPinyinStringArray(t1[i], format);
                        t4 = t4 + t2[0];
                    } else {
                        t4 = t4 + Character.toString(t1[i]);
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The try surrounds the whole loop, so a failure ends the conversion and the text
                // built so far is returned.
                e.printStackTrace();
            }

            return t4;
        } else {
            return "*";
        }
    }

    public static String converterToFirstSpell(String chines) {
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String pinyinName = "";

        for(int i = 0; i < nameChar.length; ++i) {
            if (Character.toString(nameChar[i]).matches("[\\u4E00-\\u9FA5]+")) {
                try {
                    // Same character range as `getPingYin`, but keeps only the first letter of the
                    // first reading.
                    pinyinName = pinyinName + PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // Here the try is per character, so a failed character is dropped and the rest
                    // are still converted.
                    e.printStackTrace();
                }
            } else {
                pinyinName = pinyinName + nameChar[i];
            }
        }

        return pinyinName;
    }
}
