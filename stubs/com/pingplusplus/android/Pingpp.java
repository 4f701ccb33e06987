// Stand-in for Ping++ (com.pingplusplus.android): no payment channel here; a payment answers unpaid unless a test's own call sets it paid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;
    static boolean debugLog;
    static boolean paid;

    public static void createPayment(Activity activity, String charge) {
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class).putExtra("charge", charge), REQUEST_CODE_PAYMENT);
    }

    public static void enableDebugLog(boolean enable) {
        debugLog = enable;
    }

    /** For tests only: make the next payments answer paid (true) or unpaid (false). */
    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }
}
