/*
 * String checks: a regex for text made only of chars in U+4E00–U+9FA5 and ASCII letters, an
 * estimate of display width, and a test for 11 digits that start with 1 followed by a digit from 2
 * to 9.
 */
package com.zennevex.agent.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static boolean matches(String str, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean isChineseOrLetters(String str) {
        // The pattern ends in *, so an empty string counts as a match.
        return matches(str, "[\\u4e00-\\u9fa5A-Za-z]*");
    }

    public static int getDisplayWidth(String str) {
        char[] chars = str.toCharArray();
        int width = 0;
        for (char c : chars) {
            // The last test covers every char from 0x80 up, so any non-ASCII char counts as 2 and
            // ASCII counts as 1; for example, "ab中" gives 4.
            if ((c >= 0x2e80 && c <= 0xfe4f)  // 汉字
                    || (c >= 0xa13f && c <= 0xaa40)
                    || (c >= 0x0080)) {
                width = width + 2;
            } else {
                width = width + 1;
            }
        }

        return width;
    }

    public static boolean isPhoneNumber(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }

        Pattern p = Pattern.compile("^1[2-9]\\d{9}$");
        Matcher m = p.matcher(str);

        return m.matches();
    }
}
