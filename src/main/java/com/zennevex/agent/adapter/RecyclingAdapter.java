/*
 * Lists recycled group listings with a cover, agent name, a true-photo badge, title, price and
 * sub-details. Three tap targets are handled: the mark area goes to the MarkClickListener, the
 * agent name opens that agent's profile within the group given by setGroup, and the rest of the
 * row opens the listing's URL.
 */
package com.zennevex.agent.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennevex.agent.R;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.utils.Navigator;

import io.swagger.client.model.Group;
import io.swagger.client.model.GroupRecyclingInfo;

import java.util.List;

public class RecyclingAdapter extends BaseQuickAdapter<GroupRecyclingInfo, BaseViewHolder> {

    private MarkClickListener listener;
    private Group group;

    public RecyclingAdapter(List<GroupRecyclingInfo> data) {
        super(R.layout.item_recyclebin_layout, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GroupRecyclingInfo info) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // Cover sources in order of priority: the agent's photo, resolved through UnitHelper with
        // a fixed size suffix, when both the agent id and the photo are non-empty; otherwise the
        // community picture; otherwise the placeholder.
        if (!TextUtils.isEmpty(info.getAgentId()) && !TextUtils.isEmpty(info.getPhoto())) {
            String url = UnitHelper.resolvePhotoUrl(info.getAgentId(), "@1080h_1080w_0e_70Q", info.getPhoto());
            Glide.with(ivCover.getContext())
                    .load(url)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_placeholder_cover)
                    .error(R.drawable.ic_placeholder_cover)
                    .into(ivCover);
        } else if (!TextUtils.isEmpty(info.getCommPic())) {
            Glide.with(ivCover.getContext())
                    .load(info.getCommPic())
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_placeholder_cover)
                    .error(R.drawable.ic_placeholder_cover)
                    .into(ivCover);
        } else {
            // Clearing any pending load and setting the placeholder explicitly keeps a recycled
            // view from showing the previous row's cover.
            Glide.clear(ivCover);
            ivCover.setImageResource(R.drawable.ic_placeholder_cover);
        }

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(info.getAgentName());
        // The badge shows only when truePhoto equals 1. A null or any other value hides it, and
        // the null check runs first, so a null is never unboxed.
        helper.setVisible(R.id.tv_photo_type, info.getTruePhoto() != null && info.getTruePhoto() == 1);
        helper.setText(R.id.tv_communityInfo, info.getTitle());
        helper.setText(R.id.tv_price, info.getPrice());
        helper.setText(R.id.tv_houseInfo, info.getSubTitle());
        helper.setText(R.id.tv_info, info.getSubName());

        final View flMark = helper.getView(R.id.fl_mark);
        // Listeners are set again on each bind, so a recycled view always acts on its current
        // info.
        flMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMarkClick(info);
                }
            }
        });

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the group value at tap time, which stays null until setGroup is called.
                Navigator.openGroupMemberProfile(view.getContext(), group, info.getAgentId());
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the name and mark views are handled by their own listeners, so only taps
                // elsewhere on the row open the URL.
                Navigator.openWebUrl(flMark.getContext(), info.getUrl());
            }
        });
    }

    public void setListener(MarkClickListener listener) {
        this.listener = listener;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public interface MarkClickListener {
        void onMarkClick(GroupRecyclingInfo info);
    }
}
