package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.activity.verifycode.VerifyCodeActivity;
import com.zennevex.agent.bean.LoginInfo;
import com.zennevex.agent.bean.WechatLoginInfo;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.LoginModel;
import com.zennevex.agent.presenter.SessionCallback;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.swagger.client.model.Session;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: a WeChat-only agent binds a phone (verify type 3) from the start's prompt, then is logged in with it. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    /** Runs the step and returns the verify code the backend logs for it, once the next screen is open. */
    static String codeSentBy(AppStart start, String step) throws InterruptedException {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        Activity before = start.current();
        try {
            start.step(step);
            String code = Accounts.await(() -> {
                Matcher m = Pattern.compile("verify code for \\d+: (\\d+)").matcher(log.toString());
                return m.find() ? m.group(1) : null;
            });
            Accounts.await(() -> { start.settle(0); return start.current() != before ? true : null; });
            return code;
        } finally {
            System.setOut(out);
        }
    }

    /** Waits for the latest shown dialog with that button and clicks it. */
    static void clickDialogButton(AppStart start, int which) throws InterruptedException {
        Button button = Accounts.await(() -> {
            start.settle(0);
            List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
            for (int i = shown.size() - 1; i >= 0; i--) {
                Button b = shown.get(i) instanceof AlertDialog && shown.get(i).isShowing() ? ((AlertDialog) shown.get(i)).getButton(which) : null;
                if (b != null && b.getVisibility() == View.VISIBLE) return b;
            }
            return null;
        });
        button.performClick();
        start.settle(300);
    }

    /** Logs in a new WeChat-only agent through LoginModel and returns its id. */
    static String loginWithWechat(String code) throws InterruptedException {
        Session[] wx = new Session[1];
        new LoginModel(RuntimeEnvironment.getApplication(), new SessionCallback() {
            @Override public void onSession(Session s) { wx[0] = s; SessionManager.setLoggedIn(true); }
            @Override public void onMessage(String m) { throw new AssertionError(m); }
        }).login(new LoginInfo(null, new WechatLoginInfo(code), null));
        return Accounts.await(() -> wx[0]).getAgent().getId();
    }

    @Test
    public void wechatAgentBindsAPhoneFromThePromptAndIsLoggedInWithIt() throws Exception {
        String agentId = loginWithWechat("wx-code-8");
        AppStart start = new AppStart();
        start.launch();
        clickDialogButton(start, DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, start.current().getIntent().getIntExtra("key_verify_code_type", 0));
        start.step("type:et_phone_num=13900000801");
        String code = codeSentBy(start, "click:rl_next_btn");
        assertTrue(String.valueOf(start.current()), start.current() instanceof VerifyCodeActivity);
        start.step("type:et_verify_code=" + code);
        start.step("click:rl_register_btn");
        start.step("type:et_password=secret8");
        clickDialogButton(start, DialogInterface.BUTTON_POSITIVE);

        Accounts.await(() -> { start.settle(0); return start.current() instanceof MainActivity ? true : null; });
        assertTrue(SessionManager.isLoggedIn());
        assertEquals(agentId, SessionManager.getAgentId());
        assertEquals("13900000801", SessionManager.getAgent().getProfile().getForVisitor().getPhone1());
        assertEquals("13900000801", ApiManager.getInstance().getAgentApi().getMyAgentInfo().toBlocking().first()
                .getMessage().getProfile().getForVisitor().getPhone1());
    }
}
