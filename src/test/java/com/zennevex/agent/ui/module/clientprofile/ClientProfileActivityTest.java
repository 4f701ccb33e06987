package com.zennevex.agent.ui.module.clientprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.CommonActivity;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.module.modifyClient.modifystate.ModifyClientStateActivity;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.swagger.client.model.CustomerBasicInfo;
import io.swagger.client.model.CustomerInfo;
import io.swagger.client.model.CustomerProperty;
import io.swagger.client.model.CustomerRequirement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 25: a client's profile shows the client, dials, takes a follow-up, changes state and deletes the client. */
@RunWith(RobolectricTestRunner.class)
public class ClientProfileActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    private static CustomerInfo fetch(String id) {
        return ApiManager.getInstance().getCustomerApi().getCustomerInfo(id, null).toBlocking().single().getMessage();
    }

    @Test
    public void profileShowsDialsWritesFollowUpChangesStateAndDeletes() throws Exception {
        Accounts.registerAndLogin("13925000001", "secret1");
        String id = ApiManager.getInstance().getCustomerApi().addCustomerInfo(new CustomerInfo()
                .basicInfo(new CustomerBasicInfo().name("王先生").phone("13912345678"))
                .property(new CustomerProperty().priority(1).origin(""))
                .requirement(new CustomerRequirement().type(0))).toBlocking().single().getMessage().getId();
        // as Navigator.openClientProfile sends it from a client row
        Intent open = new Intent().putExtra("params1", id).putExtra("params2", 0).putExtra("params3", (String) null);
        ClientProfileActivity profile = Robolectric.buildActivity(ClientProfileActivity.class, open).setup().get();
        View root = profile.getWindow().getDecorView();
        Accounts.await(() -> AppStart.findText(root, "王先生"));
        assertTrue(((TextView) profile.findViewById(R.id.tv_purpose)).getText().toString().endsWith("·录入·")); // time·label·origin (none)

        profile.findViewById(R.id.ib_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制电话").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppStart.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), profile.getString(R.string.net_connected_content)));

        profile.findViewById(R.id.fl_makeCall).performClick();
        Intent dial = shadowOf(profile).getNextStartedActivity();
        assertEquals("tel:13912345678", dial.getDataString());

        profile.findViewById(R.id.fl_followUp).performClick();
        Activity write = Robolectric.buildActivity(CommonActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.et_write_followup)).setText("看了两套");
        write.findViewById(R.id.unit_edit_tv_save).performClick();
        Accounts.await(() -> write.isFinishing() ? true : null);
        assertEquals("看了两套", fetch(id).getFollowUps().getList().get(0).getContent());

        profile.findViewById(R.id.ib_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "存为资料客户").performClick();
        Activity state = Robolectric.buildActivity(ModifyClientStateActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ((RadioButton) state.findViewById(R.id.rb_deal_by_me)).setChecked(true);
        state.findViewById(R.id.tv_save).performClick();
        Accounts.await(() -> state.isFinishing() ? true : null);
        assertEquals(Integer.valueOf(1), fetch(id).getState());

        profile.findViewById(R.id.ib_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除客户").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Accounts.await(() -> profile.isFinishing() ? true : null);
        assertTrue(ApiManager.getInstance().getCustomerApi().getCustomerList(new io.swagger.client.model.CustomerFilter(), null, null)
                .toBlocking().single().getMessage().getList().isEmpty());
    }
}
