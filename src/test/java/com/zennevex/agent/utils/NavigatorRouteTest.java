package com.zennevex.agent.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zennevex.agent.R;

import com.zennevex.agent.activity.CommonActivity;
import com.zennevex.agent.bean.MobilePhoneLoginInfo;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.module.group.GroupActivity;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.swagger.client.model.Group;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 37: route URLs open create group, a group's member list and a group's home page. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorRouteTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void routesOpenCreateGroupMemberListAndGroupHome() throws Exception {
        Accounts.registerAndLogin("13937000001", "secret1");
        String gid = ApiManager.getInstance().getAgentApi().createOneGroup(new Group().name("二组")).toBlocking().first().getMessage().getGroupId();
        Accounts.login(new MobilePhoneLoginInfo("13937000001", null, StringUtils.md5("secret1")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        Navigator.openRouteUrl(activity, "app://me/createGroup");
        Intent create = shadow.getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("createGroup", create.getStringExtra("params1"));

        Navigator.openRouteUrl(activity, "app://group/member/list?gid=" + gid);
        ShadowActivity.IntentForResult members = shadow.getNextStartedActivityForResult();
        assertEquals(4, members.requestCode);
        assertEquals("groupMemberManager", members.intent.getStringExtra("params1"));
        assertEquals(gid, ((Group) members.intent.getSerializableExtra("params2")).getGroupId());
        shadow.clearNextStartedActivities();
        Activity list = Robolectric.buildActivity(CommonActivity.class, members.intent).setup().get();
        Accounts.await(() -> "小组成员（1）".equals(((TextView) list.findViewById(R.id.tv_title)).getText().toString()) ? true : null);

        Navigator.openRouteUrl(activity, "app://group/home?gid=" + gid);
        Intent home = shadow.getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(gid, ((Group) home.getSerializableExtra("params1")).getGroupId());

        Navigator.openRouteUrl(activity, "app://group/home?gid=other");
        assertNull(shadow.getNextStartedActivity());
    }
}
