/*
 * Renders each team contact row with its avatar, nickname and agent code, and turns a tap on the
 * row into a call on the ItemClickListener given at construction. A tap goes to onItemLongClick
 * when FlagChecks.isTeamContactFlagOn is true for that contact and to onItemClick otherwise; no
 * long-press listener is installed.
 */
package com.zennevex.agent.fragment.teamcontact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.constant.FlagChecks;
import com.zennevex.agent.utils.ImageLoaderHolder;

import io.swagger.client.model.TeamContactInfo;

public class TeamContactAdapter extends BaseQuickAdapter<TeamContactInfo, BaseViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position, TeamContactInfo contact);

        void onItemLongClick(int position, TeamContactInfo contact);
    }

    private ItemClickListener listener;

    public TeamContactAdapter(ItemClickListener listener) {
        // Starts with no data; the fragment supplies rows later through setNewData and updateData.
        super(R.layout.item_team_contact, null);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeamContactInfo item) {
        ImageView ivAvatar = (ImageView) helper.getView(R.id.iv_avatar);
        // Each view is null-checked, so a layout lacking one of these ids just skips that field.
        if (ivAvatar != null) {
            ImageLoaderHolder.ImageLoader.getInstance()
                    .displayImage(ivAvatar, item.getHeadPhoto());
        }

        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        if (tvName != null) {
            tvName.setText(item.getNickName());
        }

        TextView tvAccount = (TextView) helper.getView(R.id.tv_account);
        if (tvAccount != null) {
            tvAccount.setText(item.getAgentCode());
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the tap is ignored. The position is read at tap time with
                // getAdapterPosition, so it reflects moves made since the row was bound.
                if (listener == null) return;
                if (FlagChecks.isTeamContactFlagOn(item)) {
                    listener.onItemLongClick(helper.getAdapterPosition(), item);
                } else {
                    listener.onItemClick(helper.getAdapterPosition(), item);
                }
            }
        });
    }
}
