package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zennevex.agent.R;
import com.zennevex.agent.adapter.VipShareAdapter;
import com.zennevex.agent.bean.MobilePhoneLoginInfo;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.widget.DetailSelectionDialog;
import com.zennevex.agent.widget.VIPShareUnitDialog;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.Membership;
import com.zennevex.backend.Units;

import io.swagger.client.api.AgentApi;
import io.swagger.client.model.Group;
import io.swagger.client.model.GroupMemberQueryParam;
import io.swagger.client.model.UnitForSync;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 20: a member copies a unit to a colleague (VipShareActivity); the colleague, a group mate, copies the group unit to himself. */
@RunWith(RobolectricTestRunner.class)
public class VipShareActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    private static List<UnitForSync> unitsOf(String phone) throws InterruptedException {
        Accounts.login(new MobilePhoneLoginInfo(phone, null, StringUtils.md5("secret1")));
        return ApiManager.getInstance().getAgentApi().syncdata(null, null, null).toBlocking().first().getMessage().getData().getUnits();
    }

    @Test
    public void memberCopiesAUnitToAColleagueWhoAsAGroupMateCopiesItToo() throws Exception {
        AgentApi api = ApiManager.getInstance().getAgentApi();
        Accounts.registerAndLogin("13916000021", "secret1");
        Accounts.registerAndLogin("13916000020", "secret1");
        Membership.buy();
        Unit unit = Units.create();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DetailSelectionDialog sheet = new DetailSelectionDialog(host, unit);
        sheet.show();
        sheet.findViewById(R.id.holder_detail_selection_dialog_call_iv_vip_share).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VipShareActivity.class.getName(), started.getComponent().getClassName());

        VipShareActivity share = Robolectric.buildActivity(VipShareActivity.class, started).setup().get();
        ((EditText) share.findViewById(R.id.et_phone_num)).setText("13916000021");
        share.findViewById(R.id.tv_search_btn).performClick();
        Dialog dialog = Accounts.await(() -> ShadowDialog.getLatestDialog() instanceof VIPShareUnitDialog ? ShadowDialog.getLatestDialog() : null);
        dialog.findViewById(R.id.tv_btn_copy_confirm).performClick();
        Accounts.await(() -> dialog.findViewById(R.id.tv_btn_text).isShown() ? true : null); // the share link step
        // select all passes over the colleague's reloaded row: his phone is excluded now, though his agent code is not
        VipShareAdapter rows = (VipShareAdapter) ((RecyclerView) share.findViewById(R.id.recycler_list)).getAdapter();
        Accounts.await(() -> rows.getData().isEmpty() ? null : true);
        rows.selectAll();
        assertEquals(0, rows.getSelectedList().size());
        String gid = api.createOneGroup(new Group().name("一组")).toBlocking().first().getMessage().getGroupId();
        api.inviteGroupAgent(gid, new GroupMemberQueryParam().phone("13916000021")).toBlocking().first();

        List<UnitForSync> received = unitsOf("13916000021");
        assertEquals(1, received.size());
        assertEquals(unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId(), received.get(0).getCommunityId());
        DetailSelectionDialog groupSheet = new DetailSelectionDialog(host, unit, true);
        groupSheet.show();
        groupSheet.findViewById(R.id.holder_detail_selection_dialog_call_iv_vip_share).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Accounts.await(() -> host.getString(R.string.the_application_sent_already).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(2, unitsOf("13916000021").size());
    }
}
