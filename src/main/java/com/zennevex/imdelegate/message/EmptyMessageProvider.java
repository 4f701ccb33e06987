/*
 * Provider for EmptyMessage whose ProviderTag marks it hidden and which draws nothing: the zero
 * layout id makes newView return null, and the summary is null.
 */
package com.zennevex.imdelegate.message;

import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;

@ProviderTag(messageContent = EmptyMessage.class, showPortrait = false, centerInHorizontal = true, showSummaryWithName = false, showWarning = false, hide = true)
public class EmptyMessageProvider extends BubbleMessageProvider<EmptyMessage>
{

    public EmptyMessageProvider()
    {
        // Taps are ignored; the one-argument constructor still installs the default long-click
        // handler.
        super(null);
    }

    @Override
    protected int getLayoutId()
    {
        return 0;
    }

    @Override
    protected void bindContent(View v, int position, EmptyMessage content, UIMessage message, MessageViewHolder viewHolder) {}

    @Override
    protected String getSummary(EmptyMessage data)
    {
        return null;
    }
}
