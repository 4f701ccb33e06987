package com.zennevex.agent.manager;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitCommon;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.utils.UnitSyncConverter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Units kept in the Realm stand-in through UnitManager, as the house editor, home list and sync use it. */
@RunWith(RobolectricTestRunner.class)
public class UnitManagerTest {

    private static Unit unit(String id, int state, int modifyTime, double price) {
        UnitOwnedForVisitor owned = new UnitOwnedForVisitor();
        owned.setState(state);
        owned.setModifyTime(modifyTime);
        owned.setPrice(price);
        Unit unit = new Unit();
        unit.set_id(id);
        unit.setOwnedProperty(new UnitOwned(owned));
        return unit;
    }

    private static List<String> activeIds() {
        List<String> ids = new ArrayList<>();
        for (UnitRm rm : UnitManager.getInstance().queryActiveUnits()) ids.add(rm.get_id());
        return ids;
    }

    @Test
    public void savedUnitsAreListedUpdatedByIdAndDeleted() {
        UnitManager manager = UnitManager.getInstance();
        manager.saveUnit(unit("a", 2, 100, 1));
        manager.saveUnit(unit("b", 2, 200, 1));
        manager.saveUnit(unit("off", 3, 300, 1));
        Unit blank = unit("blank", 3, 350, 1);
        blank.setAgentId("");
        manager.saveUnit(blank);
        assertEquals(asList("b", "a"), activeIds());

        manager.saveUnit(unit("a", 2, 400, 9.5));
        assertEquals(asList("a", "b"), activeIds());
        assertEquals(9.5, manager.getUnitById(UnitRm.class, "a").getOwnedProperty().getUnitOwnedForVisitor().getPrice(), 0);

        manager.deleteUnit("b");
        assertEquals(asList("a"), activeIds());
    }

    @Test
    public void savedUnitKeepsItsLocateSource() {
        Unit unit = unit("s", 2, 100, 1);
        UnitCommon common = new UnitCommon();
        common.setLocateSrc(2);
        unit.setCommonProperty(common);
        UnitManager.getInstance().saveUnit(unit);
        Unit stored = UnitManager.getInstance().getUnitById(UnitRm.class, "s");
        assertEquals(2, (int) stored.getCommonProperty().getLocateSrc());
    }

    @Test
    public void serverCopyMergesOnlyItsListedFieldsIntoTheStoredUnit() {
        Unit local = unit("m", 2, 100, 1);
        local.setAgentId("agent");
        UnitManager.getInstance().saveUnit(local);
        UnitRm server = UnitSyncConverter.fillRecordFromUnit(new UnitRm(), unit("m", 3, 500, 7));
        server.setFields(UnitSyncConverter.toStringRealmList(singletonList("price")));

        Realm.getDefaultInstance().executeTransaction(realm -> {
            List<UnitRm> merged = UnitSyncConverter.mergeWithStored(realm, UnitRm.class, singletonList(server));
            assertEquals(1, UnitManager.getInstance().getUnitRmById("m").getPrice(), 0);
            realm.copyToRealmOrUpdate(merged);
        });
        UnitRm stored = UnitManager.getInstance().getUnitRmById("m");
        assertEquals(7, stored.getPrice(), 0);
        assertEquals(2, (int) stored.getState());
        assertEquals("agent", stored.getAgentId());
    }
}
