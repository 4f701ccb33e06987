package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.pingplusplus.android.PaymentActivity;
import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseBridgeWebViewClient;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.Membership;
import android.support.v7.app.AlertDialog;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Session;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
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
        ShadowWebView page = page(activity);
        assertEquals(AppConstants.HELP_URL, page.getLastLoadedUrl());

        call(activity, "copyToClipboard", "{\"content\":\"房源 123\"}");

        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("房源 123", clip.getPrimaryClip().getItemAt(0).getText().toString());
        String answer = page.getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("AgentBridge._respond(\"cb1\",") && answer.contains("\"success\":1"));
    }

    /** Job 34: a page opened over another and closed leaves the session cookie that the first one still uses. */
    @Test
    public void closingAPageOverAnotherKeepsTheSessionCookie() {
        Intent intent = new Intent().putExtra("key_anmo_web_url", AppConstants.HELP_URL);
        Robolectric.buildActivity(AgentWebActivity.class, intent).setup();
        Robolectric.buildActivity(AgentWebActivity.class, intent).setup().destroy();
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie(AppConstants.BASE_URL)).contains("fjk_token="));
    }

    /** Job 35: a non-member at the add-client gate opens the member page; its purchase makes an order, Ping++ answers unpaid, the gate holds. */
    @Test
    public void purchaseFromMemberPageLeavesAgentNonMember() throws Exception {
        Session session = Accounts.registerAndLogin("13900350035", "secret1");
        AppStart start = new AppStart();
        start.launch();
        start.step("click:home_rb_customer");
        ViewGroup main = start.current().findViewById(R.id.activity_main);
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i).getId() == R.id.rl_main_create) main.getChildAt(i).performClick(); // MainActivity's, not the tab's
        }
        AlertDialog vip = (AlertDialog) ShadowDialog.getLatestDialog();
        vip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        start.settle(300);
        Activity web = start.current();
        assertTrue(String.valueOf(web), web instanceof AgentWebActivity);
        assertEquals(AppConstants.BASE_URL + "/app/member?utm_source=vip_share", page(web).getLastLoadedUrl());

        while (shadowOf(web).getNextStartedActivityForResult() != null) ; // the starts recorded so far
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            call(web, "purchase", "{\"productId\":\"member_year\",\"channel\":\"wx\",\"agentId\":\"" + session.getAgent().getId() + "\"}");
            IntentForResult pay = Accounts.await(() -> shadowOf(web).peekNextStartedActivityForResult());
            assertTrue(pay.intent.getStringExtra("charge"), pay.intent.getStringExtra("charge").contains("\"paid\":false"));
            ShadowActivity payment = shadowOf(Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get());
            shadowOf(web).receiveResult(pay.intent, payment.getResultCode(), payment.getResultIntent());
            Accounts.await(() -> log.toString().contains("pay result cancel") && String.valueOf(page(web).getLastEvaluatedJavascript()).contains("cancel") ? log : null);
        } finally {
            System.setOut(out);
        }
        Agent agent = ApiManager.getInstance().getAgentApi().getMyAgentInfo().toBlocking().first().getMessage();
        assertFalse(SessionManager.isMember(agent));
        assertFalse(SessionManager.isCurrentAgentMember());
    }

    /** Job 35: Ping++ answering paid (this test's own call), the member page's purchase makes the agent a member, as agents/me/info read again tells the app. */
    @Test
    public void paidPurchaseMakesTheAgentAMember() throws Exception {
        Accounts.registerAndLogin("13900350037", "secret1");
        assertFalse(SessionManager.isCurrentAgentMember());
        String answer = Membership.buy();
        assertTrue(answer, answer.startsWith("AgentBridge._respond(\"buy\",") && answer.contains("success"));
        assertTrue(SessionManager.isCurrentAgentMember());
    }

    /** A purchase the app can't pay for answers the page with the error: a channel other than wx/alipay, a product the backend refuses. */
    @Test
    public void purchaseErrorsAnswerThePage() throws Exception {
        Accounts.registerAndLogin("13900350036", "secret1");
        Intent intent = new Intent().putExtra("key_anmo_web_url", AppConstants.BASE_URL + "/app/member");
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        call(web, "purchase", "{\"productId\":\"member_year\",\"channel\":\"upacp\"}");
        assertTrue(page(web).getLastEvaluatedJavascript(), page(web).getLastEvaluatedJavascript().contains("INVALID_CHANNEL"));
        call(web, "purchase", "{\"productId\":\"gold_bar\",\"channel\":\"alipay\"}");
        Accounts.await(() -> String.valueOf(page(web).getLastEvaluatedJavascript()).contains("SERVER_ERROR") ? web : null);
        assertEquals(null, shadowOf(web).getNextStartedActivityForResult());
    }

    /** The bridge serves the app's own pages only; openPage starts an exported screen, not an inner one of the app. */
    @Test
    public void tokenAndOpenPageOnlyForOwnPagesAndExportedScreens() throws Exception {
        String token = Accounts.registerAndLogin("13900350038", "secret1").getAuthToken();
        AgentWebActivity own = Robolectric.buildActivity(AgentWebActivity.class, new Intent().putExtra("key_anmo_web_url", AppConstants.HELP_URL)).setup().get();
        call(own, "getToken", "{}");
        assertTrue(page(own).getLastEvaluatedJavascript().contains(token));
        call(own, "openPage", "{\"packageName\":\"com.zennevex.agent\",\"activityName\":\"com.zennevex.agent.activity.DebugActivity\"}");
        assertTrue(page(own).getLastEvaluatedJavascript().contains("ACTIVITY_NAME_ERROR"));
        call(own, "openPage", "{\"packageName\":\"com.zennevex.agent\",\"activityName\":\"com.zennevex.agent.activity.GuideActivity\"}");
        assertEquals(GuideActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());

        AgentWebActivity other = Robolectric.buildActivity(AgentWebActivity.class, new Intent().putExtra("key_anmo_web_url", "https://elsewhere.example/")).setup().get();
        call(other, "getToken", "{}");
        assertFalse(String.valueOf(page(other).getLastEvaluatedJavascript()).contains(token));
        call(other, "openPage", "{\"packageName\":\"com.zennevex.agent\",\"activityName\":\"com.zennevex.agent.activity.GuideActivity\"}");
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }

    private static ShadowWebView page(Activity activity) {
        return shadowOf((android.webkit.WebView) ((WebView) activity.findViewById(R.id.webview)).getView());
    }

    /** What the page's script does: window.AgentBridge.callHandler(handler, data, callback). */
    private static void call(Activity activity, String handler, String data) {
        ((BaseBridgeWebViewClient) page(activity).getJavascriptInterface("AgentNative"))
                .postMessage("{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
