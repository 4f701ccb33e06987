package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: diaries written as a guest are offered for merging after login and then belong to the agent. */
@RunWith(RobolectricTestRunner.class)
public class MergeGuestDiariesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void guestDiariesAreMergedIntoTheLoggedInAgent() throws Exception {
        UnitRm guest = new UnitRm();
        guest.set_id("guest-unit-1");
        guest.setCommunityId("community-1");
        guest.setModifyTime(1L);
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(guest));
        Accounts.registerAndLogin("13900001101", "secret1");

        AppStart start = new AppStart();
        start.launch();
        BindPhoneTest.clickDialogButton(start, DialogInterface.BUTTON_POSITIVE);

        assertEquals(SessionManager.getAgentId(), UnitManager.getInstance().getUnitRmById("guest-unit-1").getAgentId());
        assertEquals(0, UnitManager.getInstance().queryUnitsByCommunity().size());
    }
}
