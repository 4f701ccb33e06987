/*
 * Static helpers for strings: MD5 hashing of text and files, blank and empty checks, and number
 * parsing that falls back to defaults instead of throwing. fileMd5 reads the file and hands its
 * bytes to Md5Hasher, while md5 here hashes text on its own. The date formats are kept per thread.
 */
package com.zennevex.agent.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * @Description 字符串工具类
 */
public final class StringUtils {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * SimpleDateFormat holds mutable state, so each thread gets its own instance on its first
     * get().
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy年MM月dd日");
        }
    };

    public static String md5(String remark) {
        MessageDigest md;

        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        // Each char is cast to a byte, keeping only its low 8 bits, so ASCII hashes as its usual
        // bytes but a char above 0xFF contributes just its low byte.
        char[] charArray = remark.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }

        byte[] md5Bytes = md.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();

        for (int i = 0; i < md5Bytes.length; i++) {
            int val = md5Bytes[i] & 0xff;
            // Integer.toHexString drops a leading zero, so it is padded here: a byte value of 10
            // becomes "0a", which keeps the output at 32 characters.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }

        return hexValue.toString();
    }

    public static String fileMd5(String filePath) {
        String result = "";
        if (isNotEmpty(filePath)) {
            // A blank path or any IO error leaves the result as "".
            String s = filePath.replace("/", File.separator);
            try {
                FileInputStream fis = new FileInputStream(s);
                byte[] buffer = new byte[fis.available()];//创建合适文件大小的数组
                fis.read(buffer);//读取文件内容
                result = Md5Hasher.md5(buffer);
                fis.close();//关闭文件流
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Only space, tab, CR and LF count as blank characters, so a string holding, say, a form feed
     * is not blank.
     */
    public static boolean isBlank(String strs) {
        if (strs == null || "".equals(strs)) {
            return true;
        }
        for (int i = 0; i < strs.length(); i++) {
            if ((strs.charAt(i) != ' ') && (strs.charAt(i) != '\t') && (strs.charAt(i) != '\r')
                    && (strs.charAt(i) != '\n')) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null or non-numeric input, such as "12a", logs the exception and returns defInt.
     */
    public static int parseInt(String str, int defInt) {
        int returnInt = defInt;

        try {
            returnInt = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnInt;
    }

    /**
     * Goes through toString, so Integer 5 gives 5, while Double 5.0 gives "5.0", which fails to
     * parse and yields 0.
     */
    public static int toInt(Object str) {
        int returnInt = 0;

        if (str != null) {
            returnInt = parseInt(str.toString(), 0);
        }

        return returnInt;
    }

    public static double parseDouble(String str) {
        double returnDouble = 0.0d;

        try {
            returnDouble = Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnDouble;
    }

    public static boolean isNotEmpty(String str) {
        // trim strips every char up to U+0020, so a whitespace-only string counts as empty.
        return str != null && !"".equals(str.trim());
    }

    /**
     * Only null, "" or exactly "0" return true; "00" and " 0" return false.
     */
    public static boolean isEmptyOrZero(String str){
        if(TextUtils.isEmpty(str)){
            return true;
        }else{
            if(TextUtils.equals("0",str)){
                return true;
            }else{
                return false;
            }
        }
    }
}
