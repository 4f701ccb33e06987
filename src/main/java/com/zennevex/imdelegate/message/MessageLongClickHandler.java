/*
 * Default long-press menu for message items. It takes the registered long-click actions for the
 * message and adds a copy-link action when the content is a HouseUnitMessage. It sorts the actions
 * by priority, highest first, and shows their titles in an options dialog. Picking an option runs
 * that action's listener. If the listener returns false, the caller's callback is told so the
 * provider can handle the action itself.
 */
package com.zennevex.imdelegate.message;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageLongClickHandler<M extends MessageContent> implements ItemLongClickListener<M>
{
    @Override
    public void showLongClickMenu(final View view, final int position, M content, final UIMessage message,
                                  final LongClickActionCallback callback)
    {
        final List<MessageItemLongClickAction> actions = RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions(message);
        if (content instanceof HouseUnitMessage)
        {
            // The copy-link action is created anew on each long press of a house card.
            actions.add(createCopyLinkAction());
        }
        Collections.sort(actions, new Comparator<MessageItemLongClickAction>()
        {
            @Override
            public int compare(MessageItemLongClickAction o1, MessageItemLongClickAction o2)
            {
                // Descending priority: an action of priority 5 sorts before one of priority 1,
                // because compare(5, 1) gives 1 - 5 = -4.
                return o2.priority - o1.priority;
            }
        });
        List<String> titles = new ArrayList<>();
        for (MessageItemLongClickAction action : actions)
        {
            titles.add(action.title);
        }

        // Dialog positions match list indices because the titles were built from the sorted list,
        // which the click handler indexes with which.
        OptionsPopupDialog.newInstance(view.getContext(), titles.toArray(new String[titles.size()])).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener()
        {
            @Override
            public void onOptionsItemClicked(int which)
            {
                boolean handled = actions.get(which).listener.onMessageItemLongClick(view.getContext(), message);
                if (!handled && callback != null)
                {
                    callback.onAction(view, position, message);
                }
            }
        }).show();
    }

    private MessageItemLongClickAction createCopyLinkAction()
    {
        MessageItemLongClickAction messageItemLongClickAction;
        MessageItemLongClickAction.Builder builder = new MessageItemLongClickAction.Builder();
        // Copies the card's link to the clipboard and reports it as handled. With an empty link it
        // returns false, so the provider callback runs instead.
        messageItemLongClickAction = builder.title("复制链接").actionListener(new MessageItemLongClickAction.MessageItemLongClickListener()
        {
            @Override
            public boolean onMessageItemLongClick(Context context, UIMessage message)
            {
                boolean handled = false;
                MessageContent content = message.getContent();
                if (content instanceof HouseUnitMessage)
                {
                    String link = ((HouseUnitMessage) content).getMessageUrl();
                    if (!TextUtils.isEmpty(link))
                    {
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(link);
                        handled = true;
                    }
                }
                return handled;
            }
        }).showFilter(new MessageItemLongClickAction.Filter()
                {
                    @Override
                    public boolean filter(UIMessage message)
                    {
                        return message.getContent() instanceof HouseUnitMessage;
                    }
                }
        ).build();
        return messageItemLongClickAction;
    }
}
