// Stand-in for Ping++ (com.pingplusplus.android): the payment screen answers at once, "cancel" (unpaid) unless a test set it paid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra("charge");
        boolean ok = Pingpp.paid && charge != null && !charge.isEmpty();
        if (Pingpp.debugLog) Log.d("PING++", "charge " + charge + " -> " + (ok ? "success" : "cancel"));
        setResult(RESULT_OK, new Intent().putExtra("pay_result", ok ? "success" : "cancel")
                .putExtra("error_msg", ok ? "" : "user_cancelled").putExtra("extra_msg", ""));
        finish();
    }
}
