package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.callback2.UnitListView;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.presenter.HomePresenter;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.Units;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 11: a phone account bound to another login is merged into that agent. Apart from
 * MergeAfterLoginTest, in a JVM of its own: its units tab sync leaves the sync's throttle (a static) set for the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountMergeTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void phoneAccountIsMergedIntoTheWechatAgentThatBindsItsPhone() throws Exception {
        Accounts.registerAndLogin("13900001102", "secret1");
        String unit = Units.create().get_id();
        String wechatAgent = BindPhoneTest.loginWithWechat("wx-code-11");
        AppStart start = new AppStart();
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), RegisterPhoneActivity.class)
                .putExtra("key_verify_code_type", 3).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        start.settle(300);
        start.step("type:et_phone_num=13900001102");
        start.step("click:rl_next_btn");
        Accounts.await(() -> { start.settle(0); return start.current() instanceof PhoneLoginActivity ? true : null; });
        start.step("type:et_password=secret1");
        start.step("click:rl_btn_next");
        BindPhoneTest.clickDialogButton(start, DialogInterface.BUTTON_POSITIVE);

        Accounts.await(() -> { start.settle(0); return SessionManager.isLoggedIn() && start.current() == null ? true : null; });
        assertEquals(wechatAgent, SessionManager.getAgentId());
        assertEquals("13900001102", SessionManager.getAgent().getProfile().getForVisitor().getPhone1());
        // the units tab's sync keeps the phone account's unit under the surviving agent, whose units the tab lists
        HomePresenter home = new HomePresenter();
        home.setView((UnitListView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{UnitListView.class}, (p, m, a) -> null));
        home.loadData(false);
        Accounts.await(() -> wechatAgent.equals(UnitManager.getInstance().getUnitRmById(unit).getAgentId()) ? true : null);
    }
}
