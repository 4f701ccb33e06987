/*
 * Manages image caches: Glide's disk and memory caches, cache folders on disk, and a URL set kept
 * in an ACache. getCacheSizeText adds the sizes of Glide's internal disk-cache folder and an amap
 * folder on external storage, which getFolderSize walks recursively, and formats the total with
 * formatSize. clearAllCache clears Glide's disk and memory caches and then deletes the external
 * image_manager_disk_cache folder through deleteFile. The static URL helpers share only the
 * 'key_img_url_list' entry of the ACache they are given.
 */
package com.zennevex.agent.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.zennevex.agent.util.ACache;
import com.zennevex.agent.util.StorageUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 缓存管理工具类，获取缓存大小，清理缓存
 */
public class ImageCacheUtils {
    /**
     * Created lazily on the first getInstance call; the instance holds no state.
     */
    private static ImageCacheUtils instance;

    public static ImageCacheUtils getInstance() {
        if (instance == null) {
            instance = new ImageCacheUtils();
        }
        return instance;
    }

    /**
     * Reads the whole URL map, maps url to itself when it is missing or mapped to an empty string,
     * and writes the whole map back, so every call rewrites the cached entry. A null ACache is
     * only logged.
     */
    public static void addImageUrl(ACache acache, String url) {
        if (acache == null) {
            Logger.e("ACache is null");
        } else {
            HashMap<String, String> img_url_hashmap = (HashMap<String, String>) acache.getAsObject("key_img_url_list");
            if (img_url_hashmap == null) {
                img_url_hashmap = new HashMap<String, String>();
            }
            if (img_url_hashmap.get(url) == null || img_url_hashmap.get(url).isEmpty()) {
                img_url_hashmap.put(url, url);
            }
            acache.put("key_img_url_list", img_url_hashmap);
        }
    }

    /**
     * True only when the stored map holds a non-empty value for url; with no stored map the result
     * is false.
     */
    public static boolean hasImageUrl(ACache acache, String url) {
        String value = null;
        HashMap<String, String> img_url_hashmap = (HashMap<String, String>) acache.getAsObject("key_img_url_list");
        if (img_url_hashmap != null) {
            value = img_url_hashmap.get(url);
            return value != null && !value.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * 清除图片磁盘缓存
     */
    public void clearDiskCache(final Context context) {
        try {
            // Glide's disk clearing has to run off the main thread. When called from the main
            // thread, the work moves to a new thread and this method returns before it finishes;
            // from any other thread it runs inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //只能在后台线程中运行
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除图片内存缓存
     */
    public void clearMemoryCache(Context context) {
        try {
            // Glide clears memory only on the main thread, so a call from another thread does
            // nothing here.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //只能在UI线程中运行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除图片所有缓存（内存缓存加磁盘缓存）
     */
    public void clearAllCache(Context context) {
        clearDiskCache(context);
        clearMemoryCache(context);
        String imageExternalCacheDir = context.getExternalCacheDir() + "/image_manager_disk_cache";
        deleteFile(imageExternalCacheDir, true);
    }

    /**
     * 获取缓存大小
     */
    public String getCacheSizeText(Context context) {
        String cacheSize = "";
        try {
            // A folder that is missing or cannot be listed contributes 0. When external storage is
            // not mounted, getAmapDirectory returns null, and getFolderSize's own catch turns that
            // into 0 as well.
            long cacheInternalSize = getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));
            long cacheAmapSize = getFolderSize(getAmapDirectory());
            cacheSize = formatSize(cacheInternalSize + cacheAmapSize);
        } catch (Exception e) {
            cacheSize = "0k";
            e.printStackTrace();
        }
        return cacheSize;
    }

    /**
     * 获取指定文件夹内所有文件大小的和
     *
     * @param file file
     * @return size
     * @throws Exception
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a missing or unreadable folder. The loop then throws, and
            // the catch returns the size summed so far.
            File[] fileList = file.listFiles();
            for (File child : fileList) {
                if (child.isDirectory()) {
                    size = size + getFolderSize(child);
                } else {
                    size = size + child.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 根据指定目录删除所有文件
     *
     * @param dirPath    String类型，文件目录
     * @param deleteDir 布尔类型，是否删除该文件夹
     */
    public void deleteFile(String dirPath, boolean deleteDir) {
        // Children are always deleted, because they are passed true. When deleteDir is true,
        // dirPath itself is also deleted, but a directory only when it is empty afterwards. An
        // empty path does nothing, and exceptions are only printed.
        if (!TextUtils.isEmpty(dirPath)) {
            try {
                File file = new File(dirPath);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File child : files) {
                        deleteFile(child.getAbsolutePath(), true);
                    }
                }
                if (deleteDir) {
                    if (file.isDirectory()) {
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    } else {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取高德缓存文件目录
     *
     * @return File
     */
    private File getAmapDirectory() {
        String dirPath = getAmapDirectoryPath();
        if (!TextUtils.isEmpty(dirPath)) {
            return new File(dirPath);
        } else {
            return null;
        }
    }

    public String getAmapDirectoryPath() {
        String dirPath = null;
        // Null when external storage is not mounted; otherwise the amap folder at the external
        // storage root.
        if (StorageUtil.isExternalStorageMounted()) {
            dirPath = Environment.getExternalStorageDirectory().getPath() + "/amap";
        }
        return dirPath;
    }

    /**
     * 格式化大小
     */
    public static String formatSize(double sizeInAbyte) {
        // Each step divides by 1024 and picks the first unit whose value is below 1024, rounding
        // half-up to two places. For example, 1536 bytes gives '1.50KB', while sizes under 1024
        // bytes print the raw double, such as '500.0B'.
        double sizeInAkiloByte = sizeInAbyte / 1024;
        if (sizeInAkiloByte < 1) {
            return sizeInAbyte + "B";
        }
        double sizeInMegaByte = sizeInAkiloByte / 1024;
        if (sizeInMegaByte < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeInAkiloByte));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double sizeInGigaByte = sizeInMegaByte / 1024;
        if (sizeInGigaByte < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeInMegaByte));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double sizeInTeraByte = sizeInGigaByte / 1024;
        if (sizeInTeraByte < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeInGigaByte));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            BigDecimal bigDecimal = new BigDecimal(sizeInTeraByte);
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
    }
}
