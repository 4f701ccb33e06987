package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.widget.DetailSelectionDialog;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.Units;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 20: copying a unit to colleagues (VipShareActivity) is VIP-gated; an agent who is no member gets the member dialog and no share screen. */
@RunWith(RobolectricTestRunner.class)
public class VipShareActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void copyToWorkmateAsksANonMemberToJoinAndOpensNoShareScreen() throws Exception {
        Accounts.registerAndLogin("13916000020", "secret1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DetailSelectionDialog sheet = new DetailSelectionDialog(host, Units.create());
        sheet.show();
        sheet.findViewById(R.id.holder_detail_selection_dialog_call_iv_vip_share).performClick();
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("会员可以将自己的看房日记完整分享给其他人，接收不需要会员。", ((TextView) gate.findViewById(android.R.id.message)).getText().toString());
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
