package com.zennevex.agent.fragment.login.teamaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.fragment.login.LoginActivity;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.swagger.client.model.LoginInfo;
import io.swagger.client.model.TeamLoginInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: team account login on LoginActivity's second tab, with the forced change of the first password. */
@RunWith(RobolectricTestRunner.class)
public class TeamAccountLoginTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    private static Dialog awaitDialog(AppStart start, Class<?> type, int viewId) throws InterruptedException {
        return Accounts.await(() -> {
            start.settle(0);
            Dialog d = ShadowDialog.getLatestDialog();
            return type.isInstance(d) && d.isShowing() && d.findViewById(viewId) != null ? d : null;
        });
    }

    @Test
    public void wrongPasswordAsksAgainThenFirstLoginForcesAPasswordChange() throws Exception {
        String code = Accounts.registerAndLogin("13966660001", "secret1").getAgent().getProfile().getForVisitor().getAgentCode();
        String oldToken = SessionManager.getAuthToken();
        AppStart start = new AppStart();
        LoginActivity.start(RuntimeEnvironment.getApplication(), 0, null);
        start.settle(500);
        start.step("click:rb_team_account_login");
        start.step("type:et_login_account=" + code);
        start.step("type:et_login_password=wrong-one");
        start.step("click:btn_login");
        Dialog retry = awaitDialog(start, AlertDialog.class, android.R.id.message);
        assertEquals("密码错误，请检查后重新填写。忘记密码请联系企业管理员重置。", ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        assertEquals("重新输入", ((AlertDialog) retry).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        retry.dismiss();

        start.step("type:et_login_password=secret1");
        start.step("click:btn_login");
        awaitDialog(start, Dialog.class, R.id.et_dialog_input);
        assertEquals(oldToken, SessionManager.getAuthToken()); // nothing is saved before the change
        start.step("type:et_dialog_input=secret4");
        start.step("click:tv_dialog_right");
        Accounts.await(() -> { start.settle(0); return start.current() instanceof LoginActivity ? null : true; });
        assertNotEquals(oldToken, SessionManager.getAuthToken());
        assertTrue(SessionManager.isLoggedIn());

        LoginInfo again = new LoginInfo().team(new TeamLoginInfo().agentCode(code).passWord(StringUtils.md5("secret4")));
        assertEquals(Integer.valueOf(0), ApiManager.getInstance().getSessionApi().createLoginSession(again).toBlocking().first().getMessage().getIsInitial());
    }
}
