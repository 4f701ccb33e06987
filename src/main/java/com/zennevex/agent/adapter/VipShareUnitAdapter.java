/*
 * Shows the recipients of a shared unit. A user with no agent id is treated as unregistered: the
 * phone goes in the name slot, a fixed not-registered note appears in the highlight color, and the
 * avatar is a placeholder. A registered user shows the nickname, the phone or else the agent code,
 * and the loaded avatar. setDisplayMode rebinds every row, and mode 2 lays a mask over every
 * avatar.
 */
package com.zennevex.agent.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.image.ImageLoader;
import com.zennevex.agent.widget.CircleImageView;

import io.swagger.client.model.ShareUserInfo;

import java.util.List;

public class VipShareUnitAdapter extends BaseQuickAdapter<ShareUserInfo, BaseViewHolder> {
    /**
     * Defaults to 0. Only the value 2 changes how rows render.
     */
    private int displayMode;

    public VipShareUnitAdapter(List<ShareUserInfo> data) {
        super(R.layout.item_vipshare_unit, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareUserInfo model) {
        CircleImageView avatarImageView = holder.getView(R.id.civ_avatar);
        TextView nameTv = holder.getView(R.id.tv_name);
        TextView descTv = holder.getView(R.id.tv_phone);
        CircleImageView maskImageView = holder.getView(R.id.civ_avatar_mask);

        // Registration is judged only by whether the agent id is null or empty.
        boolean unregister = TextUtils.isEmpty(model.getAgentId());
        String name = model.getNickName();
        String phone = model.getPhone();
        if (unregister) {
            nameTv.setText(phone);
            descTv.setText("对方还没有注册");
        } else {
            nameTv.setText(name);
            // The phone is preferred, and an empty phone shows the agent code instead.
            descTv.setText(TextUtils.isEmpty(phone)?model.getAgentCode():phone);
        }
        descTv.setTextColor(ContextUtils.getColor(unregister ? R.color.text_highlight_primary : R.color.text_dark_secondary));

        String avatarId = model.getAgentId();
        //已注册展示头像,未注册只展示占位
        if (unregister) {
            avatarImageView.setImageResource(R.drawable.ic_placeholder_avatar);
        } else {
            String avatarUrl = model.getHeadPhoto();
            ImageLoader.getInstance().loadWithPrefix(avatarImageView,avatarId,avatarUrl);
        }
        //模式2时展示遮罩蒙板
        if (displayMode==2) {
            maskImageView.setVisibility(View.VISIBLE);
        } else {
            maskImageView.setVisibility(View.GONE);
        }
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }
}
