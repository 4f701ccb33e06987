package com.zennevex.agent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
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
        assertTrue(main.findViewById(R.id.et_home_search_titlebar_search).getGlobalVisibleRect(new Rect())); // the search box is on screen
        start.step("type:et_home_search_titlebar_search=翠湖");
        start.settle(2000);
        assertEquals(Set.of(lake.get_id()), ids(list));
    }

    static Set<String> ids(RecyclerView list) {
        return ((UnitListAdapter) list.getAdapter()).getData().stream().map(Unit::get_id).collect(Collectors.toSet());
    }
}
