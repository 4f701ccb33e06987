/*
 * Builds the image-cache and error-log paths under external storage once, at class load, and
 * reports whether external storage is mounted with read/write access.
 */
package com.zennevex.agent.util;

import android.os.Environment;

import java.io.File;

/**
 * @Description 存储
 */
public class StorageUtil {
    //图片缓存文件地址
    public static String IMAGE_CACHE_DIR = Environment.getExternalStorageDirectory() + File.separator + "ssf" + File.separator + "imageCache";
    /**
     * Ends with a separator, unlike IMAGE_CACHE_DIR.
     */
    public static String ERROR_DIR = Environment.getExternalStorageDirectory() + File.separator + "ssf" + File.separator + "error" + File.separator;

    /*
     * 判断外部存储是否可用
     */
    public static boolean isExternalStorageMounted() {
        String sc = Environment.getExternalStorageState();
        if (sc.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

}
