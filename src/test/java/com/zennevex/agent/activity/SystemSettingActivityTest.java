package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 32: settings → customer tab switch → hide: saved to the backend, and the main screen drops its clients tab. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void hidingCustomerTabRemovesItFromMainScreen() throws Exception {
        Accounts.registerAndLogin("13900320001", "secret1");
        AppStart start = new AppStart();
        MainActivity main = (MainActivity) start.launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_rb_customer).getVisibility());
        start.step("click:home_rb_me");
        start.step("click:btn_setting");
        assertTrue(String.valueOf(start.current()), start.current() instanceof SystemSettingActivity);
        start.step("click:aty_setting_siv_customer_tag");
        start.step("click:rl_hide");
        Accounts.await(() -> start.current().findViewById(R.id.iv_hide).getVisibility() == View.VISIBLE ? true : null);
        start.step("back");
        start.step("back");

        assertEquals(main, start.current());
        assertEquals(View.GONE, main.findViewById(R.id.home_rb_customer).getVisibility());
        assertEquals(1, (int) ApiManager.getInstance().getAgentApi().getMyAgentInfo().toBlocking().first().getMessage().getSettings().getHideCustomerNavTag());
    }
}
