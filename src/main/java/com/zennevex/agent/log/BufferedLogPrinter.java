/*
 * Acts as a Logger LogAdapter that prints nothing and instead appends every line, at any level, to
 * one StringBuffer kept in memory. uploadDebugLog builds a report from a timestamp, Build device
 * fields, the current network description and the units still waiting for upload, then adds a
 * snapshot of that buffer. It posts the report through the system API's logclient call. All access
 * to the buffer synchronizes on the buffer object itself, so lines logged while a request is in
 * flight land after the snapshot and survive the later trim.
 */
package com.zennevex.agent.log;

import android.os.Build;

import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.helper.DialogSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.NetworkUtils;
import com.orhanobut.logger.LogAdapter;

import io.swagger.client.model.LogClient;
import io.swagger.client.model.Nothing;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BufferedLogPrinter implements LogAdapter {

    StringBuffer buffer = new StringBuffer();

    /**
     * All six level methods write the same format: the tag, the message and a newline, with no
     * separator and no level marker, so the tag must carry its own spacing and the levels cannot
     * be told apart afterwards.
     */
    @Override
    public void d(String tag, String message) {
        synchronized (buffer) {
            buffer.append(tag);
            buffer.append(message);
            buffer.append("\n");
        }
    }

    @Override
    public void e(String tag, String message) {
        synchronized (buffer) {
            buffer.append(tag);
            buffer.append(message);
            buffer.append("\n");
        }
    }

    @Override
    public void w(String tag, String message) {
        synchronized (buffer) {
            buffer.append(tag);
            buffer.append(message);
            buffer.append("\n");
        }
    }

    @Override
    public void i(String tag, String message) {
        synchronized (buffer) {
            buffer.append(tag);
            buffer.append(message);
            buffer.append("\n");
        }
    }

    @Override
    public void v(String tag, String message) {
        synchronized (buffer) {
            buffer.append(tag);
            buffer.append(message);
            buffer.append("\n");
        }
    }

    @Override
    public void wtf(String tag, String message) {
        synchronized (buffer) {
            buffer.append(tag);
            buffer.append(message);
            buffer.append("\n");
        }
    }

    /**
     * 手机基本信息
     */
    private void appendDeviceInfo(StringBuffer infoBuffer) {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads; the timestamp is the moment the report is built, not when the lines were
        // logged.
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
        // The network type name is the default; it is replaced by the Wi-Fi details only when a
        // network is available and it is Wi-Fi.
        String netInfo = NetworkUtils.getNetworkTypeName();
        if (NetworkUtils.isNetworkAvailable()) {
            if (NetworkUtils.isWifiConnected()) {
                netInfo = NetworkUtils.getWifiInfo();
            }
        }
        infoBuffer.append(netInfo);
        infoBuffer.append("\n===============================================\n");
        // A null list is written as a database-query failure line rather than a zero count; each
        // pending Unit is written through its toString, followed by its contacts and its common
        // property.
        List<Unit> unitList = UnitManager.getInstance().getUnUploadUnits();
        if (unitList != null) {
            infoBuffer.append("未上传房源数量：");
            infoBuffer.append(unitList.size());
            for (Unit unit : unitList) {
                infoBuffer.append("\n      未上传房源：");
                infoBuffer.append(unit);
                infoBuffer.append(unit.getContacts());
                infoBuffer.append(unit.getCommonProperty());
            }
        }else {
            infoBuffer.append("\n数据库查询房源失败");
        }
        infoBuffer.append("\n===============================================\n");
    }

    /**
     * 开发者模式下日志上传至服务器
     */
    public void uploadDebugLog() {
        // The report goes into a fresh local buffer, so the shared log buffer is locked only while
        // its text is copied, not while device or database data is gathered.
        StringBuffer infoBuffer = new StringBuffer();
        infoBuffer.append("开发模式日志：\n");
        appendDeviceInfo(infoBuffer);
        // The length and the copy are taken in one synchronized block, so sentLength matches
        // exactly the text sent. If the buffer held 120 chars at send time and 30 more were logged
        // during the request, delete(0, 120) later leaves just those 30.
        final int sentLength;
        synchronized (buffer) {
            sentLength = buffer.length();
            infoBuffer.append("日志信息：\n").append(buffer);
        }

        LogClient body = new LogClient();
        body.setText(infoBuffer.toString());

        // Same object as the buffer field, so the subscriber locks the very StringBuffer that d,
        // e, w, i, v and wtf lock.
        final StringBuffer lock = buffer;

        // The call is asynchronous and returns at once; the result is handled through
        // handleHttpResult, and of the three overrides only onBind changes the buffer.
        ApiManager.getInstance().getSystemApi().logclient(body)
                .compose(RxHelper.handleHttpResult())
                .subscribe(new DialogSubscriber<Nothing>() {

                    @Override
                    protected void onBind(Nothing data) {
                        // 清空
                        synchronized (lock) {
                            // On success only the part that was sent is removed; lines added after
                            // the copy was taken stay. On failure the buffer is kept and sent again
                            // next time.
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
