package com.zennevex.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.fragment.FindFragment;
import com.zennevex.agent.fragment.HomeFragment;
import com.zennevex.agent.fragment.MessageFragment;
import com.zennevex.agent.fragment.SwitcherFragment;
import com.zennevex.agent.ui.module.clientmanager.ClientManagerFragment;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: the manifest's Application and launcher reach MainActivity on the units tab; each tab button opens its tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        BackendServer.startForApp();
    }

    @Test
    public void startShowsUnitsTabAndEachTabButtonOpensItsTab() throws InterruptedException {
        // the clients tab button shows for a logged-in agent only (MainActivity.initTabs, switchToCustomerTab)
        Accounts.registerAndLogin("13800000001", "secret1");
        AppStart start = new AppStart();
        Activity main = start.launch();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        ViewPager pager = main.findViewById(R.id.home_viewpager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(R.id.home_rb_list, ((RadioGroup) main.findViewById(R.id.home_rg_tab)).getCheckedRadioButtonId());
        assertEquals(MainActivity.TAB_UNITS, pager.getCurrentItem());
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof HomeFragment);

        String[] buttons = {"home_rb_add", "home_rb_message", "home_rb_me", "home_rb_customer"};
        Class<?>[] tabs = {FindFragment.class, MessageFragment.class, SwitcherFragment.class, ClientManagerFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            start.step("click:" + buttons[i]);
            assertEquals(buttons[i], tabs[i], pages.getItem(pager.getCurrentItem()).getClass());
        }
    }
}
