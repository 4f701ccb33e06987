package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 31: the name row opens ChangeNameActivity; a saved name reaches the backend and the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void changeNameSavesAndShowsNewName() throws Exception {
        Accounts.registerAndLogin("13900310001", "secret1");
        Activity setting = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        setting.findViewById(R.id.aty_setting_siv_name).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        Activity change = Robolectric.buildActivity(ChangeNameActivity.class, next).setup().get();
        ((EditText) change.findViewById(R.id.et_name)).setText("王小明");
        change.findViewById(R.id.base_tv_right_btn).performClick();

        Accounts.await(() -> change.isFinishing() ? true : null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        TextView hint = setting.findViewById(R.id.aty_setting_siv_name).findViewById(R.id.tv_right_hint);
        assertEquals("王小明", hint.getText().toString());
        assertEquals("王小明", ApiManager.getInstance().getAgentApi().getMyAgentInfo().toBlocking().first().getMessage().getProfile().getForVisitor().getNickName());
    }
}
