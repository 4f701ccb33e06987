package com.zennevex.agent.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.dao.ConversationMessageRm;
import com.zennevex.agent.dao.ConversationSummaryRm;
import com.zennevex.agent.utils.TimeFormatter;

/**
 * One conversation row: name, preview and time of the latest message, icon, and unread badge.
 */
public class JPushListItemHolder extends BaseViewHolder<ConversationSummaryRm> {

    @Bind(R.id.holder_jpush_list_item_tv_name)
    protected TextView mTvName;
    @Bind(R.id.holder_jpush_list_item_tv_time)
    protected TextView mTvTime;
    @Bind(R.id.holder_jpush_list_item_tv_content)
    protected TextView mTvContent;
    @Bind(R.id.holder_jpush_list_item_tv_unread_count)
    protected TextView mTvUnread;
    @Bind(R.id.holder_jpush_list_item_iv)
    protected ImageView mIV;



    @Override
    protected void onBind(ConversationSummaryRm item) {
        if (item != null) {
            mTvName.setText((item.realmGet$conversationName()));
            // Without a latest message, the content and time views are left as they were.
            if(item.realmGet$latestMessage() != null) {
                ConversationMessageRm latestMessage = item.realmGet$latestMessage();
                // The preview prefers the title, then the content. With neither, the view is
                // hidden, so the placeholder text set below never shows.
                if (!TextUtils.isEmpty(latestMessage.realmGet$title())) {
                    mTvContent.setText(latestMessage.realmGet$title());
                    mTvContent.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(latestMessage.realmGet$content())) {
                    mTvContent.setText(latestMessage.realmGet$content());
                    mTvContent.setVisibility(View.VISIBLE);
                } else {
                    mTvContent.setText("[未知消息]");
                    mTvContent.setVisibility(View.GONE);
                }
                mTvTime.setText(latestMessage.realmGet$createTime() == null ? "" :  TimeFormatter.formatRelativeDateTime(latestMessage.realmGet$createTime()));
            }

            String url = item.realmGet$iconAddress();
            // SOURCE keeps the original downloaded image in the disk cache.
            Glide.with(IApplicationLike.getContext()).load(url).crossFade(200).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIV);

            // Null and zero both count as no unread messages. INVISIBLE keeps the badge's space,
            // so the row layout does not shift.
            boolean noUnread = item.realmGet$unreadCount()== null || item.realmGet$unreadCount() == 0;
            mTvUnread.setVisibility(noUnread ?View.INVISIBLE: View.VISIBLE);
            // The count text is also set for zero, even though the badge is then hidden.
            if(item.realmGet$unreadCount() != null)
                mTvUnread.setText(String.valueOf(item.realmGet$unreadCount()));
        }
    }

    protected JPushListItemHolder() {
        super(null);
    }

}
