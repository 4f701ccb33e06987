package io.realm;

import com.zennevex.agent.dao.ConversationMessageRm;

public interface ConversationSummaryRmRealmProxyInterface {
    public Integer realmGet$action();
    public String realmGet$conversationId();
    public String realmGet$conversationName();
    public String realmGet$conversationType();
    public String realmGet$iconAddress();
    public ConversationMessageRm realmGet$latestMessage();
    public String realmGet$pageAddress();
    public Integer realmGet$unreadCount();
    public void realmSet$action(Integer value);
    public void realmSet$conversationId(String value);
    public void realmSet$conversationName(String value);
    public void realmSet$conversationType(String value);
    public void realmSet$iconAddress(String value);
    public void realmSet$latestMessage(ConversationMessageRm value);
    public void realmSet$pageAddress(String value);
    public void realmSet$unreadCount(Integer value);
}
