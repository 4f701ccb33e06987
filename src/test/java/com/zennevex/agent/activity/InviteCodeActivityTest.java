package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zennevex.agent.R;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.NumericAddressesOnly;

import io.swagger.client.model.Agent;
import io.swagger.client.model.ProfileForVisitor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the first-login profile (name, sex, avatar, invite code) is saved to the server and the session. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddressesOnly.class)
public class InviteCodeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesNameSexAvatarAndInviteCodeThenLeaves() throws Exception {
        Agent agent = Accounts.registerAndLogin("13900000701", "secret1").getAgent();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteCodeActivity.class)
                .putExtra("key_agent", agent).putExtra("key_invite_from_type", 1);
        Activity activity = Robolectric.buildActivity(InviteCodeActivity.class, intent).setup().get();

        assertTrue(activity.findViewById(R.id.civ_avatar).getWidth() > 0); // a tap can reach it
        click(activity, R.id.civ_avatar);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        assertEquals("头像上传成功", Accounts.await(ShadowToast::getTextOfLatestToast));
        ((EditText) activity.findViewById(R.id.edit_username)).setText("王小明");
        click(activity, R.id.tv_gendar_woman);
        click(activity, R.id.tv_show_invite_layout);
        ((EditText) activity.findViewById(R.id.edit_invite_code)).setText("100001");
        click(activity, R.id.rl_save_btn);

        Accounts.await(() -> activity.isFinishing() ? true : null);
        ProfileForVisitor saved = ApiManager.getInstance().getAgentApi().getMyAgentInfo().toBlocking().first().getMessage().getProfile().getForVisitor();
        assertEquals("王小明", saved.getNickName());
        assertEquals(2, (int) saved.getSex());
        assertEquals("100001", new Gson().toJsonTree(saved).getAsJsonObject().get("inviteCode").getAsString());
        assertEquals(StringUtils.fileMd5(photo.getPath()), saved.getHeadPhoto());
        assertEquals("王小明", SessionManager.getAgent().getProfile().getForVisitor().getNickName());
        assertTrue(SessionManager.isLoggedIn());
    }
}
