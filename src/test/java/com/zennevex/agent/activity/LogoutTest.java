package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: logging out in the settings reaches MainActivity.onLogoutEvent: the me tab is the login page again and the server session is closed. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void logoutInSettingsShowsTheLoginPageAndClosesTheServerSession() throws Exception {
        Accounts.registerAndLogin("13900001001", "secret1");
        AppStart start = new AppStart();
        ViewPager me = start.launch().findViewById(R.id.switcher_viewpager);
        assertEquals(1, me.getCurrentItem());

        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), SystemSettingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        start.settle(300);
        start.step("click:aty_sys_st_tv_logout");
        ArrayList<View> option = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(option, "退出登录", View.FIND_VIEWS_WITH_TEXT);
        option.get(option.size() - 1).performClick();
        start.settle(300);

        assertTrue(String.valueOf(start.current()), start.current() instanceof MainActivity);
        assertFalse(SessionManager.isLoggedIn());
        assertEquals(0, me.getCurrentItem());
        Accounts.await(() -> "error".equals(ApiManager.getInstance().getAgentApi().getMyAgentInfo().toBlocking().first().getType()) ? true : null);
    }
}
