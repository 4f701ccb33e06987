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
 * Shows a house card: title, description and picture. A click goes to the given listener.
 */
@ProviderTag(messageContent = HouseUnitMessage.class)
public class HouseUnitMessageProvider extends BubbleMessageProvider<HouseUnitMessage>
{
    public HouseUnitMessageProvider(ItemClickListener<HouseUnitMessage> clickListener)
    {
        super(clickListener);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.item_house_unit_message;
    }

    @Override
    protected void bindContent(View v, int position, HouseUnitMessage content, UIMessage message, MessageViewHolder viewHolder)
    {
        viewHolder.<TextView>findView(R.id.tv_message_title).setText(content.getMessageTitle());
        viewHolder.<TextView>findView(R.id.tv_message_description).setText(content.getMessageDescription());
        String imageUrl = content.getMessageImageUrl();
        viewHolder.<AsyncImageView>findView(R.id.aiv_message_image).setResource(TextUtils.isEmpty(imageUrl) ? null : Uri.parse(imageUrl));
    }

    @Override
    protected String getSummary(HouseUnitMessage content)
    {
        return content.getMessageTitle();
    }
}
