/*
 * Converts Chinese text to pinyin with pinyin4j, one character at a time, using one shared output
 * format that the static block sets up once. pinyinOf returns a character's first reading, or null
 * when pinyin4j has none. Both public methods then fall back to the character itself, so digits,
 * latin letters and punctuation pass through unchanged.
 */
package com.quatetix.mysystem.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text (pinyin4j), lower case without tones; other characters are kept as
 * they are. A character with several readings takes its first one.
 */
public class PinyinUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so a syllable such as lü comes out as lv.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private static String pinyinOf(char c) {
        try {
            // Non-Chinese characters give null here, which the caller turns into the character
            // itself.
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0) {
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 全拼：张三 → zhangsan
     */
    public static String getPingYin(String text) {
        StringBuilder builder = new StringBuilder();
        if (text == null) {
            // Null input gives an empty string rather than an exception.
            return "";
        }
        for (char c : text.toCharArray()) {
            String pinyin = pinyinOf(c);
            builder.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return builder.toString();
    }

    /**
     * 首字母：张三 → zs
     */
    public static String getFirstSpell(String text) {
        StringBuilder builder = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            String pinyin = pinyinOf(c);
            // Only the first letter of each reading is kept, and other characters are copied as
            // they are. For example, "张3" gives "z3".
            builder.append(pinyin != null ? pinyin.charAt(0) : c);
        }
        return builder.toString();
    }
}
