package com.zennevex.agent.ui.module.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.CommonActivity;
import com.zennevex.agent.activity.GroupInfoActivity;
import com.zennevex.agent.activity.RecycleBinActivity;
import com.zennevex.agent.bean.MobilePhoneLoginInfo;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.module.groupselling.GroupSellingFragment;
import com.zennevex.agent.ui.module.houseprofile.HouseProfileActivity;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.Membership;

import io.swagger.client.api.AgentApi;
import io.swagger.client.model.Group;
import io.swagger.client.model.GroupMemberQueryParam;
import io.swagger.client.model.GroupUser;
import io.swagger.client.model.Unit;
import io.swagger.client.model.UnitCommon;
import io.swagger.client.model.UnitCommonForVisitor;

import java.text.SimpleDateFormat;

import org.joda.time.DateTime;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 27: the group screen with its feeds, unit pages, group unit profile and group info; members and roles; the recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    /** A member with a unit for sale joins the admin's group; the admin is logged in at the end. */
    private Group adminsGroup(String admin, String member) throws Exception {
        AgentApi api = ApiManager.getInstance().getAgentApi();
        Accounts.registerAndLogin(member, "secret1");
        UnitOwnedForVisitor owned = new UnitOwnedForVisitor();
        owned.setUnitType(0);
        Unit unit = new Unit().commonProperty(new UnitCommon().unitCommonForVisitor(new UnitCommonForVisitor().forsaleorrent(1)));
        api.createUnit(unit.ownedProperty(new UnitOwned(owned))).toBlocking().first();
        Accounts.registerAndLogin(admin, "secret1");
        String gid = api.createOneGroup(new Group().name("一组")).toBlocking().first().getMessage().getGroupId();
        api.inviteGroupAgent(gid, new GroupMemberQueryParam().phone(member)).toBlocking().first();
        Accounts.login(new MobilePhoneLoginInfo(admin, null, StringUtils.md5("secret1")));
        return SessionManager.getAgent().getGroups().get(0);
    }

    @Test
    public void groupPageShowsFeedsAndTheMembersUnits() throws Exception {
        Group group = adminsGroup("13927000001", "13927000002");
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class, new Intent().putExtra("params1", group)).setup().get();
        assertEquals("一组", ((TextView) activity.findViewById(R.id.tv_groupName)).getText().toString());
        assertNotNull(AppStart.findText(activity.findViewById(R.id.tab_layout), activity.getString(R.string.selling)));
        Accounts.await(() -> text(activity).matches(".*成员 2 · 出售 1.*13927000002.*加入了团队.*") ? true : null);
        RecyclerView selling = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupSellingFragment).findFirst().get().getView().findViewById(R.id.recyclerView);
        Accounts.await(() -> selling.getAdapter().getItemCount() == 1 ? true : null);
        selling.measure(1000, 1000);
        selling.layout(0, 0, 1000, 1000);
        selling.getChildAt(0).performClick();
        Intent unit = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseProfileActivity.class.getName(), unit.getComponent().getClassName());
        Activity profile = Robolectric.buildActivity(HouseProfileActivity.class, unit).setup().get();
        assertTrue(text(profile).contains("创建人13927000002"));

        activity.findViewById(R.id.ib_more).performClick();
        Activity info = Robolectric.buildActivity(GroupInfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(text(info).contains(info.getString(R.string.name_of_group) + "一组"));
    }

    @Test
    public void adminMakesAMemberSubManagerThenRemovesHimAndTakesBackHisUnit() throws Exception {
        Group group = adminsGroup("13927000003", "13927000004");
        AgentApi api = ApiManager.getInstance().getAgentApi();
        GroupUser member = api.getGroupUsers(group.getGroupId()).toBlocking().first().getMessage().getList().stream()
                .filter(u -> "13927000004".equals(u.getAgentPhone())).findFirst().get();
        CommonActivity profile = Robolectric.buildActivity(CommonActivity.class, new Intent().putExtra("params1", "groupMemberProfile")
                .putExtra("params2", group).putExtra("params3", member.getAgentId())).setup().get();
        Accounts.await(() -> AppStart.findText(profile.findViewById(R.id.gmdv_unitView), "资料房")); // the member's unit (no state yet)
        confirm(Accounts.await(() -> profile.findViewById(R.id.tv_right).isShown() ? profile.findViewById(R.id.tv_right) : null));
        Accounts.await(() -> roleOf(api, group, member) == 3 ? true : null);
        confirm(profile.findViewById(R.id.tv_left));
        Accounts.await(() -> roleOf(api, group, member) == null ? true : null);

        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class, new Intent().putExtra("params1", group.getGroupId()).putExtra("params2", 0)).setup().get();
        RecyclerView list = bin.findViewById(R.id.rv_fra_recy);
        View mark = Accounts.await(() -> list.findViewById(R.id.fl_mark));
        assertNotNull(AppStart.findText(mark, bin.getString(R.string.dialog_recycle_ok)));
        confirm(mark);
        Accounts.await(() -> api.syncdata(null, null, null).toBlocking().first().getMessage().getData().getUnits().size() == 1 ? true : null);
    }

    /** A paid agent's own 成员资料 in his group shows his membership's end (a year on: its date) and 续费. */
    @Test
    public void paidMembersProfileShowsTheMembershipsEndAndRenewal() throws Exception {
        Group group = adminsGroup("13927000005", "13927000006");
        Membership.buy();
        CommonActivity profile = Robolectric.buildActivity(CommonActivity.class, new Intent().putExtra("params1", "groupMemberProfile")
                .putExtra("params2", group).putExtra("params3", SessionManager.getAgentId())).setup().get();
        String end = new SimpleDateFormat("yyyy-M-d").format(new DateTime().plusYears(1).toDate()); // Membership buys member_year
        Accounts.await(() -> profile.getString(R.string.vip_expire_time_format, end).contentEquals(((TextView) profile.findViewById(R.id.tv_vipInfo)).getText()) ? true : null);
        assertEquals(profile.getString(R.string.renewal), ((TextView) profile.findViewById(R.id.tv_helpAction)).getText().toString());
    }

    private static Integer roleOf(AgentApi api, Group group, GroupUser member) {
        return api.getGroupUsers(group.getGroupId()).toBlocking().first().getMessage().getList().stream()
                .filter(u -> u.getAgentId().equals(member.getAgentId())).map(GroupUser::getRoleType).findFirst().orElse(null);
    }

    /** Clicks the action and the positive button of the dialog it opens. */
    private static void confirm(View action) throws InterruptedException {
        Accounts.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? true : null);
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity) {
        StringBuilder s = new StringBuilder();
        dump(activity.getWindow().getDecorView(), s);
        return s.toString();
    }

    private static void dump(View v, StringBuilder s) {
        if (v instanceof TextView) s.append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), s);
    }
}
