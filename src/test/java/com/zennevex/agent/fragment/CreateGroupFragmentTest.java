package com.zennevex.agent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.activity.CommonActivity;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 28: creating a group is VIP-gated; the backend's order flow makes no member, so the gate is what runs. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void nonMemberIsRefusedAndSentToTheMemberPage() throws Exception {
        Accounts.registerAndLogin("13928000001", "secret1");
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class,
                new Intent().putExtra("params1", AppConstants.CREATE_GROUP_TAG)).setup().get();
        activity.findViewById(R.id.tv_create_group_change_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.title_create_store_title), ((TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_create_group)).setText("一组");
        activity.findViewById(R.id.tv_create_group_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_create_group_failed_subtitle), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("key_anmo_web_url").startsWith(AppConstants.BASE_URL));
        assertTrue(ApiManager.getInstance().getAgentApi().getMyGroupInfo().toBlocking().first().getMessage().isEmpty());
    }
}
