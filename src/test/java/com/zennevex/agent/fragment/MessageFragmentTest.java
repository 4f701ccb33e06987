package com.zennevex.agent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.im.ChatConversationActivity;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.swagger.client.api.GroupApi;
import io.swagger.client.model.Group;
import io.swagger.client.model.GroupMemberQueryParam;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 29: the messages tab lists a team mate; a text sent in the conversation shows in the list. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void textSentInConversationShowsInList() throws Exception {
        Accounts.registerAndLogin("13900290002", "secret1");
        Accounts.registerAndLogin("13900290001", "secret1");
        GroupApi groups = ApiManager.getInstance().getGroupApi();
        String gid = groups.createOneGroup(new Group().name("一组")).toBlocking().first().getMessage().getGroupId();
        groups.inviteGroupAgent(gid, new GroupMemberQueryParam().phone("13900290002")).toBlocking().first();

        AppStart start = new AppStart();
        start.launch();
        start.step("click:home_rb_message");
        ListView list = Accounts.await(() -> findList(start.current().findViewById(R.id.fl_message_container)));
        Accounts.await(() -> list.getCount() > 0 ? list : null);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Application app = RuntimeEnvironment.getApplication();
        Intent view = shadowOf(app).getNextStartedActivity();
        start.current().startActivity(view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name));
        start.settle(500);
        assertTrue(String.valueOf(start.current()), start.current() instanceof ChatConversationActivity);
        assertEquals("13900290002", ((TextView) start.current().findViewById(R.id.tv_header_title)).getText().toString());

        ViewGroup bar = start.current().findViewById(io.rong.imkit.R.id.rc_extension);
        ((EditText) bar.getChildAt(0)).setText("明天看房");
        ((Button) bar.getChildAt(bar.getChildCount() - 1)).performClick();
        start.step("back");
        start.settle(500);
        String row = String.valueOf(((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getText());
        assertEquals("13900290002\n明天看房", row);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
