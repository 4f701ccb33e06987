package com.zennevex.agent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.zennevex.imdelegate.conversation.RongIMDelegate;
import com.zennevex.imdelegate.message.HouseUnitMessage;

import io.swagger.client.api.GroupApi;
import io.swagger.client.model.Group;
import io.swagger.client.model.GroupMemberQueryParam;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 29: the messages tab lists a team mate; a text sent in the conversation, or a house card forwarded, shows in the list. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    private final AppStart start = new AppStart();

    /** Logs in an agent whose team has the mate, and opens the messages tab; the list is seeded with the mate. */
    private ListView messagesWithMate(String me, String mate) throws Exception {
        Accounts.registerAndLogin(mate, "secret1");
        Accounts.registerAndLogin(me, "secret1");
        GroupApi groups = ApiManager.getInstance().getGroupApi();
        String gid = groups.createOneGroup(new Group().name("一组")).toBlocking().first().getMessage().getGroupId();
        groups.inviteGroupAgent(gid, new GroupMemberQueryParam().phone(mate)).toBlocking().first();
        start.launch();
        start.step("click:home_rb_message");
        ListView list = Accounts.await(() -> findList(start.current().findViewById(R.id.fl_message_container)));
        return Accounts.await(() -> list.getCount() > 0 ? list : null);
    }

    @Test
    public void textSentInConversationShowsInList() throws Exception {
        ListView list = messagesWithMate("13900290001", "13900290002");
        list.performItemClick(list.getChildAt(0), 0, 0);
        Application app = RuntimeEnvironment.getApplication();
        // the rong:// intent reaches ChatConversationActivity through the manifest's filter
        Intent view = shadowOf(app).getNextStartedActivity();
        start.current().startActivity(view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name));
        start.settle(500);
        assertTrue(String.valueOf(start.current()), start.current() instanceof ChatConversationActivity);
        assertEquals("13900290002", ((TextView) start.current().findViewById(R.id.tv_header_title)).getText().toString());

        ViewGroup bar = start.current().findViewById(io.rong.imkit.R.id.rc_extension);
        ((EditText) bar.getChildAt(0)).setText("明天看房");
        ((Button) bar.getChildAt(bar.getChildCount() - 1)).performClick();
        start.step("back");
        assertEquals("13900290002\n明天看房", rowText(list));
    }

    @Test
    public void houseCardForwardedToRecentConversation() throws Exception {
        ListView list = messagesWithMate("13900290003", "13900290004");
        RongIMDelegate.getInstance().sendHouseUnitMessage(start.current(), HouseUnitMessage.obtain("南山两房", "/units/1"));
        start.settle(300);
        RecyclerView recent = start.current().findViewById(R.id.rv_recent_conversation_selection);
        recent.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_to_confirm).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        start.settle(300);
        assertEquals("13900290004\n南山两房", rowText(list));
    }

    private static String rowText(ListView list) {
        return String.valueOf(((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getText());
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
