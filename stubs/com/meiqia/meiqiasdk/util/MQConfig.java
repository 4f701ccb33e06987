// Stand-in for Meiqia customer service (com.meiqia.meiqiasdk.util): keeps the chat screen's lifecycle callback.
package com.meiqia.meiqiasdk.util;

import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback;

public class MQConfig {
    private static MQSimpleActivityLifecyleCallback activityLifecycleCallback;

    public static void setActivityLifecycleCallback(MQSimpleActivityLifecyleCallback callback) {
        activityLifecycleCallback = callback;
    }
}
