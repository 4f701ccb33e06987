/*
 * Lists themes as cards, each with a background image, a title and a description. Tapping a card
 * opens the theme's page in AgentWebActivity. URLs that do not start with "http" are first
 * prefixed with AppConstants.BASE_URL.
 */
package com.zennevex.agent.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.constant.AppConstants;

import io.swagger.client.model.ThemeInfo;

import java.util.List;

public class FindThemeAdapter extends BaseQuickAdapter<ThemeInfo,BaseViewHolder> {

    public FindThemeAdapter(List<ThemeInfo> data) {
        super(R.layout.item_find_type1, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ThemeInfo theme) {
        ImageView item_find_bg = holder.getView(R.id.iv_item_find_bg);
        TextView item_find_title = holder.getView(R.id.tv_item_find_title);
        TextView item_find_content = holder.getView(R.id.tv_item_find_content);

        // The background is loaded center-cropped with a cross-fade and cached on disk as the
        // original source. The cover placeholder shows while it loads.
        Glide
            .with(item_find_bg.getContext())
            .load(theme.getPicUrl())
            .centerCrop()
            .crossFade()
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .placeholder(R.drawable.ic_placeholder_cover)
            .into(item_find_bg);

        item_find_title.setText(theme.getTitle());
        item_find_content.setText(theme.getDesc());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url=theme.getUrl();
                // A relative path is appended to BASE_URL, while a URL starting with "http" or
                // "https" is kept as it is.
                if(!url.startsWith("http")){
                    url = AppConstants.BASE_URL+url;
                }
                Intent intent=new Intent(holder.itemView.getContext(), AgentWebActivity.class);
                // Only the URL is passed here. Article rows in FindArticleAdapter also send a
                // BridgeBean with share data.
                intent.putExtra("key_anmo_web_url",url );
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }
}
