/*
 * Shows theme cards with a cover image, title, sub-name and description, and opens the theme's
 * page in AgentWebActivity on tap. The intent also carries a BridgeBean with the title, a fixed
 * description, the page URL, the cover URL, and an action label and color, for sharing from the
 * web page.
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
import com.zennevex.agent.bean.BridgeBean;
import com.zennevex.agent.constant.AppConstants;

import io.swagger.client.model.ThemeInfo;

import java.util.List;

public class FindColumnAdapter extends BaseQuickAdapter<ThemeInfo, BaseViewHolder> {


    public FindColumnAdapter(List<ThemeInfo> data) {
        super(R.layout.item_find_column, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ThemeInfo item) {
        ImageView ivFindBg = helper.getView(R.id.iv_item_find_bg);
        TextView tvFindColumnTitle = helper.getView(R.id.tv_item_find_column_title);
        TextView tvFindColumnContent = helper.getView(R.id.tv_item_find_column_content);
        TextView tvFindColumnExt = helper.getView(R.id.tv_item_find_column_ext);


        loadImage(item.getPicUrl(), ivFindBg);
        tvFindColumnTitle.setText(item.getTitle());
        tvFindColumnContent.setText(item.getSubName());
        tvFindColumnExt.setText(item.getDesc());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = item.getUrl();
                // A URL that does not start with "http" is treated as relative to
                // AppConstants.BASE_URL, so "/a/1" becomes BASE_URL followed by "/a/1". "https"
                // URLs also match the prefix and stay unchanged.
                if (!url.startsWith("http")) {
                    url = AppConstants.BASE_URL + url;
                }
                Intent intent = new Intent(helper.itemView.getContext(), AgentWebActivity.class);
                intent.putExtra("key_anmo_web_url", url);
                BridgeBean bean = new BridgeBean();
                bean.shareTitle = item.getTitle();
                bean.shareDescription = "我在看房日记发现一篇好文章，推荐你看看";
                // The share URL is the same resolved URL that the page opens.
                bean.shareUrl = url;
                bean.actionColor = "#f95e69";
                bean.actionText = "分享";
                bean.shareImageUrl = item.getPicUrl();
                intent.putExtra("key_bridge_bean", bean);
                helper.itemView.getContext().startActivity(intent);
            }
        });

    }

    private void loadImage(String url, ImageView view) {
        // Crops the image to fill the view, skips the fade animation, caches the original download
        // on disk, and shows the cover placeholder when loading fails. No placeholder is set while
        // loading.
        Glide.with(view.getContext())
                .load(url)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.ic_placeholder_cover)
                .into(view);
    }

}
