package com.zennevex.imdelegate.conversation;

import android.view.View;

import com.zennevex.imdelegate.ImDelegate;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.imdelegate.message.ItemClickListener;

import io.rong.imkit.model.UIMessage;

/**
 * Hands house card clicks to the conversation click listener; a null listener ignores them.
 */
public class HouseUnitMessageClickAdapter implements ItemClickListener<HouseUnitMessage> {
    private final ImDelegate.ConversationClickListener listener;

    public HouseUnitMessageClickAdapter(ImDelegate.ConversationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View view, int position, HouseUnitMessage content, UIMessage message) {
        if (listener != null) {
            listener.onHouseUnitMessageClick(view, position, content, message);
        }
    }
}
