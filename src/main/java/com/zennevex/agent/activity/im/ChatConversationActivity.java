/*
 * Shows a chat conversation using user data from the shared ChatUserInfoProvider, and picks the
 * conversation fragment only when that user can reply. The activity closes itself when a
 * SequencePayload event arrives on the event bus. It registers for these events in onCreate and
 * unregisters in onDestroy.
 */
package com.zennevex.agent.activity.im;

import android.os.Bundle;

import com.zennevex.agent.base.ChatUserInfoProvider;
import com.zennevex.agent.bean.ChatUserInfo;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.SequencePayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.imdelegate.UserInfoCache;
import com.zennevex.imdelegate.activity.ConversationActivity;

import org.greenrobot.eventbus.Subscribe;

public class ChatConversationActivity extends ConversationActivity<ChatUserInfo, io.swagger.client.model.ChatUserInfo> implements Observer {

    @Override
    protected UserInfoCache<ChatUserInfo, io.swagger.client.model.ChatUserInfo> createUserInfoLoader() {
        return ChatUserInfoProvider.getInstance();
    }

    @Override
    protected boolean useConversationFragment(ChatUserInfo userInfo) {
        return userInfo.canReply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering lets the bus drop its reference, so events stop reaching a destroyed
        // activity.
        EventBusHelper.unregister(this);
    }

    /**
     * The payload's contents are not read, so any SequencePayload ends the page.
     */
    @Subscribe
    public void finishPage(SequencePayload payload) {
        // Skipping finish when the activity is already closing keeps repeated events from
        // finishing it twice.
        if (!isFinishing()) {
            finish();
        }
    }
}
