package com.zennevex.agent.utils.click;

import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Guards against repeated clicks: an action id is throttled while the interval since its last
 * allowed click has not passed.
 */
public class ClickGuard {

    private static final SparseArray<Long> lastClicks = new SparseArray<>();

    public static boolean isThrottled(int id) {
        return isThrottled(id, 1000L);
    }

    public static synchronized boolean isThrottled(int id, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(id);
        if (last != null && now - last < interval) return true;
        lastClicks.put(id, now);
        return false;
    }
}
