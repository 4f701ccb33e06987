package com.zennevex.agent.activity.verifycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import android.support.v7.app.AlertDialog;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.PhoneLoginActivity;
import com.zennevex.agent.activity.RegisterPhoneActivity;
import com.zennevex.agent.activity.InviteCodeActivity;
import com.zennevex.agent.bean.MobilePhoneLoginInfo;
import com.zennevex.agent.fragment.login.LoginActivity;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 (register with an SMS, then a voice code, and a password; a taken phone is sent to log in) and 6 (reset a forgotten password), both through VerifyCodeActivity. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeActivityTest {

    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @BeforeClass
    public static void startBackend() throws Exception {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override public void write(int b) { out.write(b); log.write(b); }
        }, true));
        BackendServer.startForApp();
    }

    /** The verify codes the backend has sent to the phone so far (it logs each one). */
    private static List<String> codes(String phone) {
        List<String> found = new ArrayList<>();
        Matcher m = Pattern.compile("verify code for " + phone + ": (\\d+)").matcher(log.toString());
        while (m.find()) found.add(m.group(1));
        return found;
    }

    private static Activity await(AppStart start, Class<?> screen) throws InterruptedException {
        return Accounts.await(() -> { start.settle(0); return screen.isInstance(start.current()) ? start.current() : null; });
    }

    private static void confirm(AppStart start) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        start.settle(500);
    }

    @Test
    public void registerWithSmsThenVoiceCodeSetsPasswordAndOpensProfileCompletion() throws Exception {
        String phone = "13955550001";
        AppStart start = new AppStart();
        start.launch();
        start.step("click:home_rb_me");
        start.step("click:rl_register_btn");
        start.step("type:et_phone_num=" + phone);
        start.step("click:rl_next_btn");
        await(start, VerifyCodeActivity.class);
        assertEquals(1, codes(phone).size());

        start.settle(60000); // the SMS countdown ends, then a voice code can be asked for
        start.step("click:tv_time_hint");
        confirm(start);
        String voiceCode = Accounts.await(() -> codes(phone).size() == 2 ? codes(phone).get(1) : null);
        start.step("type:et_verify_code=" + voiceCode);
        start.step("click:rl_register_btn");
        start.step("type:et_password=secret5");
        confirm(start);

        Activity invite = await(start, InviteCodeActivity.class);
        assertEquals(1, invite.getIntent().getIntExtra("key_invite_from_type", 0));
        assertEquals(phone, SessionManager.getSession().getAgent().getProfile().getForVisitor().getPhone1());
        Accounts.login(new MobilePhoneLoginInfo(phone, null, StringUtils.md5("secret5")));
    }

    @Test
    public void registeringATakenPhoneOffersPhoneLogin() throws Exception {
        String phone = "13955550003";
        Accounts.registerAndLogin(phone, "secret1");
        AppStart start = new AppStart();
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), RegisterPhoneActivity.class)
                .putExtra("key_verify_code_type", 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        await(start, RegisterPhoneActivity.class);
        start.step("type:et_phone_num=" + phone);
        start.step("click:rl_next_btn");
        android.app.AlertDialog taken = Accounts.await(() -> { start.settle(0); return ShadowAlertDialog.getLatestAlertDialog(); });
        taken.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity login = await(start, PhoneLoginActivity.class);
        assertEquals(phone, ((TextView) login.findViewById(R.id.et_phone_num)).getText().toString());

        // a login try there (job 3) with a wrong password: after the answer no spinner stays
        start.step("type:et_password=wrong12");
        start.step("click:rl_btn_next");
        Accounts.await(() -> { start.settle(0); return login.findViewById(R.id.rl_btn_next).isEnabled() ? true : null; });
        start.settle(5000);
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        String phone = "13955550002";
        Accounts.registerAndLogin(phone, "secret1");
        AppStart start = new AppStart();
        LoginActivity.start(RuntimeEnvironment.getApplication(), 0, null);
        await(start, LoginActivity.class);
        start.step("type:et_phone_num=" + phone);
        start.step("click:tv_time_hint");
        confirm(start);
        Activity verify = await(start, VerifyCodeActivity.class);
        assertEquals(1, verify.getIntent().getIntExtra("key_verify_code_type", -1));

        start.step("type:et_verify_code=" + Accounts.await(() -> codes(phone).isEmpty() ? null : codes(phone).get(codes(phone).size() - 1)));
        start.step("click:rl_register_btn");
        start.step("type:et_password=secret6");
        confirm(start);
        Accounts.await(() -> verify.isFinishing() ? true : null);
        assertEquals("更改密码成功,请使用新密码登录", ShadowToast.getTextOfLatestToast());
        Accounts.login(new MobilePhoneLoginInfo(phone, null, StringUtils.md5("secret6")));
    }
}
