/*
 * Fills an agent card with the signed-in agent's avatar, nickname, phone, WeChat text and the
 * saved-account text, all read from SessionManager. createView inflates the layout and binds the
 * fields through ButterKnife. bindData then populates the texts at once, while the avatar arrives
 * later through Glide.
 */
package com.zennevex.agent.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.widget.CircleImageView;

import io.swagger.client.model.ProfileForVisitor;

import java.io.File;

public class SharePicAgentHolder extends BaseHolder<String> {
    @Bind(R.id.holder_share_pic_agent_iv_avatar)
    protected CircleImageView mIvAvatar;

    @Bind(R.id.holder_share_pic_agent_tv_name)
    protected TextView mTvName;

    @Bind(R.id.holder_share_pic_agent_tv_wechat)
    protected TextView mTvWechat;

    @Bind(R.id.holder_share_pic_agent_tv_phone)
    protected TextView mTvPhone;

    @Bind(R.id.holder_share_pic_agent_tv_rank)
    protected TextView mTvRank;

    @Override protected View createView() {
        View convertView = View.inflate(IApplicationLike.getContext(), R.layout.holder_share_pic_agent, null);
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override protected void bindData(String data) {
        // The context is taken from getView() and captured as final, so the anonymous Glide target
        // below can build the rounded drawable from the same resources.
        final Context context = getView().getContext();
        ProfileForVisitor profile = SessionManager.getProfile().getForVisitor();

        //头像
        String headUrl = profile.getHeadPhoto();
        // This follows the same rule as the share view. For example, a non-empty "face.jpg"
        // without an "http" prefix becomes the photo host, then the agent id, File.separator and
        // "face.jpg". Absolute and empty values are left unchanged.
        if (!TextUtils.isEmpty(headUrl) && !headUrl.startsWith("http")) {
            headUrl = "http://photos.example/" + SessionManager.getAgentId() + File.separator + profile.getHeadPhoto();
        }

        // mIvAvatar is already a CircleImageView, yet setResource still wraps the bitmap in a
        // circular RoundedBitmapDrawable, which replaces the target's default bitmap handling.
        Glide.with(context).load(headUrl).asBitmap().dontAnimate().into(new BitmapImageViewTarget(mIvAvatar) {
            @Override protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                mIvAvatar.setImageDrawable(circularBitmapDrawable);
            }
        });

        //姓名
        mTvName.setText(profile.getNickName());

        //手机号
        mTvPhone.setText(!TextUtils.isEmpty(profile.getPhone2()) ? profile.getPhone2() : (!TextUtils.isEmpty(profile.getPhone1()) ? profile.getPhone1() : "暂无"));
        // The text prefers phone2, then phone1. When both are empty the view is GONE, so the
        // fallback text is not shown.
        boolean hasPhone = (profile.getPhone1() != null && !TextUtils.isEmpty(profile.getPhone1())) || (profile.getPhone2() != null && !TextUtils.isEmpty(profile.getPhone2()));
        mTvPhone.setVisibility(hasPhone ? View.VISIBLE : View.GONE);

        //微信
        mTvWechat.setText(SessionManager.getWechatName2());

        //经纪人排名
        mTvRank.setText(SessionManager.getSavedAccount());
    }
}
