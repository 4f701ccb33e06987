/*
 * Realm-stored summary of one conversation for the message module: its name, type, icon and page
 * addresses, an action code, an unread count and a link to the latest ConversationMessageRm.
 * conversationId is the primary key, so each conversation has at most one summary row. Saving a
 * summary whose id is already stored must go through an update-style copy, because Realm rejects a
 * plain insert with a duplicate key.
 */
package com.zennevex.agent.dao;

import io.realm.ConversationSummaryRmRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

/**
 * 消息模块汇总实体类
 */
public class ConversationSummaryRm implements RealmModel,ConversationSummaryRmRealmProxyInterface {

    /**
     * Boxed Integer code, so null is storable and differs from 0.
     */
    public Integer action;
    @PrimaryKey
    public String conversationId;
    public String conversationName;

    public String conversationType;
    public String iconAddress;
    public String pageAddress;
    /**
     * Link to a separate ConversationMessageRm; nothing here checks the message's own
     * conversationId against this summary's key.
     */
    public ConversationMessageRm latestMessage;
    /**
     * Boxed Integer, so an absent count is null rather than 0, and callers must handle null before
     * unboxing it.
     */
    public Integer unreadCount;

    @Override
    public Integer realmGet$action() {
        return action;
    }

    @Override
    public String realmGet$conversationId() {
        return conversationId;
    }

    @Override
    public String realmGet$conversationName() {
        return conversationName;
    }

    @Override
    public String realmGet$conversationType() {
        return conversationType;
    }

    @Override
    public String realmGet$iconAddress() {
        return iconAddress;
    }

    @Override
    public ConversationMessageRm realmGet$latestMessage() {
        return latestMessage;
    }

    @Override
    public String realmGet$pageAddress() {
        return pageAddress;
    }

    @Override
    public Integer realmGet$unreadCount() {
        return unreadCount;
    }

    @Override
    public void realmSet$action(Integer action) {
        this.action = action;
    }

    @Override
    public void realmSet$conversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void realmSet$conversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    @Override
    public void realmSet$conversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    @Override
    public void realmSet$iconAddress(String iconAddress) {
        this.iconAddress = iconAddress;
    }

    @Override
    public void realmSet$latestMessage(ConversationMessageRm latestMessage) {
        this.latestMessage = latestMessage;
    }

    @Override
    public void realmSet$pageAddress(String pageAddress) {
        this.pageAddress = pageAddress;
    }

    @Override
    public void realmSet$unreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }
}
