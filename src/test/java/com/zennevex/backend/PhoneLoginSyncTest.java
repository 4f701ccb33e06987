package com.zennevex.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennevex.agent.bean.LoginInfo;
import com.zennevex.agent.bean.MobilePhoneLoginInfo;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.callback2.UnitListView;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.model.LoginModel;
import com.zennevex.agent.presenter.HomePresenter;
import com.zennevex.agent.presenter.SessionCallback;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.util.StringUtils;

import io.swagger.client.model.Session;
import io.swagger.client.model.Unit;
import io.swagger.client.model.UnitCommon;
import io.swagger.client.model.UnitCommonForVisitor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            ApiManager.getInstance().getSessionApi().reqPhoneVerify(phone).toBlocking().first();
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("verify code for " + phone + ": (\\d+)").matcher(log.toString());
        assertTrue(log.toString(), code.find());
        login(new MobilePhoneLoginInfo(phone, code.group(1), pwd));

        Session session = login(new MobilePhoneLoginInfo(phone, null, pwd));
        assertEquals(session.getAuthToken(), SessionManager.getAuthToken());
        assertEquals(session.getAgent().getId(), SessionManager.getAgentId());
        assertEquals(phone, SessionManager.getSession().getAgent().getProfile().getForVisitor().getPhone1());

        Unit unit = new Unit().commonProperty(new UnitCommon().unitCommonForVisitor(new UnitCommonForVisitor().forsaleorrent(2)));
        String id = ApiManager.getInstance().getAgentApi().createUnit(unit.ownedProperty(new UnitOwned())).toBlocking().first().getMessage().getId();
        HomePresenter home = new HomePresenter();
        home.setView((UnitListView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{UnitListView.class}, (p, m, a) -> null));
        home.loadData(false);
        UnitRm stored = await(() -> UnitManager.getInstance().getUnitRmById(id));
        assertEquals(SessionManager.getAgentId(), stored.getAgentId());
        assertEquals(Integer.valueOf(2), stored.getForsaleOrrent());
    }

    private Session login(MobilePhoneLoginInfo info) throws InterruptedException {
        Session[] got = new Session[1];
        new LoginModel(RuntimeEnvironment.getApplication(), new SessionCallback() {
            @Override public void onSession(Session s) { got[0] = s; SessionManager.setLoggedIn(true); }
            @Override public void onMessage(String m) { throw new AssertionError(m); }
        }).login(new LoginInfo(null, null, info));
        return await(() -> got[0]);
    }

    private static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", result.get() != null);
        return result.get();
    }
}
