/*
 * Base provider that inflates a subclass layout for each message item. It paints a right bubble
 * for sent messages and a left bubble otherwise, then passes the view and its holder to the
 * subclass's bindContent. The conversation-list summary comes from getSummary, cut to at most 100
 * characters. Taps go to the click listener. Long presses go to the long-click listener, which
 * shows a menu and calls back into onItemLongClickAction when the chosen action reports it was not
 * handled.
 */
package com.zennevex.imdelegate.message;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.R;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public abstract class BubbleMessageProvider<M extends MessageContent> extends IContainerItemProvider.MessageProvider<M>
{
    private ItemClickListener<M> clickListener;
    private ItemLongClickListener<M> longClickListener;

    /**
     * Create a message provide instance with a bubble shape background.
     *
     * @param clickListener         click callback of bubble view
     * @param longClickListener     long click callback of bubble view
     */
    public BubbleMessageProvider(@NonNull ItemClickListener<M> clickListener, @Nullable ItemLongClickListener<M> longClickListener)
    {
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    /**
     * Create a message provide instance with a bubble shape background.
     *
     * @param clickListener         click callback of bubble view, and long click action is handled by default
     */
    public BubbleMessageProvider(ItemClickListener<M> clickListener)
    {
        // Long presses get the default action menu from MessageLongClickHandler. clickListener may
        // still be null, as EmptyMessageProvider passes, and then taps are ignored.
        this(clickListener, new MessageLongClickHandler<M>());
    }



    @Override
    public View newView(Context context, ViewGroup group)
    {
        // Stays null when getLayoutId returns zero or less, as EmptyMessageProvider does. bindView
        // returns early when handed a null view.
        View bubbleView = null;
        int resourceId = getLayoutId();
        if (resourceId > 0)
        {
            bubbleView = LayoutInflater.from(context).inflate(resourceId, group, false);
            // The holder is not kept here; bindView reads a MessageViewHolder back from the view's
            // tag.
            MessageViewHolder viewHolder = new MessageViewHolder(bubbleView);
        }
        return bubbleView;
    }

    @Override
    public void bindView(View v, int position, M content, UIMessage message)
    {
        if (v == null)
        {
            return;
        }
        if (message.getMessageDirection() == Message.MessageDirection.SEND)
        {
            v.setBackgroundResource(getRightBubbleResId());
        }
        else
        {
            v.setBackgroundResource(getLeftBubbleResId());
        }
        // The cast is unchecked, so a view reaching here must carry either no tag or a
        // MessageViewHolder tag, or a ClassCastException is thrown.
        MessageViewHolder viewHolder = (MessageViewHolder) v.getTag();
        bindContent(v, position, content, message, viewHolder);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @DrawableRes
    protected int getRightBubbleResId()
    {
        return R.drawable.rc_ic_bubble_right_house;
    }

    @DrawableRes
    protected int getLeftBubbleResId()
    {
        return R.drawable.rc_ic_bubble_left;
    }

    @Override
    public Spannable getContentSummary(M content)  // 会话列表中显示的摘要信息
    {
        String summary = null;
        if (content != null)
        {
            summary = getSummary(content);
            // Example: a 150-character summary becomes its first 100 characters. Null content or a
            // null summary gives a null result.
            if (summary != null && summary.length() > 100)
            {
                summary = summary.substring(0, 100);
            }

        }
        return (summary != null) ? new SpannableString(summary) : null;
    }

    protected abstract String getSummary(M content);

    protected abstract void bindContent(View v, int position, M content, UIMessage message, MessageViewHolder viewHolder);

    @Override
    public void onItemClick(View view, int position, M content, UIMessage message)
    {
        if (clickListener != null)
        {
            clickListener.onItemClick(view, position, content, message);
        }
    }

    @Override
    public void onItemLongClick(View view, int position, M content, UIMessage message)
    {
        if (longClickListener != null)
        {
            // Without a long-click listener, a long press does nothing. The callback reaches
            // onItemLongClickAction only when the chosen menu action returns false.
            longClickListener.showLongClickMenu(view, position, content, message, new ItemLongClickListener.LongClickActionCallback()
            {
                @Override
                public void onAction(View view, int position, UIMessage message)
                {
                    BubbleMessageProvider.this.onItemLongClickAction(view, position, message);
                }
            });
        }
    }
}
