package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseBridgeWebViewClient;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.backend.BackendServer;
import com.tencent.smtt.sdk.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AgentWebActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    /** Job 34: the page's bridge call reaches the app's handler, which answers the page's callback. */
    @Test
    public void pageBridgeCallReachesHandler() {
        Intent intent = new Intent().putExtra("key_anmo_web_url", AppConstants.HELP_URL);
        AgentWebActivity activity = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        ShadowWebView page = shadowOf((android.webkit.WebView) web.getView());
        assertEquals(AppConstants.HELP_URL, page.getLastLoadedUrl());

        ((BaseBridgeWebViewClient) page.getJavascriptInterface("AgentNative"))
                .postMessage("{\"handlerName\":\"copyToClipboard\",\"data\":{\"content\":\"房源 123\"},\"callbackId\":\"cb7\"}");
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("房源 123", clip.getPrimaryClip().getItemAt(0).getText().toString());
        String answer = page.getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("AgentBridge._respond(\"cb7\",") && answer.contains("\"success\":1"));
    }
}
