/*
 * Realm-stored body of one conversation message: its text, title, image, type, creation time and
 * ids, plus a link to a ConversationMessageActionRm. ConversationSummaryRm holds one of these as
 * its latestMessage, so the same class serves both as a standalone message and as the preview on a
 * summary. Fields are read and written through the proxy accessor pairs.
 */
package com.zennevex.agent.dao;

import io.realm.ConversationMessageRmRealmProxyInterface;
import io.realm.RealmModel;

/**
 * 单独实体
 */
public class ConversationMessageRm implements RealmModel, ConversationMessageRmRealmProxyInterface {

    /**
     * Link to a separate Realm object: null means no action, and setting it replaces the link
     * rather than editing the old action.
     */
    public ConversationMessageActionRm action;
    public String content;

    public String conversationId;
    public String image;
    public String messageId;
    public String title;
    /**
     * Boxed Long, so a message may be stored without a creation time; this class does not fix the
     * time unit.
     */
    public Long createTime;

    public String type;

    @Override
    public ConversationMessageActionRm realmGet$action() {
        return action;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$conversationId() {
        return conversationId;
    }

    @Override
    public Long realmGet$createTime() {
        return createTime;
    }


    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$messageId() {
        return messageId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$action(ConversationMessageActionRm action) {
        this.action = action;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$conversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void realmSet$createTime(Long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$messageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
