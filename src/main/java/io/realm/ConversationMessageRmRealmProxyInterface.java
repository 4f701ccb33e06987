package io.realm;

import com.zennevex.agent.dao.ConversationMessageActionRm;

public interface ConversationMessageRmRealmProxyInterface {
    public ConversationMessageActionRm realmGet$action();
    public String realmGet$content();
    public String realmGet$conversationId();
    public Long realmGet$createTime();
    public String realmGet$image();
    public String realmGet$messageId();
    public String realmGet$title();
    public String realmGet$type();
    public void realmSet$action(ConversationMessageActionRm value);
    public void realmSet$content(String value);
    public void realmSet$conversationId(String value);
    public void realmSet$createTime(Long value);
    public void realmSet$image(String value);
    public void realmSet$messageId(String value);
    public void realmSet$title(String value);
    public void realmSet$type(String value);
}
