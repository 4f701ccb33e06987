/*
 * Builds one share view for a listing, showing its community name, location, cover picture,
 * feature tags, layout, area, prices, a QR code for its share link, and the signed-in agent's
 * details. createView inflates the layout and binds the fields through ButterKnife. bindData then
 * fills the views from the Unit and from SessionManager's profile. The cover and avatar images
 * arrive asynchronously through Glide, while the texts and the QR bitmap are set synchronously
 * inside bindData.
 */
package com.zennevex.agent.holder;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.HouseStruct;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.utils.QrCodeUtils;
import com.zennevex.agent.widget.FlowLayout;

import io.swagger.client.model.ProfileForVisitor;

import java.io.File;
import java.util.ArrayList;

public class ShareMutiPicLastHolder extends BaseHolder<Unit> {
    /**
     * Holds the Unit most recently passed to bindData; bindData is the only method that reads it.
     */
    private Unit unit;

    @Bind(R.id.holder_share_multipic_scroll)
    protected ScrollView mScrollView;

    @Bind(R.id.holder_share_multipic_iv)
    protected ImageView mIv;

    @Bind(R.id.holder_share_multipic_tv_unit_name)
    protected TextView mTvUnitName;

    @Bind(R.id.holder_share_multipic_tv_locate)
    protected TextView mTvLocate;

    @Bind(R.id.holder_share_multipic_tv_area)
    protected TextView mTvArea;

    @Bind(R.id.holder_share_multipic_tv_tip)
    protected TextView mTvTip;

    @Bind(R.id.holder_share_multipic_tv_struct_1)
    protected TextView mTvStruct1;

    @Bind(R.id.holder_share_multipic_tv_struct_2)
    protected TextView mTvStruct2;

    @Bind(R.id.holder_share_multipic_tv_total_price)
    protected TextView mTvTotalPrice;

    @Bind(R.id.holder_share_multipic_tv_unit_price)
    protected TextView mTvUnitPrice;

    @Bind(R.id.holder_share_multipic_tags_container_first)
    protected FlowLayout mTagContainer;

    @Bind(R.id.holder_share_multipic_zxing_iv)
    protected ImageView mIvZxing;

    @Bind(R.id.holder_share_multipic_agent_iv_avatar)
    protected ImageView mIvAvatar;

    @Bind(R.id.holder_share_multipic_agent_tv_name)
    protected TextView mTvName;

    @Bind(R.id.holder_share_multipic_agent_tv_phone)
    protected TextView mTvPhone;

    @Bind(R.id.holder_share_multipic_agent_tv_wechat)
    protected TextView mTvWeChat;

    @Bind(R.id.holder_share_multipic_agent_tv_rank)
    protected TextView mTvRank;

    /**
     * The layout is inflated with the application context and a null parent, so the root's own
     * layout params are left to whatever container adds it. Binding must follow inflation, because
     * the fields are looked up inside this view.
     */
    @Override protected View createView() {
        View view = View.inflate(IApplicationLike.getContext(), R.layout.holder_share_mutipic_last, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override protected void bindData(Unit data) {
        unit = data;

        //楼盘信息
        mTvUnitName.setText(unit.getCommonProperty().getUnitCommonForVisitor().getCommuName());
        mTvLocate.setText(unit.getCommonProperty().getUnitCommonForVisitor().getCommuArea() + " " + unit.getCommonProperty().getUnitCommonForVisitor().getAddress());

        //图片
        Glide.with(IApplicationLike.getContext())
                .load(unit.getCommonProperty().getUnitCommonForVisitor().getCommuPic())
                .dontAnimate()
                .error(R.drawable.ic_placeholder_default)
                .crossFade(200)
                .into(mIv);

        //特色标签
        ArrayList<String> tags = unit.getOwnedProperty().getUnitOwnedForVisitor().getFeatureTags();
        // Each tag gets its own SharePicTagItemHolder, and its view is appended to the FlowLayout
        // in list order.
        for (int i = 0; i < tags.size(); i++) {
            SharePicTagItemHolder holder = new SharePicTagItemHolder();
            holder.setData(tags.get(i));
            mTagContainer.addView(holder.getView());
        }

        //户型
        HouseStruct struct = unit.getCommonProperty().getUnitCommonForVisitor().getRawLayout();
        // With section 3, hall 2 and toilet 1, the two views read "3室" and "2厅1卫". A null part
        // drops out, so a null toilet gives "2厅". Without a layout, mTvStruct2 is made INVISIBLE
        // rather than GONE, so it still holds its space.
        if (struct != null) {
            mTvStruct1.setText(struct.getSection() == null ? "" : (struct.getSection() + "室"));
            // The else branch can hide this view, so a holder that is bound again needs it made
            // visible.
            mTvStruct2.setVisibility(View.VISIBLE);
            String text = "";
            text += struct.getHall() != null ? struct.getHall() + "厅" : "";
            if (struct.getToilet() != null) {
                text += struct.getToilet() + "卫";
            }
            mTvStruct2.setText(text);
        } else {
            mTvStruct1.setText("暂无户型");
            mTvStruct2.setVisibility(View.INVISIBLE);
        }

        //面积
        double area = unit.getCommonProperty().getUnitCommonForVisitor().getConstructionArea();
        // The area prints through double concatenation, so 89.5 shows "89.5平" and 90 shows
        // "90.0平". Zero or a negative value falls back to the no-area text.
        if (area > 0) {
            mTvArea.setText(area + "平");
        } else {
            mTvArea.setText("暂无面积");
        }

        double tip = unit.getCommonProperty().getUnitCommonForVisitor().getGivenArea();
        // The given area shows only when it is positive. Otherwise the view is cleared to empty
        // text but stays visible.
        if (tip > 0) {
            mTvTip.setText(tip + "平");
        } else {
            mTvTip.setText("");
        }

        double totalPrice = unit.getOwnedProperty().getUnitOwnedForVisitor().getPrice();
        // Both prices need a positive price and a positive area, which also keeps the division
        // away from zero. For example, price 300 and area 120 give "300.0万" and 300/120 = 2.5,
        // shown as "2.50万/平". String.format uses the default locale, so the decimal mark follows
        // it.
        if (!(totalPrice > 0 && area > 0)) {
            mTvTotalPrice.setText("暂无售价");
            mTvUnitPrice.setText("暂无均价");
        } else {
            mTvTotalPrice.setText(totalPrice + "万");
            mTvUnitPrice.setText(String.format("%.2f", totalPrice / area) + "万/平");
        }

        //二维码
        Bitmap bitmap = QrCodeUtils.createQrCode(UnitHelper.buildShareUrl(unit));
        mIvZxing.setImageBitmap(bitmap);

        //经纪人信息
        ProfileForVisitor profile = SessionManager.getProfile().getForVisitor();

        //头像
        String headUrl = profile.getHeadPhoto();
        // A non-empty head photo that does not start with "http" is treated as a name under the
        // photo host, placed after the agent id and File.separator. Empty values and absolute
        // values, including https ones, pass through unchanged.
        if (!TextUtils.isEmpty(headUrl) && !headUrl.startsWith("http")) {
            headUrl = "http://photos.example/" + SessionManager.getAgentId() + File.separator + profile.getHeadPhoto();
        }

        // asBitmap with a BitmapImageViewTarget lets setResource wrap the decoded bitmap in a
        // circular RoundedBitmapDrawable before it is shown, so the avatar appears round in a
        // plain ImageView.
        Glide.with(IApplicationLike.getContext()).load(headUrl).asBitmap().dontAnimate().into(new BitmapImageViewTarget(mIvAvatar) {
            @Override protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(
                        IApplicationLike.getContext().getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                mIvAvatar.setImageDrawable(circularBitmapDrawable);
            }
        });

        //姓名
        mTvName.setText(profile.getNickName());

        //手机号
        mTvPhone.setText(!TextUtils.isEmpty(profile.getPhone2()) ? profile.getPhone2() : (!TextUtils.isEmpty(profile.getPhone1()) ? profile.getPhone1() : "暂无"));
        // The text prefers phone2, then phone1, then the no-phone text. When both are empty,
        // though, the view is set to GONE, so that fallback text never shows.
        boolean hasPhone = (profile.getPhone1() != null && !TextUtils.isEmpty(profile.getPhone1())) || (profile.getPhone2() != null && !TextUtils.isEmpty(profile.getPhone2()));
        mTvPhone.setVisibility(hasPhone ? View.VISIBLE : View.GONE);

        //微信
        mTvWeChat.setText(SessionManager.getWechatName2());

        //经纪人排名
        mTvRank.setText(SessionManager.getSavedAccount());
    }

}
