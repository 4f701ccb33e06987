/*
 * A kit conversation screen whose message adapter hides messages carrying a fixed object name.
 * Each add path of the adapter (single, positioned, array and collection) runs every message
 * through dropEmptyMessage, which also deletes a matching message from local storage. Messages
 * that pass go to the base adapter unchanged.
 */
package com.zennevex.imdelegate.activity;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ConversationFragment extends io.rong.imkit.fragment.ConversationFragment {

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // The kit gets its list adapter from this method, so returning the filtering adapter here
        // is what applies the filter.
        return new EmptyMessageFilterAdapter(context);
    }


    private static final class EmptyMessageFilterAdapter extends MessageListAdapter {


        public EmptyMessageFilterAdapter(Context context) {
            super(context);
        }

        @Override
        public void add(UIMessage msg) {
            // The helpers call super.add rather than add, because calling the overridden method
            // would route back through the filter endlessly.
            addMessage(msg);
        }

        @Override
        public void add(UIMessage msg, int position) {
            addMessageAt(msg, position);
        }

        @Override
        public void addCollection(UIMessage[] collection) {
            addMessages(collection);
        }

        @Override
        public void addCollection(Collection<UIMessage> collection) {
            // The caller's collection is filtered in place through Iterator.remove, so it must be
            // modifiable. A null collection goes to the base adapter as it is.
            if (collection != null) {
                Iterator<UIMessage> iterator = collection.iterator();
                while (iterator.hasNext()) {
                    UIMessage message = iterator.next();
                    if (dropEmptyMessage(message)) {
                        iterator.remove();
                    }
                }
            }
            super.addCollection(collection);
        }

        /**
         * Copies the kept messages into a new array sized to fit them, so the base adapter gets no
         * empty slots. Example: three messages with one dropped give an array of two.
         */
        public void addMessages(UIMessage... messages) {
            List<UIMessage> filtered = new ArrayList<>();
            for (UIMessage message : messages) {
                if (!dropEmptyMessage(message)) {
                    filtered.add(message);
                }
            }
            UIMessage[] messageArray = new UIMessage[filtered.size()];
            filtered.toArray(messageArray);
            super.addCollection(messageArray);
        }

        public void addMessage(UIMessage msg) {
            if (!dropEmptyMessage(msg)) {
                super.add(msg);
            }
        }

        public void addMessageAt(UIMessage msg, int position) {
            if (!dropEmptyMessage(msg)) {
                super.add(msg, position);
            }
        }

        private boolean dropEmptyMessage(UIMessage message) {
            // Matched ignoring case. The delete call passes no callback, so its outcome is not
            // observed.
            boolean isEmpty = message.getObjectName().equalsIgnoreCase("FJK:EmptyMsg");
            if (isEmpty) {
                RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
            }
            return isEmpty;
        }

    }

}
