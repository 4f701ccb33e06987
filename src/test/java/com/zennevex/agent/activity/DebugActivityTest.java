package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.zennevex.agent.R;
import com.zennevex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    /** Job 39: the debug page's QR scan opens the scanner, and a scanned URL opens as a web page. */
    @Test
    public void scannedQrCodeOpensAsWebPage() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.siv_debug_scan).performClick();
        ShadowActivity shadow = shadowOf(debug);
        IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        Robolectric.buildActivity(ScanActivity.class, scan.intent).setup();

        String url = "http://127.0.0.1/app/help";
        Intent scanned = CaptureManager.resultIntent(new BarcodeResult(new Result(url, null, null, BarcodeFormat.QR_CODE), null), null);
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, scanned);
        Intent web = shadow.getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("key_anmo_web_url"));
    }

    /** Job 39: the AES page's timing button encrypts the sample and shows the time taken. */
    @Test
    public void aesTimingShowsElapsedTime() {
        AESActivity aes = Robolectric.buildActivity(AESActivity.class).setup().get();
        TextView result = aes.findViewById(R.id.asx_action_et);
        ((ViewGroup) result.getParent()).getChildAt(1).performClick();
        assertTrue(result.getText().toString(), result.getText().toString().matches("e \\d+"));
    }
}
