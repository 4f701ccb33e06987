/*
 * Prepares floor labels for a grid. sortAndPadToColumns sorts them, pads to whole rows with the
 * placeholder "null_floor_add_default" and returns the rows in reverse order. countRealItems
 * counts entries other than that placeholder, and columnsForMaxLength picks 3, 2 or 1 columns from
 * the longest label.
 */
package com.zennevex.agent.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 楼层帮助类
 */

public class FloorUtils {

    // 列数
    public static int columnCount = 3;

    /**
     * 楼层排序和补位
     *
     * @param isSort   是否使用默认排序，否则按中文区域规则排序
     * @param column   每行容纳的个数
     */
    public static List<String> sortAndPadToColumns(List<String> oldFloors, boolean isSort, int column) {
        // Sorts and pads the caller's list in place. Example with column 3: ["1","2","3","4"] pads
        // to six entries and returns [4,P,P,1,2,3], P being the placeholder, so the last row comes
        // first.
        if (isSort) {
            Collections.sort(oldFloors);
        } else {
            NaturalOrderComparator comparator = new NaturalOrderComparator(Locale.CHINA);
            Collections.sort(oldFloors, comparator);
        }
        int remainder = oldFloors.size() % column;
        if (remainder != 0) {
            int padCount = column - remainder;
            for (int i = 0; i < padCount; i++) {
                oldFloors.add("null_floor_add_default");
            }
        }
        List<String> page = new ArrayList<String>();
        for (int i = oldFloors.size() / column - 1; i >= 0; i--) {
            page.addAll(oldFloors.subList(i * column, i * column + column));
        }
        return page;
    }

    /**
     * 有效值计算
     */
    public static int countRealItems(List<String> pageList) {
        int realItemCount = 0;
        for (String floor : pageList) {
            if (!"null_floor_add_default".equals(floor)) {
                realItemCount++;
            }
        }
        return realItemCount;
    }

    /**
     * 最大字符长度计算
     */
    public static int maxLength(List<String> floors) {
        if (null == floors || floors.isEmpty()) {
            return 0;
        }
        List<Integer> integers = new ArrayList<>();
        for (String floor : floors) {
            integers.add(floor.length());
        }
        return Collections.max(integers);
    }

    /**
     * 最大长度与格子数目间的换算
     */
    public static int columnsForMaxLength(List<String> floors) {
        int maxLen = maxLength(floors);
        // A longest label under 5 characters gives 3 columns, 5 to 9 gives 2, and longer gives 1;
        // an empty or null list counts as 0 and gives 3.
        if (maxLen >= 0 && maxLen < 5) {
            return 3;
        } else if (maxLen >= 5 && maxLen < 10) {
            return 2;
        } else {
            return 1;
        }
    }
}
