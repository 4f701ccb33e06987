/*
 * Formats timestamps for display. Times from this year leave out the year. Times from today show
 * as "刚刚", minutes or hours ago; yesterday and older dates use patterns passed in by the caller.
 * The int-seconds and long-millis entry points all end in formatRelative or formatWithPattern.
 * Year and day comparisons use the default Calendar.
 */
package com.zennevex.agent.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

  public static String formatTime(long t) {
    SimpleDateFormat format;
    // The input is in seconds. Example: 0 in a later year formats as "1970-1-1" in UTC.
    Date oldDate = new Date(t * 1000);
    Date curDate = new Date(System.currentTimeMillis());
    if (isSameYear(oldDate, curDate)) {
      format = new SimpleDateFormat("M月d日");
    } else {
      format = new SimpleDateFormat("yyyy-M-d");
    }
    return format.format(oldDate);
  }

  public static String formatSecondsWithPatterns(int t, String yesterdayFormat,
      String sameYearFormat, String otherYearFormat) {
    // The "l" suffix makes the multiplication long, so large second values do not overflow int
    // before becoming milliseconds.
    return formatRelative(t * 1000l, yesterdayFormat, sameYearFormat, otherYearFormat);
  }

  public static String formatRelativeTime(int t) {
    return formatSecondsWithPatterns(t, "昨天 HH:mm", "M月d日 HH:mm", "yyyy-M-d HH:mm");
  }

  public static String formatRelativeDateTime(long t) {
    return formatRelative(t, "昨天 HH:mm", "M月d日 HH:mm", "yyyy-M-d HH:mm");
  }

  public static String formatRelativeDate(long t) {
    return formatRelative(t, "昨天", "M月d日", "yyyy-M-d");
  }

  /**
   * 提供不通日期以及时钟精度的格式化
   * 
   * @return 如果是今天的就是 三分钟前6分钟前这样,
   * 昨天 按照传入的yesterdayFormat，
   * 今年的话，按照传入的sameYearFormat，其他的话otherYearFormat
   */
  public static String formatRelative(long t, String yesterdayFormat, String sameYearFormat,
      String otherYearFormat) {
    Date now = new Date();
    Date input = new Date();
    input.setTime(t);
    // Compares day-of-year values within the same year. A count other than 0 or 1, or another
    // year, falls through to the same-year or other-year format.
    int days = isSameYear(now, input) ? daysBetween(now, input) : -1;
    String result = "";

    // For today: a future time or up to 60000 ms gives "刚刚", up to an hour gives whole minutes,
    // and longer gives whole hours. Example: 150000 ms gives "2分钟前", and 3600000 ms gives "1小时前".
    if (days == 0) {
      // 表示是今天的
      long millis = now.getTime() - t;

      if (millis < 0) {
        result = "刚刚";
      } else if (millis >= 0 && millis <= 60 * 1000) {
        result = "刚刚";
      } else if (millis > 60 * 1000 && millis < 60 * 60 * 1000) {
        result = (millis / (60 * 1000)) + "分钟前";
      } else if (millis >= 60 * 60 * 1000 && millis <= 24 * 60 * 60 * 1000) {
        result = (millis / (60 * 60 * 1000)) + "小时前";
      }
    } else if (days == 1) {
      // Yesterday counts only within the same year, so on January 1 a time from December 31 uses
      // otherYearFormat instead.
      result = formatWithPattern(t, yesterdayFormat);
    } else if (isSameYear(now, input)) {
      result = formatWithPattern(t, sameYearFormat);
    } else {
      result = formatWithPattern(t, otherYearFormat);
    }

    return result;
  }


  /**
   * Gives the day-of-year difference, which is positive when compare is earlier than test in the
   * same year. Example: day 45 against day 44 gives 1.
   */
  private static int daysBetween(Date test, Date compare) {
    Calendar cal = Calendar.getInstance();

    cal.setTime(test);
    int todayDay = cal.get(Calendar.DAY_OF_YEAR);
    cal.setTime(compare);
    int compareDay = cal.get(Calendar.DAY_OF_YEAR);
    return todayDay - compareDay;
  }

  private static boolean isSameYear(Date test, Date compare) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(test);
    int todayYear = cal.get(Calendar.YEAR);
    Calendar cal2 = Calendar.getInstance();
    cal2.setTime(compare);
    int compareYear = cal2.get(Calendar.YEAR);
    return todayYear == compareYear;
  }


  /**
   * The time is in milliseconds, and the default locale sets the month and day names.
   */
  public static String formatWithPattern(long t, String pattern) {
    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
    return format.format(t);
  }

  /**
   * Converts seconds to milliseconds in long arithmetic before formatting.
   */
  public static String formatSecondsWithPattern(int t, String pattern) {
    return formatWithPattern(t * 1000l, pattern);
  }
}
