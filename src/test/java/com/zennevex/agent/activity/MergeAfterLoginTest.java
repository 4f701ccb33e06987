package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.activity.houseedit.HousesEditActivity;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitCommon;
import com.zennevex.agent.bean.UnitCommonForVisitor;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: after login, diaries written as a guest and a phone account bound to another login are merged into the agent. */
@RunWith(RobolectricTestRunner.class)
public class MergeAfterLoginTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void guestDiariesAreMergedIntoTheLoggedInAgent() throws Exception {
        for (String id : new String[]{"local:1", "local:2"}) {
            Unit diary = new Unit();
            diary.set_id(id);
            diary.localState = 1;
            UnitCommonForVisitor common = new UnitCommonForVisitor();
            common.setCommunityId("community-1");
            common.setCommuName("Garden");
            diary.setCommonProperty(new UnitCommon(common, null, 0, null));
            UnitOwnedForVisitor owned = new UnitOwnedForVisitor();
            owned.setUnitType(0);
            owned.setState(2);
            diary.setOwnedProperty(new UnitOwned(owned));
            UnitManager.getInstance().saveUnit(diary);
        }
        // a guest sees the diaries on the units tab and opens one in the editor
        AppStart guest = new AppStart();
        assertNotNull(AppStart.findText(guest.launch().getWindow().getDecorView(), "Garden "));
        Robolectric.buildActivity(HousesEditActivity.class, new Intent().putExtra("unit", UnitManager.getInstance().getUnitById(UnitRm.class, "local:1"))).setup();
        Accounts.registerAndLogin("13900001101", "secret1");

        AppStart start = new AppStart();
        start.launch();
        BindPhoneTest.clickDialogButton(start, DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, UnitManager.getInstance().queryUnitsByCommunity().size());
        // each diary is uploaded once, however many upload triggers fire at login
        Accounts.await(() -> Realm.getDefaultInstance().where(UnitRm.class).contains("_id", "local").findAll().isEmpty() ? true : null);
        assertEquals(2, ApiManager.getInstance().getAgentApi().syncdata(null, null, null).toBlocking().first().getMessage().getData().getUnits().size());
    }

    @Test
    public void guestDiariesAreClearedAndNoPromptComesBack() throws Exception {
        Unit diary = new Unit();
        diary.set_id("local:3");
        diary.localState = 1;
        UnitCommonForVisitor common = new UnitCommonForVisitor();
        common.setCommunityId("community-1");
        diary.setCommonProperty(new UnitCommon(common, null, 0, null));
        UnitManager.getInstance().saveUnit(diary);
        Accounts.registerAndLogin("13900001103", "secret1");

        AppStart start = new AppStart();
        start.launch();
        BindPhoneTest.clickDialogButton(start, DialogInterface.BUTTON_NEGATIVE); // 取消
        BindPhoneTest.clickDialogButton(start, DialogInterface.BUTTON_NEGATIVE); // 清理
        start.settle(2000);
        assertEquals(0, UnitManager.getInstance().queryUnitsByCommunity().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && AppStart.findText(dialog.getWindow().getDecorView(), "合并未登录日记") != null);
        }
        assertTrue(SessionManager.isLoggedIn());
    }
}
