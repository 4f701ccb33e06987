// Stand-in for Meiqia customer service (com.meiqia.meiqiasdk.activity): the service is unavailable, so the chat screen says so and closes.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class MQConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "customer service unavailable", Toast.LENGTH_SHORT).show();
        finish();
    }
}
