package com.zennevex.agent.ui.module.clientmatchunit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitCommon;
import com.zennevex.agent.bean.UnitCommonForVisitor;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.module.unitmatchclient.UnitMatchClientActivity;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.swagger.client.model.CustomerBasicInfo;
import io.swagger.client.model.CustomerInfo;
import io.swagger.client.model.CustomerProperty;
import io.swagger.client.model.CustomerRequirement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 26: units matching a client's requirement, and clients matching a unit. */
@RunWith(RobolectricTestRunner.class)
public class ClientMatchUnitActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    /** A unit created as the app uploads it (unitType 0 sale, 1 rent; the other type's price 0), and kept in Realm as the app keeps its own units. */
    private static Unit unit(int unitType, double price, double rentPrice) {
        UnitCommonForVisitor common = new UnitCommonForVisitor();
        UnitOwnedForVisitor owned = new UnitOwnedForVisitor();
        owned.setState(2);
        owned.setUnitType(unitType);
        owned.setPrice(price);
        owned.setRentPrice(rentPrice);
        Unit unit = new Unit();
        unit.setCommonProperty(new UnitCommon(common, null, 0, null));
        unit.setOwnedProperty(new UnitOwned(owned));
        Gson gson = new Gson();
        unit.set_id(ApiManager.getInstance().getAgentApi().createUnit(gson.fromJson(gson.toJson(unit), io.swagger.client.model.Unit.class))
                .toBlocking().single().getMessage().getId());
        UnitManager.getInstance().saveUnit(unit);
        return unit;
    }

    private static int rows(RecyclerView list) throws InterruptedException {
        return Accounts.await(() -> list.getAdapter().getItemCount() > 1 ? list.getAdapter().getItemCount() : null);
    }

    private static CustomerInfo client(String name, int type, int min, int max) {
        String id = ApiManager.getInstance().getCustomerApi().addCustomerInfo(new CustomerInfo()
                .basicInfo(new CustomerBasicInfo().name(name).phone("13912345678"))
                .property(new CustomerProperty().priority(1).origin(""))
                .requirement(new CustomerRequirement().type(type).minPrice(min).maxPrice(max))).toBlocking().single().getMessage().getId();
        return ApiManager.getInstance().getCustomerApi().getCustomerInfo(id, null).toBlocking().single().getMessage();
    }

    /** The clients' names in the unit's 客户匹配 list, as the unit's menu opens it. */
    private static List<String> matchingClients(Unit unit) throws InterruptedException {
        UnitMatchClientActivity clients = Robolectric.buildActivity(UnitMatchClientActivity.class,
                new Intent().putExtra("params1", unit).putExtra("params2", false)).setup().get();
        RecyclerView list = clients.findViewById(R.id.recyclerView);
        return Accounts.await(() -> {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
                if (name != null) names.add(name.getText().toString());
            }
            return names.isEmpty() ? null : names;
        });
    }

    @Test
    public void matchesUnitsToClientAndClientsToUnit() throws Exception {
        Accounts.registerAndLogin("13926000001", "secret1");
        Unit match = unit(0, 320, 0);
        unit(0, 500, 0);
        Unit rent = unit(1, 0, 4500);
        CustomerInfo client = client("王先生", 0, 200, 400);
        assertEquals(Arrays.asList(match.get_id()), client.getUnits().getList());
        assertEquals(Arrays.asList(rent.get_id()), client("李女士", 1, 3000, 6000).getUnits().getList());

        // as the client profile's match row opens it
        ClientMatchUnitActivity units = Robolectric.buildActivity(ClientMatchUnitActivity.class,
                new Intent().putExtra("params1", client)).setup().get();
        assertEquals(2, rows(units.findViewById(R.id.recyclerView))); // the client, then its one matching unit

        assertEquals(Arrays.asList("王先生"), matchingClients(match));
        assertEquals(Arrays.asList("李女士"), matchingClients(rent));
    }
}
