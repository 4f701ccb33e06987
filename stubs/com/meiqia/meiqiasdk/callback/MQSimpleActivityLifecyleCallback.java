// Stand-in for Meiqia customer service (com.meiqia.meiqiasdk.callback): lifecycle hooks of the chat screen.
package com.meiqia.meiqiasdk.callback;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class MQSimpleActivityLifecyleCallback {
    public void onActivityResumed(MQConversationActivity activity) {
    }

    public void onActivityPaused(MQConversationActivity activity) {
    }
}
