package com.zennevex.backend;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.tencent.smtt.sdk.WebView;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.base.BaseBridgeWebViewClient;
import com.zennevex.agent.callback.ResultCallback;
import com.zennevex.agent.manager.AgentManager;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.MemberUrlUtils;

import io.swagger.client.model.Agent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowWebView;

/**
 * For tests: the logged-in agent buys membership as the app does it, through the member page's
 * {@code purchase} on AgentWebActivity, with Ping++ answering paid for this test's own call only;
 * then the page is left and agents/me/info is read again through AgentManager.
 */
public final class Membership {

    /** Buys membership and returns the member page's last answer to its script. */
    public static String buy() throws InterruptedException {
        Intent intent = new Intent().putExtra("key_anmo_web_url", MemberUrlUtils.buildMemberUrl(SessionManager.getAgent().getMember()));
        ActivityController<AgentWebActivity> controller = Robolectric.buildActivity(AgentWebActivity.class, intent).setup();
        AgentWebActivity web = controller.get();
        ShadowWebView page = shadowOf((android.webkit.WebView) ((WebView) web.findViewById(R.id.webview)).getView());
        shadowOf(web).clearNextStartedActivities(); // the starts recorded so far (they are kept for the whole app)
        Pingpp.answerPaidForTest(true);
        String answer;
        try {
            ((BaseBridgeWebViewClient) page.getJavascriptInterface("AgentNative")).postMessage("{\"handlerName\":\"purchase\",\"data\":"
                    + "{\"productId\":\"member_year\",\"channel\":\"alipay\",\"agentId\":\"" + SessionManager.getAgentId() + "\"},\"callbackId\":\"buy\"}");
            IntentForResult pay = Accounts.await(() -> shadowOf(web).peekNextStartedActivityForResult());
            ShadowActivity payment = shadowOf(Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get());
            shadowOf(web).receiveResult(pay.intent, payment.getResultCode(), payment.getResultIntent());
            shadowOf(web).clearNextStartedActivities(); // Ping++'s screen has answered
            answer = Accounts.await(page::getLastEvaluatedJavascript);
            // the app posts the pay result to the backend in the background: wait until it is taken
            Accounts.await(() -> SessionManager.isMember(ApiManager.getInstance().getAgentApi().getMyAgentInfo().toBlocking().first().getMessage()) ? true : null);
        } finally {
            Pingpp.answerPaidForTest(false);
        }
        controller.pause().stop().destroy();
        Agent[] read = new Agent[1];
        AgentManager.fetchAgentInfo(new ResultCallback<Agent>() {
            @Override public void onSuccess(Agent agent) { read[0] = agent; }
            @Override public void onFailure(String msg) { throw new AssertionError(msg); }
        });
        Accounts.await(() -> read[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }
}
