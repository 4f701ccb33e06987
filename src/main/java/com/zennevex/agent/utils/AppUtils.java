/*
 * Collects app, device and channel details and serialises them into a client-info JSON string.
 * buildClientInfo is the main consumer: it reads the version name, device model, screen metrics,
 * device id and channel into swagger model objects, then converts them with the shared Gson from
 * ApiBase. The version getters each look up the PackageInfo again on every call and fall back to
 * fixed values when there is no context or the package lookup fails. The channel comes from
 * ChannelReaderUtil first and from manifest meta-data only as a fallback.
 */
package com.zennevex.agent.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.retrofit.service.ApiBase;
import com.leon.channel.helper.ChannelReaderUtil;

import io.swagger.client.model.ChannelInfo;
import io.swagger.client.model.ClientInfo;
import io.swagger.client.model.DeviceInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppUtils {

    /**
     * Returns "unknown" when the application context is not set yet or the package lookup fails,
     * so callers get a non-empty placeholder rather than null in those cases.
     */
    public static String getAppVersionName() {
        String versionName = "unknown";
        Context context = IApplicationLike.getContext();
        if (context == null) {
            return versionName;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return versionName;
        }
        versionName = packageInfo.versionName;
        return versionName;
    }

    /**
     * Unlike getAppVersionName, the fallback here is the empty string, which lets getFullVersion
     * drop the code part entirely.
     */
    public static String getAppVersionCode() {
        String versionCode = "";
        Context context = IApplicationLike.getContext();
        if (context == null) {
            return versionCode;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return versionCode;
        }
        // The int code is turned into a string by concatenation, e.g. 12 becomes "12".
        versionCode = packageInfo.versionCode + "";
        return versionCode;
    }

    /**
     * Always returns the empty string, so getFullVersion never appends a patch suffix.
     */
    public static String getPatchVersion() {
        String patch = "";
        return patch;
    }

    // versionName_versionCode_patch<patchVersion>
    public static String getFullVersion() {
        // Builds name_code, e.g. version name "1.2.0" and code 12 give "1.2.0_12". An empty
        // version name returns "" at once, even if a code exists.
        String fullVersion = "";
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(AppUtils.getAppVersionName())) {
            return fullVersion;
        }
        sb.append(AppUtils.getAppVersionName());
        if (!TextUtils.isEmpty(AppUtils.getAppVersionCode())) {
            sb.append("_").append(AppUtils.getAppVersionCode());
        }
        if (!TextUtils.isEmpty(AppUtils.getPatchVersion())) {
            sb.append("_patch").append(AppUtils.getPatchVersion());
        }
        fullVersion = sb.toString();
        return fullVersion;
    }

    public static String getDeviceId() {
        // Reads the telephony device id through the application context from ContextUtils.
        TelephonyManager tm = (TelephonyManager) ContextUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public static String getChannel() {
        Context context = ContextUtils.getContext();
        String ourChannelKey = "UMENG_CHANNEL";
        // The value from getChannel wins. The manifest meta-data key is only read when that value is
        // null.
        String channel = ChannelReaderUtil.getChannel(context);
        if (channel == null) {
            channel = getMetaData(context, ourChannelKey);
        }
        return channel;
    }

    private static String getMetaData(Context context, String name) {
        // This default is returned only when the package is not found. A successful lookup
        // replaces it with the meta-data value, which may be null if the key is absent.
        String value = "tencent";       // default
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException ignored) {}
        return value;
    }

    public static boolean hasNonAscii(String text) {
        // Compares the char count with the byte count of the platform default encoding (UTF-8 on
        // Android). ASCII chars take one byte each, so any longer byte array means a multi-byte
        // char, e.g. "a中" has length 2 but 4 bytes.
        return text.length() != text.getBytes().length;
    }

    public static String encodeNonAscii(String text) {
        // Only text with non-ASCII chars is converted to pinyin. Pure ASCII is returned unchanged.
        return hasNonAscii(text) ? PinyinConverter.toPinyin(text) : text;
    }

    public static String getProcessName(int pid) {
        BufferedReader cmdlineReader = null;
        try {
            // /proc/<pid>/cmdline holds the command line with NUL separators. readLine returns its
            // first line, or null for an empty file.
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim strips every char up to U+0020, which includes the trailing NUL padding of
                // cmdline.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after any Throwable from opening or reading, so every failure yields null.
        return null;
    }

    public static String buildClientInfo() {
        ClientInfo info = new ClientInfo();

        String curVersion = AppUtils.getAppVersionName();
        if (!TextUtils.isEmpty(curVersion)) {
            // The version field stays unset when the name is empty.
            info.setVersion(curVersion);
        }

        DeviceInfo deviceInfo = new DeviceInfo();
        // The model name goes through encodeNonAscii, so a non-ASCII model string is sent as
        // pinyin.
        deviceInfo.setModelName(AppUtils.encodeNonAscii(Build.MODEL + ""));
        deviceInfo.setOsName("android");
        deviceInfo.setOsVersion(Build.VERSION.RELEASE + "");
        deviceInfo.setScreenHeight(DisplayUtils.getScreenHeight(IApplicationLike.getContext()));
        deviceInfo.setScreenWidth(DisplayUtils.getScreenWidth(IApplicationLike.getContext()));
        deviceInfo.setScreenScale(DisplayUtils.getDensity());
        deviceInfo.setDeviceID(AppUtils.getDeviceId());
        info.setDeviceInfo(deviceInfo);

        ChannelInfo channelInfo = new ChannelInfo();
        String channel = AppUtils.getChannel();
        channelInfo.setName(channel);
        // The type starts as "dev". Each check below replaces it only when its two compared
        // strings are equal.
        channelInfo.setType("dev");

        if (TextUtils.equals("https://www.agentapp.example", "https://api.agentapp.example")) {
            channelInfo.setType("predistribute");
        } else if (TextUtils.equals("https://api.dev.agentapp.example", "https://api.agentapp.example")) {
            channelInfo.setType("dev");
        }
        info.setChannelInfo(channelInfo);

        // Serialises with the ApiBase Gson instance, explicitly as ClientInfo.
        String json = ApiBase.getGson().toJson(info, ClientInfo.class);
        return json;
    }
}
