/*
 * Keeps bitmaps in memory in an LRU cache keyed by file path. The budget is one eighth of the
 * maximum heap, and every size is counted in kilobytes.
 */
package com.zennevex.agent.album;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapMemoryCache {

    LruCache<String, Bitmap> cache;

    public BitmapMemoryCache() {
        // Example: a 256 MB max heap is 262144 KB, so the budget is 32768 KB.
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        cache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return sizeOfBitmap(key, value);
            }

            protected int sizeOfBitmap(String key, Bitmap value) {
                // Converts to kilobytes to match the unit of the budget.
                return value.getByteCount() / 1024;
            }

        };
    }

    /**
     * Keeps the first bitmap stored for a path and ignores later ones. The lookup also marks the
     * entry as recently used.
     */
    public void cacheBitmap(String path, Bitmap bitmap) {
        if (getBitmap(path) == null) {
            cache.put(path, bitmap);
        }
    }

    public Bitmap getBitmap(String path) {
        return cache.get(path);
    }

    public void clearCache() {
        cache.evictAll();
    }
}
