package com.zennevex.agent.fragment;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.CommonActivity;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.Membership;

import io.swagger.client.model.Group;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 28: a member creates a group and a store (CreateGroupFragment, opened by the me page's 创建小组 row, the server's route); both show on the me page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CreateGroupFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    /** Creates one through the screen opened from the me page's row, confirms the dialog that offers the member manager, and comes back from it. */
    private static void create(AppStart start, String name, boolean store) throws InterruptedException {
        start.step("click:home_rb_me");
        String title = start.current().getString(R.string.title_create_group);
        View me = start.current().findViewById(R.id.home_viewpager);
        Accounts.await(() -> AppStart.findText(me, title));
        start.step("text:" + title);
        start.settle(300);
        assertEquals(title, ((TextView) start.current().findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals(start.current().getString(R.string.content_create_group), ((TextView) start.current().findViewById(R.id.tv_create_group_content)).getText().toString());
        if (store) start.step("click:tv_create_group_change_type");
        start.step("type:et_create_group=" + name);
        start.step("click:tv_create_group_btn");
        Accounts.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? true : null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        start.settle(300);
        assertEquals(CommonActivity.class, start.current().getClass()); // the member manager
        start.step("back");
    }

    @Test
    public void memberCreatesAGroupAndAStoreThatShowOnTheMePage() throws Exception {
        AppStart start = new AppStart();
        start.launch();
        Accounts.registerAndLogin("13928000001", "secret1");
        Membership.buy();
        create(start, "一组", false);
        create(start, "一店", true);
        start.step("click:home_rb_me");
        View me = start.current().findViewById(R.id.home_viewpager);
        Accounts.await(() -> AppStart.findText(me, "一店"));
        Accounts.await(() -> AppStart.findText(me, "一组"));
        assertEquals(Arrays.asList("一组:0", "一店:1"), SessionManager.getAgent().getGroups().stream()
                .map(g -> g.getName() + ":" + g.getGroupType()).collect(Collectors.toList()));
    }
}
