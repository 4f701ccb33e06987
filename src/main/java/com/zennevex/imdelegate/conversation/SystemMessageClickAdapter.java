package com.zennevex.imdelegate.conversation;

import android.view.View;

import com.zennevex.imdelegate.ImDelegate;
import com.zennevex.imdelegate.message.ItemClickListener;
import com.zennevex.imdelegate.message.SystemMessage;

import io.rong.imkit.model.UIMessage;

/**
 * Hands system message clicks to the conversation click listener; a null listener ignores them.
 */
public class SystemMessageClickAdapter implements ItemClickListener<SystemMessage> {
    private final ImDelegate.ConversationClickListener listener;

    public SystemMessageClickAdapter(ImDelegate.ConversationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View view, int position, SystemMessage content, UIMessage message) {
        if (listener != null) {
            listener.onSystemMessageClick(view, position, content, message);
        }
    }
}
