package io.swagger.client.model;

import java.io.Serializable;

public class ConversationMessageList implements Serializable {
    private Integer action;
    private String conversationId;
    private String conversationName;
    private String conversationType;
    private String iconAddress;
    private ConversationMessage latestMessage;
    private String pageAddress;
    private Integer unreadCount;
    public Integer getAction() { return action; }
    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public String getConversationName() { return conversationName; }
    public void setConversationName(String conversationName) { this.conversationName = conversationName; }
    public String getConversationType() { return conversationType; }
    public void setConversationType(String conversationType) { this.conversationType = conversationType; }
    public String getIconAddress() { return iconAddress; }
    public void setIconAddress(String iconAddress) { this.iconAddress = iconAddress; }
    public ConversationMessage getLatestMessage() { return latestMessage; }
    public void setLatestMessage(ConversationMessage latestMessage) { this.latestMessage = latestMessage; }
    public String getPageAddress() { return pageAddress; }
    public void setPageAddress(String pageAddress) { this.pageAddress = pageAddress; }
    public Integer getUnreadCount() { return unreadCount; }
    public void setUnreadCount(Integer unreadCount) { this.unreadCount = unreadCount; }
}
