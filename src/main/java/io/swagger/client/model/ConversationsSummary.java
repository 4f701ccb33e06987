package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class ConversationsSummary implements Serializable {
    private List<ConversationMessageList> conversationList;
    private Integer totalUnreadCount;
    public List<ConversationMessageList> getConversationList() { return conversationList; }
    public void setConversationList(List<ConversationMessageList> conversationList) { this.conversationList = conversationList; }
    public void setTotalUnreadCount(Integer totalUnreadCount) { this.totalUnreadCount = totalUnreadCount; }
}
