/*
 * Handles taps on Rong push notifications by opening the main activity with a tab index stored
 * under the "action" extra. parseMessageExtra chooses that index from the notification's JSON
 * extra through the ACTIONS table. When that gives nothing, it falls back to the message object
 * name. The main activity later reads the index back with parseTabSelection. Each parse also calls
 * reportEvent with the message id found in the payload, or null.
 */
package com.zennevex.imdelegate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zennevex.agent.activity.MainActivity;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of {@link PushMessageReceiver} to handle
 * Rong push notification messages
 */
public class IMBroadcastReceiver extends PushMessageReceiver {
    private static final String PUSH_KEY_EXTRA = "extra";
    private static final String PUSH_KEY_MSG_ID = "msgId";
    private static final String PUSH_KEY_ACTION = "action";
    private static final String PUSH_SCHEME = "rong";
    private static final String MESSAGE = "Message";
    /**
     * Maps action names in the push payload to tab indexes; for example "Subscription" gives 1,
     * and "Message" and "Home" give the MainActivity tab constants.
     */
    private static final Map<String, Integer> ACTIONS = new HashMap<String, Integer>() {
        {
            put("MainPage", 0);
            put("Subscription", 1);
            put(MESSAGE, MainActivity.TAB_MESSAGE);
            put("Home", MainActivity.TAB_ME);
        }
    };

    public static int parseTabSelection(Intent intent, int defaultValue) {
        // Returns defaultValue when the intent is null or has no int under "action".
        return intent!= null ? intent.getIntExtra(PUSH_KEY_ACTION, defaultValue) : defaultValue;
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage notificationMessage) {
        return false;
    }

    /**
     * Opens the main activity with the tab selected from the clicked notification.
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage notificationMessage) {
        try {
            Intent intent = new Intent();
            // The target activity's class name comes from a string resource, so the component can
            // be changed without touching this receiver.
            ComponentName component = new ComponentName(context, context.getString(R.string.app_main_activity));
            intent.setComponent(component);
            int action = parseMessageExtra(notificationMessage);
            intent.putExtra(PUSH_KEY_ACTION, action);
            // The context here is not an activity, so a new task is required to start one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure while building or starting the intent is only printed, and the method
            // still returns false.
            e.printStackTrace();
        }
        return false;
    }

    private int parseMessageExtra(PushNotificationMessage message) {
        String msgId = null;
        int action = 0;
        // Push-service notifications skip all parsing, so the action stays 0 and msgId stays null.
        if (message.getConversationType() != RongPushClient.ConversationType.PUSH_SERVICE) {
            String type = message.getObjectName();
            String payload = message.getExtra();
            boolean isContentHandled = false;
            try {
                if (payload != null && !payload.isEmpty()) {
                    JSONObject extra = new JSONObject(payload);
                    msgId = extra.optString(PUSH_KEY_MSG_ID);
                    String key = extra.optString(PUSH_KEY_ACTION);
                    // optString gives an empty string for a missing key, which is not in the
                    // table, so the lookup is null and the type fallback runs; for example
                    // {"action":"Subscription"} gives 1.
                    Integer value = ACTIONS.get(key);
                    if (value != null) {
                        action = value;
                        isContentHandled =  true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached on an empty payload, invalid JSON or an unknown action; for example, object
            // name "RC:TxtMsg" then selects the Message tab.
            if (!isContentHandled) {
                action = parseMessageType(type);
            }
        }
        reportEvent(message, msgId);
        return action;
    }

    /**
     * Empty hook that subclasses can override, called once per parsed click, including
     * push-service ones.
     */
    protected void reportEvent(PushNotificationMessage message, String msgId) {

    }

    private int parseMessageType(String type) {
        // Types prefixed "RC:" or "FJK:" open the Message tab. Anything else, or null, gives
        // 0.
        if (type != null && (type.startsWith("RC:") || type.startsWith("FJK:"))) {
            return ACTIONS.get(MESSAGE);
        } else {
            return 0;
        }
    }
}
