/*
 * Keeps a single lazily created logger that appends tag and message lines to an in-memory
 * StringBuffer. copyAndUploadLog builds a report of a timestamp, Build device fields and the
 * current network description, then a snapshot of that buffer. It places the whole report on the
 * system clipboard and posts it through the system API's logclient call. Appends and the snapshot
 * synchronize on the buffer, and a successful post removes only the prefix that was sent.
 */
package com.zennevex.agent.log;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.helper.DialogSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.NetworkUtils;

import io.swagger.client.model.LogClient;
import io.swagger.client.model.Nothing;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DebugLogger {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static DebugLogger instance;

    private StringBuffer buffer = new StringBuffer();

    /**
     * The first call creates the logger; every later call returns that same object, so all callers
     * share one buffer.
     */
    public static DebugLogger getInstance() {
        if (instance == null) {
            instance = new DebugLogger();
        }
        return instance;
    }

    /**
     * Drops all buffered lines at once, including any not yet uploaded.
     */
    public void clear() {
        buffer.setLength(0);
    }

    /**
     * Lines are joined as tag, message and newline with no separator, which is why logMessage's
     * tag ends with a space.
     */
    public void appendLog(String tag, String message) {
        synchronized (buffer) {
            buffer.append(tag);
            buffer.append(message);
            buffer.append("\n");
        }
    }

    public void logMessage(String message) {
        appendLog("【message】 ", message);
    }

    /**
     * 手机基本信息
     */
    private void appendDeviceInfo(StringBuffer infoBuffer) {
        // A new formatter per call avoids sharing a SimpleDateFormat between threads; the stamp
        // marks when the report was built.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String s = sdf.format(date);
        infoBuffer.append(s);
        infoBuffer.append("\n===============================================\n");
        infoBuffer.append("手机信息：\n");
        infoBuffer.append("      手机型号:").append(Build.MODEL);
        infoBuffer.append("\n      系统版本:").append(Build.VERSION.RELEASE);
        infoBuffer.append("\n      产品型号:").append(Build.PRODUCT);
        infoBuffer.append("\n      版本显示:").append(Build.DISPLAY);
        infoBuffer.append("\n      系统定制商:").append(Build.BRAND);
        infoBuffer.append("\n      设备参数:").append(Build.DEVICE);
        infoBuffer.append("\n      开发代号:").append(Build.VERSION.CODENAME);
        infoBuffer.append("\n      sdk版本号:").append(Build.VERSION.SDK_INT);
        infoBuffer.append("\n      cpu类型:").append(Build.CPU_ABI);
        infoBuffer.append("\n      硬件类型:").append(Build.HARDWARE);
        infoBuffer.append("\n      主机:").append(Build.HOST);
        infoBuffer.append("\n      生产id:").append(Build.ID);
        infoBuffer.append("\n      rom制造商:").append(Build.MANUFACTURER);
        infoBuffer.append("\n===============================================\n");
        // The network type name is replaced by the Wi-Fi details only when a network is available
        // and it is Wi-Fi.
        String netInfo = NetworkUtils.getNetworkTypeName();
        if (NetworkUtils.isNetworkAvailable()) {
            if (NetworkUtils.isWifiConnected()) {
                netInfo = NetworkUtils.getWifiInfo();
            }
        }
        infoBuffer.append(netInfo);
        infoBuffer.append("\n===============================================\n");
    }

    /**
     * 开发者模式下日志拷贝至剪切板并上传至服务器
     */
    public void copyAndUploadLog() {
        StringBuffer infoBuffer = new StringBuffer();
        infoBuffer.append("开发模式日志：\n");
        appendDeviceInfo(infoBuffer);
        // Length and copy come from one synchronized block, so the later delete removes exactly
        // what was sent; with 80 chars sent and 15 logged meanwhile, delete(0, 80) leaves the 15.
        final int sentLength;
        synchronized (buffer) {
            sentLength = buffer.length();
            infoBuffer.append("日志信息：\n").append(buffer);
        }

        LogClient body = new LogClient();
        // The text is built once and used for both the request body and the clipboard, so both
        // hold the same report, and the clipboard has it even if the upload later fails.
        String content = infoBuffer.toString();
        body.setText(content);

        //复制到剪切板
        ((ClipboardManager) IApplicationLike.getContext().getSystemService(Context.CLIPBOARD_SERVICE))
                .setText(content);

        // This is the buffer field's object, so onBind locks the same monitor as appendLog.
        final StringBuffer lock = buffer;

        // Asynchronous; the response passes through handleHttpResult, and of the overrides only
        // onBind changes the buffer.
        ApiManager.getInstance().getSystemApi().logclient(body)
                .compose(RxHelper.handleHttpResult())
                .subscribe(new DialogSubscriber<Nothing>() {

                    @Override
                    protected void onBind(Nothing data) {
                        // 清空
                        synchronized (lock) {
                            // On success only the part that was sent is removed; lines added after
                            // the copy was taken are kept. On failure it is kept for the next call.
                            lock.delete(0, sentLength);
                        }
                    }

                    @Override
                    protected void onErrorWithCode(int errorCode, Throwable ex) {
                    }

                    @Override
                    protected void onFailure(String message) {
                    }
                });
    }

}
