/*
 * Finds the first numeric range phrase in a string, such as a count, a year, an area or a price,
 * and returns its capture groups, or null when the input is empty or nothing matches.
 */
package com.zennevex.agent.utils;

import android.text.TextUtils;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RangeMatcher {

    public static MatchResult findRangeMatch(String input) {
        Pattern pattern = null;
        Matcher matcher = null;
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        final String UNIT = "室年平万";
        final String DIS_RIGHT = "以上|以下|内";

        StringBuilder sb = new StringBuilder();

        //范围： 数字+单位，可选右区间
        sb.append("([0-9.]+)");// group 1 数字
        sb.append("([" + UNIT + "]?)");// group 2 单位
        // Group 3 is either one of the open-ended suffixes or a "~" upper bound. Example: "3室以上"
        // gives groups "3", "室", "以上". "100~200万" gives "100", "", "~200万", "200", "万", because
        // group 2 is optional and the next char is "~".
        sb.append("(" + DIS_RIGHT + "|" + "~([0-9.]+)([" + UNIT + "]?)" + ")?");// 要么没有，要么至少有

        pattern  = Pattern.compile(sb.toString());

        matcher = pattern.matcher(input);

        // Only the first match anywhere in the input is returned. Later ranges in the same string
        // are ignored.
        if(matcher.find()) {
            return matcher.toMatchResult();
        }
        return null;
    }
}
