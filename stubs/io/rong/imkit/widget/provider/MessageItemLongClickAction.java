// Stand-in for Rong IM (io.rong.imkit.widget.provider): an entry of a message's long-click menu.
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.model.UIMessage;

public class MessageItemLongClickAction {
    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UIMessage message);
    }

    public interface Filter {
        boolean filter(UIMessage message);
    }

    public String title;
    public int priority;
    public MessageItemLongClickListener listener;
    private Filter filter;

    public boolean filter(UIMessage message) {
        return filter == null || filter.filter(message);
    }

    public static class Builder {
        private final MessageItemLongClickAction action = new MessageItemLongClickAction();

        public Builder title(String title) {
            action.title = title;
            return this;
        }

        public Builder priority(int priority) {
            action.priority = priority;
            return this;
        }

        public Builder actionListener(MessageItemLongClickListener listener) {
            action.listener = listener;
            return this;
        }

        public Builder showFilter(Filter filter) {
            action.filter = filter;
            return this;
        }

        public MessageItemLongClickAction build() {
            return action;
        }
    }
}
