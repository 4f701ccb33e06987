package com.zennevex.backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennevex.agent.bean.LoginInfo;
import com.zennevex.agent.bean.MobilePhoneLoginInfo;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.LoginModel;
import com.zennevex.agent.presenter.SessionCallback;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.util.StringUtils;

import io.swagger.client.model.Session;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

/** For tests: agents registered and logged in through the app's LoginModel against the backend stand-in. */
public final class Accounts {

    /** Asks for a verify code as the app does and reads it from the server's log. */
    public static String verifyCode(String phone) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            ApiManager.getInstance().getSessionApi().reqPhoneVerify(phone).toBlocking().first();
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("verify code for " + phone + ": (\\d+)").matcher(log.toString());
        assertTrue(log.toString(), code.find());
        return code.group(1);
    }

    /** Registers the phone with a verify code, then logs in with phone + password. */
    public static Session registerAndLogin(String phone, String password) throws InterruptedException {
        String md5 = StringUtils.md5(password);
        login(new MobilePhoneLoginInfo(phone, verifyCode(phone), md5));
        return login(new MobilePhoneLoginInfo(phone, null, md5));
    }

    /** Logs in through LoginModel and marks the user logged in, as the login screens' onSession does. */
    public static Session login(MobilePhoneLoginInfo info) throws InterruptedException {
        Session[] got = new Session[1];
        new LoginModel(RuntimeEnvironment.getApplication(), new SessionCallback() {
            @Override public void onSession(Session s) { got[0] = s; SessionManager.setLoggedIn(true); }
            @Override public void onMessage(String m) { throw new AssertionError(m); }
        }).login(new LoginInfo(null, null, info));
        return await(() -> got[0]);
    }

    /** Runs the main looper until the result is there (15 s at most). */
    public static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 600 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", result.get() != null);
        return result.get();
    }
}
