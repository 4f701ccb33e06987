// Stand-in for Rong IM (io.rong.imkit.model): a conversation as shown in the list: title and portrait from the user-info cache, summary from the message's provider.
package io.rong.imkit.model;

import android.net.Uri;
import android.text.Spannable;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    private Conversation conversation;
    private String title;
    private Uri iconUrl;
    private Spannable content;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static UIConversation obtain(Conversation conversation, boolean gatherState) {
        UIConversation ui = new UIConversation();
        ui.conversation = conversation;
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        ui.title = user != null && user.getName() != null ? user.getName()
                : conversation.getConversationTitle() != null ? conversation.getConversationTitle() : conversation.getTargetId();
        ui.iconUrl = user != null ? user.getPortraitUri() : null;
        IContainerItemProvider.MessageProvider provider = conversation.getLatestMessage() == null ? null : RongIM.getMessageTemplate(conversation.getLatestMessage().getClass());
        ui.content = provider != null ? provider.getContentSummary(conversation.getLatestMessage()) : null;
        return ui;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public Spannable getConversationContent() {
        return content;
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }
}
