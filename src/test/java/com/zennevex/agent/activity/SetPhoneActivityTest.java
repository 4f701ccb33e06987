package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.MobilePhoneLoginInfo;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 9: SetPhoneActivity changes the password, the displayed phone and the login phone (verify type 2). */
@RunWith(RobolectricTestRunner.class)
public class SetPhoneActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    private static String toastAfter(AppStart start, int button) throws InterruptedException {
        ShadowToast.reset();
        BindPhoneTest.clickDialogButton(start, button);
        return Accounts.await(ShadowToast::getTextOfLatestToast);
    }

    @Test
    public void changesPasswordDisplayedPhoneAndLoginPhone() throws Exception {
        Accounts.registerAndLogin("13900000901", "secret1");
        AppStart start = new AppStart();
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), SetPhoneActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        start.settle(300);

        start.step("click:rl_change_pas_btn");
        start.step("type:et_old_pwd=secret0");
        start.step("type:et_new_pwd=secret9");
        assertEquals("旧密码输入错误，请重新修改", toastAfter(start, DialogInterface.BUTTON_POSITIVE));
        start.step("click:rl_change_pas_btn");
        start.step("type:et_old_pwd=secret1");
        start.step("type:et_new_pwd=secret9");
        assertEquals("修改成功", toastAfter(start, DialogInterface.BUTTON_POSITIVE));

        start.step("click:rl_show_phone_btn");
        start.step("type:et_show_phone=02100000009");
        assertEquals("保存成功", toastAfter(start, DialogInterface.BUTTON_POSITIVE));
        assertEquals("展示手机号:02100000009", ((TextView) start.current().findViewById(R.id.tv_show_phone_btn)).getText().toString());

        start.step("click:rl_next_btn");
        assertEquals(2, start.current().getIntent().getIntExtra("key_verify_code_type", 0));
        start.step("type:et_phone_num=13900000902");
        start.step("type:et_verify_code=" + BindPhoneTest.codeSentBy(start, "click:rl_next_btn"));
        ShadowToast.reset();
        start.step("click:rl_register_btn");
        assertEquals("修改成功", Accounts.await(ShadowToast::getTextOfLatestToast));
        start.settle(300);
        assertEquals(null, start.current());

        // the new login phone and password log in; the displayed phone is kept
        assertEquals("02100000009", Accounts.login(new MobilePhoneLoginInfo("13900000902", null, StringUtils.md5("secret9")))
                .getAgent().getProfile().getForVisitor().getPhone2());
    }
}
