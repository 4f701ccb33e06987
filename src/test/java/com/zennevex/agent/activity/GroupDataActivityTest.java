package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.MobilePhoneLoginInfo;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.module.groupdata.GroupDataActivity;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.swagger.client.api.AgentApi;
import io.swagger.client.model.Group;
import io.swagger.client.model.GroupMemberQueryParam;
import io.swagger.client.model.Unit;
import io.swagger.client.model.UnitCommon;
import io.swagger.client.model.UnitCommonForVisitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 27: the group report lists each member's counts for today under the column titles. */
@RunWith(RobolectricTestRunner.class)
public class GroupDataActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void eachMembersRowLinesUpWithTheTitles() throws Exception {
        AgentApi api = ApiManager.getInstance().getAgentApi();
        Accounts.registerAndLogin("13927100002", "secret1");
        UnitOwnedForVisitor owned = new UnitOwnedForVisitor();
        owned.setUnitType(0);
        api.createUnit(new Unit().commonProperty(new UnitCommon().unitCommonForVisitor(new UnitCommonForVisitor().forsaleorrent(1)))
                .ownedProperty(new UnitOwned(owned))).toBlocking().first();
        Accounts.registerAndLogin("13927100001", "secret1");
        String gid = api.createOneGroup(new Group().name("一组")).toBlocking().first().getMessage().getGroupId();
        api.inviteGroupAgent(gid, new GroupMemberQueryParam().phone("13927100002")).toBlocking().first();
        Accounts.login(new MobilePhoneLoginInfo("13927100001", null, StringUtils.md5("secret1")));
        GroupDataActivity activity = Robolectric.buildActivity(GroupDataActivity.class, new Intent().putExtra("params1", gid)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_name);
        Accounts.await(() -> list.getChildCount() == 3 ? true : null);
        assertEquals("[姓名, 新增房源, 新增客源, 动态]", columns(list, 0).toString());
        Set<List<String>> rows = Set.of(columns(list, 1), columns(list, 2));
        assertTrue(rows.toString(), rows.contains(List.of("13927100001", "0", "0", "1")) && rows.contains(List.of("13927100002", "1", "0", "1")));
    }

    /** The row's filled columns, left to right. */
    private static List<String> columns(RecyclerView list, int row) {
        List<String> l = new ArrayList<>();
        ViewGroup v = (ViewGroup) list.getChildAt(row);
        for (int i = 0; i < v.getChildCount(); i++) {
            CharSequence t = ((TextView) v.getChildAt(i)).getText();
            if (t.length() > 0) l.add(t.toString());
        }
        return l;
    }
}
