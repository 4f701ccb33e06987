package com.zennevex.agent.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.Units;
import com.zennevex.imdelegate.message.HouseUnitMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.swagger.client.api.GroupApi;
import io.swagger.client.model.Group;
import io.swagger.client.model.GroupMemberQueryParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 19: a unit sent from its share sheet as a house card reaches the team mate's conversation. */
@RunWith(RobolectricTestRunner.class)
public class UnitHouseCardTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void houseCardReachesMatesConversation() throws Exception {
        Accounts.registerAndLogin("13916190002", "secret1");
        Accounts.registerAndLogin("13916190001", "secret1");
        GroupApi groups = ApiManager.getInstance().getGroupApi();
        String gid = groups.createOneGroup(new Group().name("一组")).toBlocking().first().getMessage().getGroupId();
        groups.inviteGroupAgent(gid, new GroupMemberQueryParam().phone("13916190002")).toBlocking().first();
        AppStart start = new AppStart();
        start.launch();
        start.step("click:home_rb_message");
        Unit unit = Units.create();
        unit.getOwnedProperty().getUnitOwnedForVisitor().setPhotos(new ArrayList<>(Collections.singletonList(new UnitPhoto("", "a.jpg", "", 1))));
        new DetailSelectionDialog(start.current(), unit).findViewById(R.id.holder_detail_selection_dialog_call_iv_chat).performClick();
        start.settle(300);
        RecyclerView recent = start.current().findViewById(R.id.rv_recent_conversation_selection);
        Accounts.await(() -> recent.getChildAt(0)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_to_confirm).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        List<Conversation> list = new ArrayList<>();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override public void onSuccess(List<Conversation> c) { list.addAll(c); }
            @Override public void onError(RongIMClient.ErrorCode e) { }
        }, Conversation.ConversationType.PRIVATE);
        shadowOf(Looper.getMainLooper()).idle();
        HouseUnitMessage card = (HouseUnitMessage) list.get(0).getLatestMessage();
        assertEquals(unit.getShareInfo().getTitle(), card.getMessageTitle());
        assertEquals(AppConstants.BASE_URL + "/units/" + unit.get_id(), card.getMessageUrl());
    }
}
