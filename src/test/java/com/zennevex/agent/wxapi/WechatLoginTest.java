package com.zennevex.agent.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.activity.InviteCodeActivity;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the me tab's WeChat button, WeChat's answer through WXEntryActivity, then POST /v1/sessions. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void wechatAuthCodeLogsInANewAgentAndOpensTheProfileScreen() throws Exception {
        AppStart start = new AppStart();
        start.launch();
        start.step("click:home_rb_me");
        start.step("click:iv_wx_login_btn"); // WeChat answers by starting the app's WXEntryActivity with an auth code
        assertEquals("即将打开微信，确认登录", ShadowToast.getTextOfLatestToast());
        Activity invite = Accounts.await(() -> { start.settle(0); return start.current() instanceof InviteCodeActivity ? start.current() : null; });
        assertEquals(2, invite.getIntent().getIntExtra("key_invite_from_type", 0));
        assertNotNull(SessionManager.getAuthToken());
        String agentId = SessionManager.getAgentId();
        assertFalse(SessionManager.isLoggedIn());

        // the same WeChat user again is a returning member: logged in at once
        start.step("back");
        start.step("click:iv_wx_login_btn");
        Accounts.await(() -> { start.settle(0); return SessionManager.isLoggedIn() ? true : null; });
        assertEquals(agentId, SessionManager.getAgentId());
    }
}
