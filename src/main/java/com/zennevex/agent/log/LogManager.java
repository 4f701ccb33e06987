/*
 * Writes crash-style report files to an app-private AgentLog directory and later uploads them.
 * State sits in a static map: collectNetworkInfo stores a network description, and recordException
 * stores the exception text and at once writes a report file. That file holds a timestamp, device
 * fields, the stored network text, the pending units and the exception. uploadLogs walks the
 * directory: it uploads files below the size limit, deletes the rest, and removes each uploaded
 * file once its request succeeds. trimLogDirectory prunes the directory on a background thread.
 */
package com.zennevex.agent.log;

import android.os.Build;
import android.text.TextUtils;

import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.helper.DialogSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.FileUtils;
import com.zennevex.agent.utils.NetworkUtils;
import com.zennevex.agent.utils.PrefsUtils;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.LogClient;
import io.swagger.client.model.Nothing;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogManager {
	/**
	 * Static, but assigned in the private constructor, which runs on the first getInstance call,
	 * so instance methods always see it set.
	 */
	private static String logDir;
	/**
	 * One map shared across calls; entries persist until overwritten, so each report uses the
	 * latest network text and exception recorded.
	 */
	private static Map<String, Object> currentRecord = new HashMap<String, Object>();
	private static List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();

	private static String NETWORK_KEY = "network";
	private static String EXCEPTION_KEY = "exception";
	private static String UNIT_KEY = "unit";

	/**
	 * Builds the directory path under the app's files dir and asks FileUtils to create it before
	 * any report is written.
	 */
	private LogManager() {
		logDir = IApplicationLike.getContext().getFilesDir().getPath() + File.separator + "AgentLog";
		FileUtils.createDirectory(logDir);
	}

	/**
	 * The JVM initialises this holder on first access, so the constructor runs once, lazily, under
	 * class-initialisation locking.
	 */
	private static class InstanceHolder {
		private static LogManager INSTANCE = new LogManager();
	}

	public static LogManager getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * The exception replaces any earlier one in the map, and the report file is written straight
	 * away on the calling thread.
	 */
	public void recordException(String exception) {
		Logger.e("======saveEXLog========");
		currentRecord.put(EXCEPTION_KEY, exception);
		processLogs(false);
	}

	/**
	 * Each call starts a new thread. When FileUtils.getFileSize with unit argument 3 reports more
	 * than 2 for the directory, deleteOldestFiles is called with argument 1.
	 */
	public void trimLogDirectory() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (FileUtils.getFileSize(logDir, 3) > 2) {
					FileUtils.deleteOldestFiles(logDir, 1);
				}
			}
		}).start();
	}

	public void uploadLogs() {
		processLogs(true);
	}

	private void processLogs(boolean isUpload) {
		buildLogContent(isUpload);
	}

	/**
	 * On Wi-Fi the details are stored at once. On other networks the value arrives only through
	 * the signal listener, so a report written earlier shows the "network fetch failed" text. With
	 * no network a fixed "no network" text is stored.
	 */
	public void collectNetworkInfo() {
		if (NetworkUtils.isNetworkAvailable()) {
			if (NetworkUtils.isWifiConnected()) {
				currentRecord.put(NETWORK_KEY, NetworkUtils.getWifiInfo());
			}
			else {
				// 非 WiFi 时异步测速，结果回调后再记录
				NetworkUtils.listenSignalStrength(new NetworkUtils.SignalStrengthCallback() {
					@Override
					public void onSignalLevel(final int speed) {
						// A speed of -1 is treated as no reading and leaves any earlier network
						// value in place.
						if (-1 != speed) {
							StringBuffer wifiStr = new StringBuffer().append(NetworkUtils.getNetworkTypeName())
									.append("\n      当前速度:").append(speed);
							currentRecord.put(NETWORK_KEY, wifiStr.toString());
						}
					}
				});
			}
			records.add(currentRecord);
		}
		else {
			currentRecord.put(NETWORK_KEY, "当前没有网络");
		}
	}

	/**
	 * The whole body sits in one try, so any exception from the database or file helpers is only
	 * logged and the method returns without retrying.
	 */
	private void buildLogContent(boolean isUpload) {
		try {
			StringBuffer infoBuffer = new StringBuffer();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date();
			String s = sdf.format(date);
			infoBuffer.append(s);
			infoBuffer.append("\n===============================================\n");
			infoBuffer.append("手机信息：\n");
			infoBuffer.append(getDeviceInfo());
			infoBuffer.append("\n===============================================\n");
			// A missing network entry becomes a fixed failure text; a missing exception entry is
			// appended by StringBuffer as the text "null".
			Object netInfo = (currentRecord.get(NETWORK_KEY) == null) ? "网络获取失败" : currentRecord.get(NETWORK_KEY);
			infoBuffer.append(netInfo);
			infoBuffer.append("\n===============================================\n");
			// A null list is written as a database-query failure line; each pending Unit is
			// written through its toString, followed by its contacts and common property.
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
			infoBuffer.append("Exception 信息：").append(currentRecord.get(EXCEPTION_KEY));
			infoBuffer.append("\n===============================================");

			if (isUpload) {

				File file = new File(logDir);
				if (file.exists()) {
					// listFiles returns null when the path is not a directory or cannot be read,
					// which the null check covers.
					File[] files = file.listFiles();
					if (files != null) {
						// Each upload is a separate asynchronous request; a file stays on disk
						// until its own request succeeds, so a failed one is tried again on the
						// next uploadLogs call.
						for (File f : files) {
							// 小于 1 的日志文件上传，其余直接删除
							if (FileUtils.getFileSize(f.getAbsolutePath(), 3) < 1) {
								StringBuffer sb = new StringBuffer();
								sb.append(FileUtils.readFileToString(f.getPath()));
								uploadLogFile(sb.toString(), f.getPath());
							}
							else {
								FileUtils.deleteFile(f.getPath());
							}
						}
					}
				}
			}
			else {
				// The file name is the current time in milliseconds, so names grow over time and
				// two reports in the same millisecond get the same path; that path is also saved
				// in preferences under the exception key.
				String filePath = logDir + File.separator + System.currentTimeMillis();
				PrefsUtils.putString(IApplicationLike.getContext(), EXCEPTION_KEY, filePath);
				FileUtils.writeBytesToFile(filePath, infoBuffer.toString().getBytes(), true);
			}

		}
		catch (Exception ex) {
			Logger.e(ex.toString());
		}
	}

	/**
	 * path is captured by the subscriber, so success deletes exactly the file whose text was sent;
	 * an empty path skips the delete, and both error callbacks only log, leaving the file in
	 * place.
	 */
	private void uploadLogFile(String content, final String path) {
		LogClient body = new LogClient();
		body.setText(content);
		ApiManager.getInstance().getSystemApi().logclient(body).compose(RxHelper.handleHttpResult())
				.subscribe(new DialogSubscriber<Nothing>() {
					@Override
					protected void onBind(Nothing nothing) {
						if (!TextUtils.isEmpty(path)) {
							boolean deleted = FileUtils.deleteFile(path);
							Logger.e("++++++++++++++b++++++++++" + deleted);
						}
						Logger.e("++++++++++++++_onNext++++++++++");
					}

					@Override
					protected void onErrorWithCode(int code, Throwable e) {
						Logger.e("++++++++++++++_onError++++++++++");
					}

					@Override
					protected void onFailure(String msg) {
						Logger.e("++++++++++_onError++++++++++++++");
					}
				});
	}

	/**
	 * 获取手机型号、系统版本等设备信息
	 * @return
	 */
	private String getDeviceInfo() {
		// Returns the same Build fields as the loggers' device sections, with no leading header
		// and no trailing newline, because buildLogContent adds its own separators around it.
		StringBuffer deviceInfo = new StringBuffer();
		deviceInfo.append("      手机型号:").append(Build.MODEL);
		deviceInfo.append("\n      系统版本:").append(Build.VERSION.RELEASE);
		deviceInfo.append("\n      产品型号:").append(Build.PRODUCT);
		deviceInfo.append("\n      版本显示:").append(Build.DISPLAY);
		deviceInfo.append("\n      系统定制商:").append(Build.BRAND);
		deviceInfo.append("\n      设备参数:").append(Build.DEVICE);
		deviceInfo.append("\n      开发代号:").append(Build.VERSION.CODENAME);
		deviceInfo.append("\n      sdk版本号:").append(Build.VERSION.SDK_INT);
		deviceInfo.append("\n      cpu类型:").append(Build.CPU_ABI);
		deviceInfo.append("\n      硬件类型:").append(Build.HARDWARE);
		deviceInfo.append("\n      主机:").append(Build.HOST);
		deviceInfo.append("\n      生产id:").append(Build.ID);
		deviceInfo.append("\n      rom制造商:").append(Build.MANUFACTURER);
		return deviceInfo.toString();
	}
}
