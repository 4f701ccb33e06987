package com.zennevex.agent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.adapter.UnitListAdapter;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitCommon;
import com.zennevex.agent.bean.UnitCommonForVisitor;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.model.UnitSaveModel;
import com.zennevex.agent.presenter.UnitView;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: the units tab lists the agent's units synced from the server, and the search box narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class UnitListFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    /** Saves a unit for sale on the server through the app's UnitSaveModel, as another device of the agent would. */
    public static Unit save(String community, int state, UnitPhoto... photos) throws InterruptedException {
        UnitCommonForVisitor common = new UnitCommonForVisitor();
        common.setCommuName(community);
        UnitOwnedForVisitor owned = new UnitOwnedForVisitor();
        owned.setState(state);
        owned.setUnitType(0);
        owned.setPhotos(new ArrayList<>(Arrays.asList(photos)));
        Unit unit = new Unit();
        unit.setCommonProperty(new UnitCommon());
        unit.getCommonProperty().setUnitCommonForVisitor(common);
        unit.setOwnedProperty(new UnitOwned(owned));
        Unit[] saved = new Unit[1];
        new UnitSaveModel(null, new UnitView() {
            @Override public void showUnit(Unit u) { saved[0] = u; }
            @Override public void onMessage(String m) { throw new AssertionError(m); }
        }).submitUnit(unit);
        return Accounts.await(() -> saved[0]);
    }

    @Test
    public void saleTabShowsSyncedUnitsAndSearchNarrowsThem() throws Exception {
        Accounts.registerAndLogin("13912000012", "secret1");
        Unit lake = save("翠湖花园", 2), hill = save("望山小区", 2);
        save("翠湖花园", 3); // sold: not on the sale tab
        AppStart start = new AppStart();
        Activity main = start.launch();
        RecyclerView list = main.findViewById(R.id.rcv_unit_fragment_list);
        Set<String> sale = Set.of(hill.get_id(), lake.get_id());
        Accounts.await(() -> ids(list).equals(sale) ? sale : null);
        start.step("type:et_home_search_titlebar_search=翠湖");
        start.settle(2000);
        assertEquals(Set.of(lake.get_id()), ids(list));
    }

    @Test
    public void communityAndScreeningConditionNarrowTheSaleList() throws Exception {
        Accounts.registerAndLogin("13912000112", "secret1");
        Unit bare = save("翠湖花园", 2), shot = save("翠湖花园", 2, new UnitPhoto("客厅", "a1.jpg", null, 10)), hill = save("望山小区", 2);
        AppStart start = new AppStart();
        RecyclerView list = start.launch().findViewById(R.id.rcv_unit_fragment_list);
        Accounts.await(() -> ids(list).size() == 3 ? true : null);
        start.step("click:tv_home_search_titlebar_comm");
        Accounts.await(() -> click(start.current().getWindow().getDecorView(), "翠湖花园") ? true : null);
        start.settle(2000);
        assertEquals(Set.of(bare.get_id(), shot.get_id()), ids(list));
        start.step("click:rl_home_search_titlebar_filter");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(click(sheet, "照片"));
        start.settle(500);
        assertTrue(click(sheet, "无照片"));
        start.step("click:btn_confirm");
        start.settle(2000);
        assertEquals(Set.of(bare.get_id()), ids(list));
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

    private static Set<String> ids(RecyclerView list) {
        return ((UnitListAdapter) list.getAdapter()).getData().stream().map(Unit::get_id).collect(Collectors.toSet());
    }
}
