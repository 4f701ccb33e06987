// Stand-in for Rong IM (io.rong.imkit.fragment): the conversations of the one type the uri names (?type=private).
package io.rong.imkit.fragment;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class SubConversationListFragment extends ConversationListFragment {
    @Override
    Conversation.ConversationType[] conversationTypes() {
        String type = getUri() != null ? getUri().getQueryParameter("type") : null;
        return type != null ? new Conversation.ConversationType[]{Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US))} : super.conversationTypes();
    }
}
