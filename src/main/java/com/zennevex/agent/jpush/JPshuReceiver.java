/*
 * Handles JPush broadcasts by choosing a branch on the intent action. Every broadcast is first
 * logged with all its extras, formatted by buildExtrasString. Most branches then only log details.
 * A custom message is also passed to handleCustomMessage. Opening a notification starts
 * GuideActivity with the push extras and a marker flag. The extras formatter reads each known key
 * with its own Bundle getter and expands the extra payload as JSON.
 */
package com.zennevex.agent.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.zennevex.agent.activity.GuideActivity;
import com.orhanobut.logger.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPshuReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras can be null; most branches check this before reading from them.
        Bundle bundle = intent.getExtras();
        Logger.d("JPshuReceiver",
                "[JPshuReceiver] onReceive - " + intent.getAction() + ", extras: "
                        + buildExtrasString(bundle));

        // The comparisons call equals on the constant, so a null action reaches the final else
        // branch instead of throwing.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            if (bundle != null) {
                Logger.d("JPshuReceiver", "[JPshuReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
            } else {
                Logger.e("bundle is null");
            }

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            if (bundle != null) {
                Logger.d("JPshuReceiver", "[JPshuReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                handleCustomMessage(context, bundle);

            } else {
                Logger.e("bundle is null");
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            if (bundle != null) {
                Logger.d("JPshuReceiver", "[JPshuReceiver] 接收到推送下来的通知");
                Logger.d("JPshuReceiver", "[JPshuReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
            } else {
                Logger.e("bundle is null");
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.d("JPshuReceiver", "[JPshuReceiver] 用户点击打开了通知");
            // A receiver's Context is not an Activity, so NEW_TASK is needed to start one.
            // CLEAR_TOP reuses a GuideActivity already in the task by closing the activities above
            // it.
            Intent guideIntent = new Intent(context, GuideActivity.class);
            guideIntent.putExtras(bundle);
            guideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // This is put after putExtras, so this value wins even if the push extras hold the
            // same key.
            guideIntent.putExtra("flag_action_go_jpush", true);
            context.startActivity(guideIntent);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            if (bundle != null) {
                Logger.d("JPshuReceiver", "[JPshuReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else {
                Logger.e("bundle is null");
            }
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The value is false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger.w("JPshuReceiver", "[JPshuReceiver]" + intent.getAction() + " connected state change to "+connected);
        } else {
            Logger.d("JPshuReceiver", "[JPshuReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void handleCustomMessage(Context context, Bundle bundle) {
    }

    // 打印所有的 intent extra 数据
    private static String buildExtrasString(Bundle bundle) {
        // A null bundle yields an empty string, so the log line in onReceive still builds.
        StringBuilder sb = new StringBuilder();
        if (bundle == null) {
            return sb.toString();
        }

        for (String key : bundle.keySet()) {
            // The notification id is read with getInt and the connection flag with getBoolean,
            // because reading either with getString would give null instead of the value.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty payload is logged at info level and skipped, not parsed.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Logger.i("JPshuReceiver", "This message has no Extra data");
                    continue;
                }
                try {
                    // Each top-level JSON key becomes its own line. For example, a payload of
                    // {"id":"7"} appends "key:<extra key>, value: [id - 7]".
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String jsonKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                jsonKey + " - " + json.optString(jsonKey) + "]");
                    }
                } catch (JSONException e) {
                    // A payload that is not a JSON object is only logged. The loop goes on to the
                    // remaining bundle keys.
                    Logger.e("JPshuReceiver", "Get message extra JSON error!");
                }
            } else {
                // Every other key is read as a string.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }




}
