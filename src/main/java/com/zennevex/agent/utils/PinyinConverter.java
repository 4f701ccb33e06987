/*
 * Converts Chinese text to toneless pinyin with no separator between syllables, and returns "" if
 * the library throws PinyinException.
 */
package com.zennevex.agent.utils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

public class PinyinConverter {
    public static String toPinyin(String raw) {
        String pinyin = "";
        try {
            pinyin = PinyinHelper.convertToPinyinString(raw,
                "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
        }
        return pinyin;
    }
}
