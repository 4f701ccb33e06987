package com.zennevex.agent.dao;

import io.realm.Realm;
import io.realm.RealmResults;
import io.swagger.client.model.ConversationMessage;
import io.swagger.client.model.ConversationMessageAction;
import io.swagger.client.model.ConversationMessageList;
import io.swagger.client.model.ConversationsSummary;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Converts conversation data between the swagger API models and the Realm models, and reads and
 * writes them through the default Realm instance.
 */
public class ConversationHelper {

    /**
     * The total unread count is the sum over all rows, e.g. rows with 2 and 3 unread give 5. An
     * empty input gives 0 and an empty conversation list. Every row needs a non-null unreadCount
     * and latestMessage.
     */
    public static ConversationsSummary Rm2Swagger(List<ConversationSummaryRm> realmList) {
        ConversationsSummary conversationsSummary = new ConversationsSummary();
        List<ConversationMessageList> conversationList = new ArrayList<>();
        int totalUnread = 0;
        for (ConversationSummaryRm rm : realmList
                ) {
            // Auto-unboxing of the Integer throws NullPointerException if unreadCount is null.
            totalUnread += rm.realmGet$unreadCount();

            ConversationMessageList conversationMessageList = new ConversationMessageList();
            conversationMessageList.setConversationId(rm.realmGet$conversationId());
            conversationMessageList.setConversationName(rm.realmGet$conversationName());
            conversationMessageList.setConversationType(rm.realmGet$conversationType());
            conversationMessageList.setIconAddress(rm.realmGet$iconAddress());



            ConversationMessage conversationMessage = new ConversationMessage();
            // latestMessage is dereferenced here and below without a check, so each row must carry
            // one.
            conversationMessage.setConversationId(rm.realmGet$latestMessage().realmGet$conversationId());
            ConversationMessageActionRm messageActionRm = rm.realmGet$latestMessage().realmGet$action();
            // The action is optional. When it is absent, the API message is left without an
            // action.
            if (messageActionRm != null) {
                ConversationMessageAction conversationMessageAction = new ConversationMessageAction();
                conversationMessageAction.setName(messageActionRm.realmGet$name());
                conversationMessageAction.setUrl(messageActionRm.realmGet$url());
                conversationMessage.setAction(conversationMessageAction);
            }

            // createTime holds epoch milliseconds, as written from getMillis() in
            // swaggerConversationMessage2Rm.
            conversationMessage.setCreateTime(new DateTime(rm.realmGet$latestMessage().realmGet$createTime()));
            conversationMessage.setContent(rm.realmGet$latestMessage().realmGet$content());
            conversationMessage.setImage(rm.realmGet$latestMessage().realmGet$image());
            conversationMessage.setTitle(rm.realmGet$latestMessage().realmGet$title());
            conversationMessage.setType(rm.realmGet$latestMessage().realmGet$type());
            conversationMessageList.setLatestMessage(conversationMessage);

            conversationMessageList.setPageAddress(rm.realmGet$pageAddress());
            conversationMessageList.setUnreadCount(rm.realmGet$unreadCount());

            conversationList.add(conversationMessageList);
        }
        conversationsSummary.setTotalUnreadCount(totalUnread);
        conversationsSummary.setConversationList(conversationList);


        return conversationsSummary;
    }


    /**
     * messageEntities must be non-null. A null conversation list yields an empty result. The rows
     * returned are new unmanaged objects.
     */
    public static List<ConversationSummaryRm> Swagger2Rm(ConversationsSummary messageEntities) {
        List<ConversationSummaryRm> conversations = new ArrayList<>();

        List<ConversationMessageList> conversationList = messageEntities.getConversationList();
        if (conversationList != null) {
            for (ConversationMessageList list : conversationList
                    ) {
                ConversationSummaryRm rm = new ConversationSummaryRm();

                rm.realmSet$conversationId(list.getConversationId());
                rm.realmSet$conversationName(list.getConversationName());
                rm.realmSet$conversationType(list.getConversationType());
                rm.realmSet$iconAddress(list.getIconAddress());

                // This is the summary-level Integer action, separate from the message's action
                // object.
                rm.realmSet$action(list.getAction());
                // A null API message still produces an empty ConversationMessageRm, so
                // latestMessage is never null after this conversion.
                rm.realmSet$latestMessage(swaggerConversationMessage2Rm(list.getLatestMessage()));
                rm.realmSet$pageAddress(list.getPageAddress());

                rm.realmSet$unreadCount(list.getUnreadCount());
                conversations.add(rm);
            }
        }

        return conversations;
    }


    //消息
    public static ConversationMessageRm swaggerConversationMessage2Rm(ConversationMessage message) {
        // Always returns a non-null object. For null input every field stays null, including
        // action.
        ConversationMessageRm conversationMessageRm = new ConversationMessageRm();
        if (message != null) {
            conversationMessageRm.realmSet$content(message.getContent());
            conversationMessageRm.realmSet$conversationId(message.getConversationId());
            conversationMessageRm.realmSet$image(message.getImage());
            conversationMessageRm.realmSet$messageId(message.getMessageId());
            conversationMessageRm.realmSet$title(message.getTitle());
            conversationMessageRm.realmSet$type(message.getType());
            // getCreateTime() must be non-null here. The time is stored as epoch milliseconds.
            conversationMessageRm.realmSet$createTime(message.getCreateTime().getMillis());
            // An empty action is always attached, so readers can call realmGet$action() without a
            // null check. Name and url stay null when the source has no action.
            conversationMessageRm.realmSet$action(new ConversationMessageActionRm());
            if (message.getAction()!=null){
                conversationMessageRm.realmGet$action().realmSet$name(message.getAction().getName());
                conversationMessageRm.realmGet$action().realmSet$url(message.getAction().getUrl());
            }
        }

        return conversationMessageRm;
    }





    /**
     * The list holds the same objects the query returned, only collected into an ArrayList. They
     * stay tied to the Realm and the thread that opened it.
     */
    public static List<ConversationSummaryRm> queryAll() {
        RealmResults<ConversationSummaryRm> managedResults = Realm.getDefaultInstance()
                .where(ConversationSummaryRm.class).findAll();
        List<ConversationSummaryRm> summaries = new ArrayList<>();
        for (ConversationSummaryRm managed : managedResults
                ) {
            summaries.add(managed);
        }
        return summaries;
    }

    /**
     * Sums unreadCount over all stored summaries. It returns 0 when none are stored, and a null
     * count throws on unboxing.
     */
    public static int queryUnreadCount() {
        int count = 0;
        List<ConversationSummaryRm> summaries = Realm.getDefaultInstance()
                .where(ConversationSummaryRm.class).findAll();
        for (ConversationSummaryRm summary:summaries
             ) {
            count += summary.realmGet$unreadCount();
        }
        return count;
    }


    /**
     * Runs a synchronous transaction on the calling thread. copyToRealmOrUpdate matches existing
     * rows by primary key.
     */
    public static void writeMessage(final ConversationSummaryRm data) {
        Realm.getDefaultInstance()
                .executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        realm.copyToRealmOrUpdate(data);

                    }
                });
    }

    public static void writeMessages(ConversationsSummary data) {
        // Conversion happens before the transaction opens, so an exception here leaves the Realm
        // untouched.
        final List<ConversationSummaryRm> conversations = Swagger2Rm(data);
        Realm.getDefaultInstance()
                .executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        // All rows are written in one transaction, so they are either all stored
                        // or none are.
                        realm.copyToRealmOrUpdate(conversations);

                    }
                });
    }


    //realm  解绑
    public static ConversationSummaryRm getUnManaged(ConversationSummaryRm rm) {

        // Copies the row field by field into new objects that do not belong to any Realm. The
        // source's latestMessage must be non-null.
        ConversationSummaryRm unManaged = new ConversationSummaryRm();
        unManaged.realmSet$unreadCount(rm.realmGet$unreadCount());
        unManaged.realmSet$conversationId(rm.realmGet$conversationId());
        unManaged.realmSet$conversationName(rm.realmGet$conversationName());
        unManaged.realmSet$conversationType(rm.realmGet$conversationType());
        unManaged.realmSet$iconAddress(rm.realmGet$iconAddress());
        unManaged.realmSet$pageAddress(rm.realmGet$pageAddress());
        // The Integer action is copied by value.
        unManaged.realmSet$action(rm.realmGet$action());


        unManaged.realmSet$latestMessage(new ConversationMessageRm());
        unManaged.realmGet$latestMessage().realmSet$content(rm.realmGet$latestMessage().realmGet$content());
        unManaged.realmGet$latestMessage().realmSet$conversationId(rm.realmGet$latestMessage().realmGet$conversationId());
        unManaged.realmGet$latestMessage().realmSet$createTime(rm.realmGet$latestMessage().realmGet$createTime());
        unManaged.realmGet$latestMessage().realmSet$image(rm.realmGet$latestMessage().realmGet$image());
        unManaged.realmGet$latestMessage().realmSet$messageId(rm.realmGet$latestMessage().realmGet$messageId());
        unManaged.realmGet$latestMessage().realmSet$title(rm.realmGet$latestMessage().realmGet$title());
        unManaged.realmGet$latestMessage().realmSet$type(rm.realmGet$latestMessage().realmGet$type());
        // A fresh action is always attached, so the copy never shares the source's action object.
        // Name and url stay null when the source has none.
        unManaged.realmGet$latestMessage().realmSet$action(new ConversationMessageActionRm());

        if (rm.realmGet$latestMessage().realmGet$action() != null) {
            unManaged.realmGet$latestMessage().realmGet$action().realmSet$name(rm.realmGet$latestMessage().realmGet$action().realmGet$name());
            unManaged.realmGet$latestMessage().realmGet$action().realmSet$url(rm.realmGet$latestMessage().realmGet$action().realmGet$url());
        }

        return unManaged;
    }
}
