package com.zennevex.agent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: the community picker and the screening sheet narrow the units list (own JVM: a second app start in one JVM does not sync). */
@RunWith(RobolectricTestRunner.class)
public class UnitListFilterTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void communityAndScreeningConditionNarrowTheSaleList() throws Exception {
        Accounts.registerAndLogin("13912000112", "secret1");
        Unit bare = UnitListFragmentTest.save("翠湖花园", 2), shot = UnitListFragmentTest.save("翠湖花园", 2, new UnitPhoto("客厅", "a1.jpg", null, 10));
        UnitListFragmentTest.save("望山小区", 2);
        AppStart start = new AppStart();
        RecyclerView list = start.launch().findViewById(R.id.rcv_unit_fragment_list);
        Accounts.await(() -> UnitListFragmentTest.ids(list).size() == 3 ? true : null);
        start.step("click:tv_home_search_titlebar_comm");
        Accounts.await(() -> click(start.current().getWindow().getDecorView(), "翠湖花园") ? true : null);
        start.settle(2000);
        assertEquals(Set.of(bare.get_id(), shot.get_id()), UnitListFragmentTest.ids(list));
        start.step("click:rl_home_search_titlebar_filter");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(click(sheet, "照片"));
        start.settle(500);
        assertTrue(click(sheet, "无照片"));
        start.step("click:btn_confirm");
        start.settle(2000);
        assertEquals(Set.of(bare.get_id()), UnitListFragmentTest.ids(list));
        // the bar above the list names the condition that applies
        assertNotNull(AppStart.findText(start.current().findViewById(R.id.rv_unit_fragment_filter), "无照片"));
    }

    /** Clicks the nearest clickable holder of the shown text, as a finger on it would. */
    private static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
                if (v.hasOnClickListeners()) return v.performClick();
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (click(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

}
