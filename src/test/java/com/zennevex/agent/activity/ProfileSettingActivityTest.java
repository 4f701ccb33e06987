package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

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
        ActivityController<ProfileSettingActivity> page = Robolectric.buildActivity(ProfileSettingActivity.class).setup();
        Activity setting = page.get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.aty_setting_siv_avatar).findViewById(R.id.iv_right_img).getVisibility());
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
        page.pause().stop().destroy(); // off the event bus, which the next test's pages share
    }

    /** With no agent saved the screen closes instead of crashing. */
    @Test
    public void noSavedAgentClosesTheScreen() {
        SessionManager.saveSession(null);
        ActivityController<ProfileSettingActivity> page = Robolectric.buildActivity(ProfileSettingActivity.class).setup();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
    }

    /** WeChat not bound: the WeChat screen's bind button asks WeChat to sign in, which answers through WXEntryActivity. */
    @Test
    public void wechatScreenBindButtonStartsTheBind() throws Exception {
        Accounts.registerAndLogin("13900310003", "secret1");
        Activity wechat = Robolectric.buildActivity(SetWechatActivity.class).setup().get();
        wechat.findViewById(R.id.rl_next_btn).performClick();
        assertEquals("com.zennevex.agent.wxapi.WXEntryActivity", shadowOf(wechat).getNextStartedActivity().getComponent().getClassName());
    }

    /** WeChat bound, the QR code uploaded from the page the bind offers: back on the profile page, which says so. */
    @Test
    public void uploadedWechatQrCodeShowsOnProfilePage() throws Exception {
        Accounts.registerAndLogin("13900310002", "secret1");
        File picture = File.createTempFile("wechat-qr", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppStart start = new AppStart();
        Activity main = start.launch();
        start.step("media:" + picture);
        main.startActivity(new Intent(main, ProfileSettingActivity.class));
        start.step("click:aty_setting_siv_wechat");
        start.step("wait:500");
        start.step("click:button1");
        assertEquals("上传微信二维码", ((TextView) start.current().findViewById(R.id.bt_rqxode_activity_photo)).getText().toString());
        start.step("click:bt_rqxode_activity_photo");
        start.step("item:gv_photos=0");
        // uploaded, and the picture shown (its 加载中 dialog, which a back would close, gone)
        Accounts.await(() -> "二维码图片上传成功".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing() ? true : null);
        start.step("back");

        assertEquals(ProfileSettingActivity.class, start.current().getClass());
        TextView hint = start.current().findViewById(R.id.aty_setting_siv_wechat).findViewById(R.id.tv_right_hint);
        assertEquals("已绑定/已上传", hint.getText().toString());
        start.step("back");
        assertEquals(main, start.current());
    }
}
