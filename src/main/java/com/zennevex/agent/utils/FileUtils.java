/*
 * Static file helpers built on java.io and Android storage. They write and read whole files,
 * create directories, and delete single files or the oldest files in a directory. They also
 * measure a file or directory in chosen units, save a bitmap as a JPEG in the public DCIM
 * directory and register it with the media scanner, and round-trip Serializable objects through
 * Base64 strings. prepareFile is the shared step for writes and size lookups: it turns a path into
 * a File after making its parent directories, so both create folders as a side effect.
 * writeBytesToFile, deleteFile, readFileToString and getFileSize catch their own exceptions and
 * report failure as false, an empty string or 0. readAllBytes and the Base64 helpers throw to the
 * caller.
 */
package com.zennevex.agent.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FileUtils {
    /**
     * Binary unit divisors used by formatSize: 1024² and 1024³ bytes.
     */
    private static final int mbSize = (int)Math.pow(1024, 2);
    private static final int gbSize = (int)Math.pow(1024, 3);
    private static final int tbSize = (int)Math.pow(1024, 4);

    /**
     * Both paths are resolved once when the class loads; picDir is a fixed subfolder of the public
     * Pictures directory, while saveImageToGallery writes straight into the DCIM root.
     */
    public static final String picDir = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES), "ZenneVexPic").getAbsolutePath();
    public static final String dcimDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).getAbsolutePath();


    /* 在相册写入截图 */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        File appDir;
        String fileName;
        /**
         * 创建文件夹保存捕获图片
         **/
        try {
            appDir = new File(dcimDir);
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The millisecond timestamp keeps names distinct between saves; an existing file with
            // the same name is removed before writing.
            fileName = "fjk" + "_" + System.currentTimeMillis() + ".JPEG";
            File file = new File(appDir, fileName);
            Logger.i("createDir:" + file.getAbsolutePath());
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                // 格式为 JPEG
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            //插入图库
            scanMediaFile(context, file.getAbsolutePath());
            Logger.i("createFile:ok");
        } catch (IOException e) {
            // An I/O failure is only printed; the broadcast below is still sent, even when no file
            // was written.
            e.printStackTrace();
        }
        // 发送广播通知管家图册新增图片
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + dcimDir)));
    }

    /* 导入图片 */
    public static void scanMediaFile(Context context, String path) {
        File file = new File(path);

        // Scanning is asynchronous and the completion listener is empty, so this returns before
        // the file reaches the media store and gives the caller no result.
        MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    /**
     * 文件夹创建
     *
     * @param dirPath 文件夹路径
     */
    public static void createDirectory(String dirPath) {
        makeDirectories(new File(dirPath));
    }

    /**
     * 文件写操作
     *
     * @param filePath 文件路径
     * @param content  文件字节内容
     * @param isAppend 是否追加数据到文件中
     * @return 是否写入成功
     */
    public synchronized static boolean writeBytesToFile(String filePath, byte[] content, boolean isAppend) {
        // A null array returns false at once. The method is synchronized on the class, so writes
        // through it never interleave, even to different files; a null from prepareFile makes the
        // stream constructor throw, which the catch turns into false.
        if (content == null) return false;
        boolean res;
        FileOutputStream out = null;
        try {
            File file = prepareFile(filePath);
            // isAppend true adds to the end of an existing file; false truncates it.
            out = new FileOutputStream(file, isAppend);
            res = true;
            out.write(content);
            out.flush();
            Logger.i("FileUtils", "writeFile  OK ! " + filePath);
        } catch (Exception e) {
            res = false;
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    /**
     * 准备要写入的文件，如果文件夹不存在，则创建文件夹
     *
     * @param filePath 文件路径
     * @return 指定的文件或null
     */
    public static File prepareFile(String filePath) {
        if (isEmptyPath(filePath)) {
            return null;
        }
        // The path needs at least one separator to find its parent: "/sdcard/a/b.txt" gives
        // directory "/sdcard/a", while a bare "b.txt" returns null.
        int separatorIndex = filePath.lastIndexOf(File.separator);
        if (separatorIndex == -1) {
            Logger.d("FileUtils", "FilePath not correct!");
            return null;
        }

        File file;
        String directoryPath = filePath.substring(0, separatorIndex);
        // A failed mkdirs is only logged; the File is still returned, so the problem surfaces when
        // the caller opens it.
        makeDirectories(new File(directoryPath));

        file = new File(filePath);
        return file;
    }

    /**
     * 文件是否存在
     *
     * @param filePath 文件路径
     * @return 是否存在
     */
    public static boolean fileExists(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * 文件路径为空
     *
     * @param filePath 文件路径
     * @return 是否为空
     */
    public static boolean isEmptyPath(String filePath) {
        return TextUtils.isEmpty(filePath);
    }

    /**
     * 文件夹创建
     *
     * @param dir 文件夹对象
     */
    public static void makeDirectories(File dir) {
        // An existing directory is left alone; otherwise mkdirs creates all missing parents, and
        // its result is only logged, not returned.
        if (dir.exists() && dir.isDirectory()) {
            return;
        }
        if (dir.mkdirs()) {
            Logger.d("FileUtils", "Create directory successfully: " + dir.getPath());
        } else {
            Logger.d("FileUtils", "Create directory unsuccessfully: " + dir.getPath());
        }
    }

    /**
     * 删除指定文件
     *
     * @param filePath 文件路径
     * @return 是否删除成功
     */
    public static boolean deleteFile(String filePath) {
        boolean result = false;
        try {
            // result records only that the file existed when checked, since delete()'s return
            // value is not read; deleteOldestFiles therefore re-checks existence afterwards.
            if (fileExists(filePath)) {
                new File(filePath).delete();
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 读取文件内容返回字符串
     *
     * @param pathname 文件路径
     * @return 文件内容字符串
     */
    public static String readFileToString(String pathname) {
        // Any failure, including a missing file, yields the empty string. Bytes are decoded with
        // the platform default charset.
        String stringContent = "";
        FileInputStream fin = null;
        try {
            File f = new File(pathname);
            fin = new FileInputStream(f);
            byte[] content = readAllBytes(fin);
            stringContent = new String(content);
            fin.close();
        } catch (Exception e) {
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                }
            }
        }
        return stringContent;
    }

    /**
     * 读取输入流中的所有字节
     *
     * @param in 输入流
     * @return byte[] 字节数组
     */
    public static byte[] readAllBytes(InputStream in) throws IOException {
        // Null input gives null, not an empty array. Reads 2048-byte chunks until read returns -1,
        // so the stream must end; the caller still owns and closes it.
        if (in == null)
            return null;
        ByteArrayOutputStream outs = new ByteArrayOutputStream();

        int count;
        byte[] buffer = new byte[2048];
        while ((count = in.read(buffer)) != -1) {
            outs.write(buffer, 0, count);
            outs.flush();
        }
        buffer = outs.toByteArray();
        outs.close();
        return buffer;
    }

    /**
     * 删除指定文件夹下修改时间最早的几个文件
     *
     * @param dirPath  文件夹路径
     * @param progress 删除数量相对文件总数的倍数
     * @return 是否全部删除成功
     */
    public static boolean deleteOldestFiles(String dirPath, int progress) {
        boolean result = false;
        File dir = new File(dirPath);
        if (dir.exists()) {
            long iterateStartTime = System.currentTimeMillis();
            // Get all the files
            File[] files = dir.listFiles();
            // listFiles returns null for a non-directory or an I/O error, and the method then
            // reports false.
            if (files == null) return result;
            List<FileEntry> listFiles = new ArrayList<FileEntry>();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                FileEntry fe = new FileEntry();
                fe.setName(f.getName());
                fe.setPath(f.getPath());
                fe.setLastModified(f.lastModified());
                listFiles.add(fe);
            }
            Logger.d("FileUtils", "Iterate time is " + (System.currentTimeMillis() - iterateStartTime) + "ms");
            // Sort files by last modified time
            Collections.sort(listFiles);
            Logger.d("Tools", "Sort succeeded.");
            // Delete the oldest files
            int start = 0;
            int listSize = files.length;
            // deleteCount is the file count times progress: with 10 files, progress 1 removes all
            // 10 oldest first, and progress 0 removes none and returns true.
            int deleteCount = listSize * progress;

            int i;
            int failed = 0;
            for (i = start; i < deleteCount; i++) {
                String filePath = listFiles.get(i).getPath();
                deleteFile(filePath);
                // Failure is judged by the file still existing after deleteFile, not by
                // deleteFile's return value.
                if (fileExists(filePath)) failed++;
                Logger.d("FileUtils", "Delete file: " + filePath);
            }
            if (failed == 0) {
                Logger.d("FileUtils", "Delete succeeded.");
                result = true;
            } else {
                Logger.d("FileUtils", "Delete failed.");
            }
        }
        return result;
    }

    /**
     * Snapshot of a file's name, path and modification time, taken once before sorting.
     */
    static class FileEntry implements Comparable<Object> {
        String name;
        String path;
        long lastModified;

        private String getPath() {
            return path;
        }

        private void setPath(String path) {
            this.path = path;
        }

        private void setName(String name) {
            this.name = name;
        }

        private void setLastModified(long lastModified) {
            this.lastModified = lastModified;
        }

        /**
         * Compare two objects by last modification time.
         */
        @Override
        public int compareTo(Object obj) {
            return compareModified((FileEntry) obj);
        }

        /**
         * Ascending by modification time: an earlier timestamp compares lower and equal times
         * compare as 0.
         */
        public int compareModified(FileEntry other) {
            if (lastModified > other.lastModified)
                return 1;
            else if (lastModified == other.lastModified)
                return 0;
            else
                return -1;
        }
    }

    /* 获取文件大小 count: 1:返回字节 2:KB 3:MB 4:GB */
    public static double getFileSize(String path, int count) {
        long len = 0;
        try {
            // prepareFile also creates the parent directories. A null from it (empty path or no
            // separator) makes getFileLength throw, and the catch leaves the size at 0.
            File folder = prepareFile(path);
            if (folder != null && folder.isDirectory())
                len = getDirectorySize(folder);
            else len = getFileLength(folder);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("FileUtils", "获取失败!");
        }
        return formatSize(len, count);
    }

    /**
     * Sums regular file lengths recursively through all subdirectories.
     */
    private static long getDirectorySize(File file) throws Exception {
        long size = 0;

        File[] fileList = file.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size += getDirectorySize(fileList[i]);
            } else {
                size += getFileLength(fileList[i]);
            }
        }
        return size;
    }

    /**
     * A missing file is created empty and counted as 0 bytes, so asking for a size can leave a new
     * empty file behind.
     */
    private static long getFileLength(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            size = file.length();
            com.alibaba.sdk.android.oss.common.utils.IOUtils.safeClose(fis);
        } else {
            file.createNewFile();
            Logger.e("FileUtils", "文件不存在!");
        }
        return size;
    }

    private static double formatSize(long size, int count) {
        // Locale.US fixes '.' as the decimal separator so Double.valueOf can parse the text;
        // values round to two decimals. For example, 1536 bytes with count 2 gives 1.5, and a
        // count outside 1 to 4 returns 0.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double usize = 0;
        switch (count) {
            case 1:
                usize = Double.valueOf(df.format(size));
                break;
            case 2:
                usize = Double.valueOf(df.format(size / 1024.0));
                break;
            case 3:
                usize = Double.valueOf(df.format(size / (double)mbSize));
                break;
            case 4:
                usize = Double.valueOf(df.format(size / (double)gbSize));
                break;
        }
        return usize;
    }

    /**
     * 读取一个对象到Base64字符串
     */
    public static <T> String serializeToBase64(T obj) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream objOut = new ObjectOutputStream(baos);
        objOut.writeObject(obj);
        // Base64.DEFAULT inserts line breaks; deserializeFromBase64 decodes with the same flag.
        String baseStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        objOut.close();
        return baseStr;
    }

    /**
     * 将字符串读取为一个对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T deserializeFromBase64(String s)
            throws StreamCorruptedException, IOException, ClassNotFoundException {
        T obj;
        byte[] data = Base64.decode(s.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // The cast is unchecked, so a type mismatch surfaces as ClassCastException where the
        // caller uses the result.
        obj = (T) ois.readObject();
        ois.close();
        return obj;
    }

    public static void ensureDirectory(String dir) {
        try {
            final File file = new File(dir);
            // Creates missing parents too; any failure is swallowed, so callers cannot rely on the
            // directory existing afterwards.
            if (!file.exists()) file.mkdirs();
        } catch (Exception ignore) { }
    }
}
