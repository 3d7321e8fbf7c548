/*
 * Converts Chinese text to pinyin through pinyin4j. It uses the library's default lowercase, no
 * tones, "v" for ü, no separator between syllables, and keeps other characters as they are.
 */
package com.syrania.mxp.app.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 (小写, 不带声调), 非汉字原样保留
 */
public class PinyinUtils {

    public static String toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as "v", e.g. 绿 gives "lv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            // 多音字按词读 (重庆 chongqing, 厦门 xiamen)
            return PinyinHelper.toHanYuPinyinString(text, format, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // This fixed format combination is valid, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
