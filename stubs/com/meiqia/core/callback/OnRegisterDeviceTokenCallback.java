// Stand-in for Meiqia customer service (com.meiqia.core.callback): result of registering a device token.
package com.meiqia.core.callback;

public interface OnRegisterDeviceTokenCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
