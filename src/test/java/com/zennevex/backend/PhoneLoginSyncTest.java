package com.zennevex.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.bean.MobilePhoneLoginInfo;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.callback2.UnitListView;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.presenter.HomePresenter;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.util.StringUtils;

import io.swagger.client.model.NewCommunity;
import io.swagger.client.model.Session;
import io.swagger.client.model.Unit;
import io.swagger.client.model.UnitCommon;
import io.swagger.client.model.UnitCommonForVisitor;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 3 against the backend stand-in: register and log in by phone (LoginModel), then the units tab's sync (HomePresenter). */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginSyncTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void phoneLoginSavesTheSessionAndSyncBringsTheAgentsUnitIntoRealm() throws Exception {
        String phone = "13912345678", pwd = StringUtils.md5("secret1");
        Accounts.login(new MobilePhoneLoginInfo(phone, Accounts.verifyCode(phone), pwd));

        Session session = Accounts.login(new MobilePhoneLoginInfo(phone, null, pwd));
        assertEquals(session.getAuthToken(), SessionManager.getAuthToken());
        assertEquals(session.getAgent().getId(), SessionManager.getAgentId());
        assertEquals(phone, SessionManager.getSession().getAgent().getProfile().getForVisitor().getPhone1());

        NewCommunity garden = new NewCommunity();
        garden.setName("Garden");
        garden.setLat(30.25);
        garden.setLng(120.16);
        String cid = ApiManager.getInstance().getCommunityApi().addCommunity(garden).toBlocking().first().getMessage().getId();
        UnitCommonForVisitor common = new UnitCommonForVisitor().forsaleorrent(2).communityId(cid);
        UnitOwnedForVisitor owned = new UnitOwnedForVisitor();
        owned.setState(2);
        owned.setUnitType(0);
        Unit unit = new Unit().commonProperty(new UnitCommon().unitCommonForVisitor(common));
        String id = ApiManager.getInstance().getAgentApi().createUnit(unit.ownedProperty(new UnitOwned(owned))).toBlocking().first().getMessage().getId();
        HomePresenter home = new HomePresenter();
        home.setView((UnitListView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{UnitListView.class}, (p, m, a) -> null));
        home.loadData(false);
        UnitRm stored = Accounts.await(() -> UnitManager.getInstance().getUnitRmById(id));
        assertEquals(SessionManager.getAgentId(), stored.getAgentId());
        assertEquals(Integer.valueOf(2), stored.getForsaleOrrent());

        // logged out, the agent logs in again by phone on the me tab: the units tab shows the unit
        SessionManager.setLoggedIn(false);
        AppStart start = new AppStart();
        start.launch();
        for (String step : ("click:home_rb_me;click:rl_phone_num_login;type:et_phone_num=" + phone + ";type:et_password=secret1;click:rl_btn_next;wait:3000;click:home_rb_list").split(";")) {
            start.step(step);
        }
        View row = (View) AppStart.findText(start.current().getWindow().getDecorView(), "Garden ").getParent();
        assertTrue(row.getGlobalVisibleRect(new Rect()));
    }
}
