package com.zennevex.backend;

import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.callback2.UnitListView;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.presenter.HomePresenter;
import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.model.NewCommunity;
import io.swagger.client.model.UnitCommon;
import io.swagger.client.model.UnitCommonForVisitor;
import io.swagger.client.model.UnitForSync;

import java.lang.reflect.Proxy;

/** For tests: a unit of the logged-in agent put on the backend and synced into Realm as the units tab does. */
public final class Units {

    /** An active (state 2) sale unit in a new community, as stored in Realm after the units tab's sync. */
    public static Unit create() throws InterruptedException {
        UnitOwnedForVisitor owned = new UnitOwnedForVisitor();
        owned.setState(2);
        NewCommunity community = new NewCommunity();
        community.setName("Garden");
        community.setLat(30.25);
        community.setLng(120.16);
        String cid = ApiManager.getInstance().getCommunityApi().addCommunity(community).toBlocking().first().getMessage().getId();
        io.swagger.client.model.Unit unit = new io.swagger.client.model.Unit().commonProperty(new UnitCommon()
                .unitCommonForVisitor(new UnitCommonForVisitor().forsaleorrent(2).communityId(cid)));
        String id = ApiManager.getInstance().getAgentApi().createUnit(unit.ownedProperty(new UnitOwned(owned))).toBlocking().first().getMessage().getId();
        HomePresenter home = new HomePresenter();
        home.setView((UnitListView) Proxy.newProxyInstance(Units.class.getClassLoader(), new Class<?>[]{UnitListView.class}, (p, m, a) -> null));
        home.loadData(false);
        return Accounts.await(() -> { // the sync stores the unit, then its community, which the unit reads its community from
            Unit stored = UnitManager.getInstance().getUnitById(UnitRm.class, id);
            return stored != null && cid.equals(stored.getCommonProperty().getUnitCommonForVisitor().getCommunityId()) ? stored : null;
        });
    }

    /** The unit as the backend's sync hands it out now. */
    public static UnitForSync onServer(String id) {
        for (UnitForSync u : ApiManager.getInstance().getAgentApi().syncdata(null, null, null).toBlocking().first().getMessage().getData().getUnits())
            if (id.equals(u.getId())) return u;
        return null;
    }
}
