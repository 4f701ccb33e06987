/*
 * Maps client sort types and priorities between resource display strings and numbers. A sort type
 * becomes its 1-based position in the array, and priorities become a bit mask in which bit i
 * stands for the i-th priority entry. The mask and name methods both depend on the resource
 * array's order, so reordering that array changes what stored masks mean.
 */
package com.zennevex.agent.constant;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;

import java.util.ArrayList;

public class SortUtils {

    /**
     * 获取排序类型的序号（从1开始），为空时使用默认排序类型，找不到时返回1
     */
    public static int getSortTypeIndex(@Nullable String type) {

        // Null or empty input is replaced by the default sort type string before matching.
        if (TextUtils.isEmpty(type)) {
            type = IApplicationLike.getContext().getString(R.string.client_default_sort_type);
        }
        int typeIndex = 1;
        String[] stringArray = IApplicationLike.getContext().getResources().getStringArray(R.array.client_sort_type);

        // Both sides are trimmed before comparing and the first equal entry wins, so a match at
        // position 2 returns 3. No match leaves the result at 1, the same as a match on the first
        // entry.
        for (int i = 0, size = stringArray.length; i < size; i++) {
            if (stringArray[i].trim().equals(type.trim())) {
                typeIndex = i + 1;
                break;
            }
        }
        return typeIndex;
    }

    /**
     * 将优先级名称列表转换为位掩码
     */
    public static int getPriorityMask(@NonNull ArrayList<String> priorities) {
        String[] stringArray = IApplicationLike.getContext().getResources().getStringArray(R.array.client_priority);
        int mask = 0;
        String priority;
        for (int i = 0, size = stringArray.length; i < size; i++) {
            priority = stringArray[i];
            for (String item : priorities) {
                // A prefix match, so the item "High" matches an entry "High priority", and an
                // empty item matches every entry. The break ends the inner loop at the first hit.
                if (priority.trim().startsWith(item.trim())) {
                    // Matches at positions 0 and 2 give 1 | 4 = 5.
                    mask = mask | (1 << i);
                    break;
                }
            }
        }
        return mask;
    }

    /**
     * 将位掩码转换为优先级名称列表
     */
    @Nullable
    public static ArrayList<String> getPriorityNames(int priority) {
        String[] stringArray = IApplicationLike.getContext().getResources().getStringArray(R.array.client_priority);
        ArrayList<String> listResult = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            // Mask 5 returns entries 0 and 2 as the full resource strings, not the prefixes that
            // built it. Bits beyond the array length are ignored, and mask 0 yields an empty list.
            if ((priority & (1 << i)) == (1 << i)) {
                listResult.add(stringArray[i]);
            }
        }
        return listResult;
    }
}
