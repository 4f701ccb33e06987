// Stand-in for Meiqia customer service (com.meiqia.core): there is no service here, so it reports itself unavailable.
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.callback.OnRegisterDeviceTokenCallback;

public class MQManager {
    private static MQManager instance;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) instance = new MQManager();
        return instance;
    }

    public void registerDeviceToken(String deviceToken, OnRegisterDeviceTokenCallback callback) {
        if (callback != null) callback.onFailure(-1, "customer service unavailable");
    }

    public void openMeiqiaService() {
    }

    public void closeMeiqiaService() {
    }
}
