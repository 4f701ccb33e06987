package com.zennevex.imdelegate.message;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennevex.agent.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;

/**
 * Shows a system notice without portrait: title, picture, content and an action line (hidden when
 * empty). A click goes to the given listener.
 */
@ProviderTag(messageContent = SystemMessage.class, showPortrait = false, centerInHorizontal = true)
public class SystemMessageProvider extends BubbleMessageProvider<SystemMessage>
{
    public SystemMessageProvider(ItemClickListener<SystemMessage> clickListener)
    {
        super(clickListener);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.item_system_message;
    }

    @Override
    protected void bindContent(View v, int position, SystemMessage content, UIMessage message, MessageViewHolder viewHolder)
    {
        viewHolder.<TextView>findView(R.id.tv_message_title).setText(content.getTitle());
        viewHolder.<TextView>findView(R.id.tv_message_description).setText(content.getContent());
        String imageUrl = content.getImageUrl();
        AsyncImageView imageView = viewHolder.findView(R.id.aiv_message_image);
        imageView.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
        imageView.setResource(TextUtils.isEmpty(imageUrl) ? null : Uri.parse(imageUrl));
        TextView actionView = viewHolder.findView(R.id.tv_message_action);
        actionView.setVisibility(TextUtils.isEmpty(content.getActionText()) ? View.GONE : View.VISIBLE);
        actionView.setText(content.getActionText());
    }

    @Override
    protected String getSummary(SystemMessage content)
    {
        return content.getTitle();
    }
}
