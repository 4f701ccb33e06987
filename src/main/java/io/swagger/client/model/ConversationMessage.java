package io.swagger.client.model;

import org.joda.time.DateTime;
import java.io.Serializable;

public class ConversationMessage implements Serializable {
    private ConversationMessageAction action;
    private String content;
    private String conversationId;
    private DateTime createTime;
    private String image;
    private String messageId;
    private String title;
    private String type;
    public ConversationMessageAction getAction() { return action; }
    public void setAction(ConversationMessageAction action) { this.action = action; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public DateTime getCreateTime() { return createTime; }
    public void setCreateTime(DateTime createTime) { this.createTime = createTime; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getMessageId() { return messageId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
