// Stand-in for Rong IM (io.rong.imkit): the long-click actions a message offers: copy (text) and delete.
package io.rong.imkit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class RongMessageItemLongClickActionManager {
    private static final RongMessageItemLongClickActionManager instance = new RongMessageItemLongClickActionManager();
    private final List<MessageItemLongClickAction> actions = new ArrayList<>();

    private RongMessageItemLongClickActionManager() {
        actions.add(new MessageItemLongClickAction.Builder().title("复制").priority(1)
                .showFilter(message -> message.getContent() instanceof TextMessage)
                .actionListener((context, message) -> {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ((TextMessage) message.getContent()).getContent()));
                    return true;
                }).build());
        actions.add(new MessageItemLongClickAction.Builder().title("删除").priority(2).actionListener((context, message) -> {
            RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
            return true;
        }).build());
    }

    public static RongMessageItemLongClickActionManager getInstance() {
        return instance;
    }

    public List<MessageItemLongClickAction> getMessageItemLongClickActions(UIMessage message) {
        List<MessageItemLongClickAction> list = new ArrayList<>();
        for (MessageItemLongClickAction action : actions) {
            if (action.filter(message)) list.add(action);
        }
        return list;
    }
}
