/*
 * Builds a share card for one property unit, turns its photos into watermarked images and hands
 * them to WeChat, then closes itself. onCreate reads the Unit from the saved state or the intent,
 * queues a blocking progress dialog and calls bindUnitInfo, which fills the unit fields and gets
 * the agent profile from SessionManager or, failing that, from AgentManager. bindAgentProfile
 * fills the agent, tag, price and QR views and loads the cover; only a successful cover load
 * leads, 300 ms later, to loadPhotos, which exports and shares the photos. dismissProgress both
 * hides the dialog and finishes the activity, and it runs on a 5 second timer, on errors, and in
 * onStart when the screen comes back.
 */
package com.zennevex.agent.activity;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.callback.ResultCallback;
import com.zennevex.agent.manager.AgentManager;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.UnitShareInfo;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.ImageShareUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.QrCodeUtils;

import io.swagger.client.model.Agent;
import io.swagger.client.model.ProfileForVisitor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareMultiPicActivity extends BaseActivity {

    @Bind(R.id.holder_share_multipic_scroll) protected ScrollView mScrollView;
    @Bind(R.id.holder_share_multipic_iv) protected ImageView mIv;
    @Bind(R.id.holder_share_multipic_tv_unit_name) protected TextView mTvUnitName;
    @Bind(R.id.holder_share_multipic_tv_locate) protected TextView mTvLocate;
    @Bind(R.id.holder_share_multipic_tv_area) protected TextView mTvArea;
    @Bind(R.id.holder_share_multipic_tv_tip) protected TextView mTvTip;
    @Bind(R.id.holder_share_multipic_tv_struct_1) protected TextView mTvStruct1;
    @Bind(R.id.holder_share_multipic_tv_struct_2) protected TextView mTvStruct2;
    @Bind(R.id.holder_share_multipic_tv_total_price) protected TextView mTvTotalPrice;
    @Bind(R.id.holder_share_multipic_tv_unit_price) protected TextView mTvUnitPrice;
    @Bind(R.id.holder_share_pic_tags_container_first) protected LinearLayout mTagsLayout;
    @Bind(R.id.holder_share_multipic_zxing_iv) protected ImageView mIvZxing;

    @Bind(R.id.holder_share_multipic_agent_iv_avatar) protected ImageView mIvAvatar;
    @Bind(R.id.holder_share_multipic_agent_tv_name) protected TextView mTvName;
    @Bind(R.id.holder_share_multipic_agent_tv_phone) protected TextView mTvPhone;
    @Bind(R.id.holder_share_multipic_agent_tv_rank) protected TextView mTvRank;
    @Bind(R.id.ll_unit_price) LinearLayout mLlUnitPrice;
    @Bind(R.id.tv_totle_rental) TextView mTvTotleRental;
    @Bind(R.id.tv_unit_rental) TextView mTvUnitRental;
    @Bind(R.id.ll_unit_rental) LinearLayout mLlUnitRental;
    @Bind(R.id.holder_share_multipic_agent_tv_count) TextView mTvCountView;

    /**
     * Read from the intent extra "params1"; when true, loadPhotos passes an empty name to the
     * watermark export instead of the agent's nickname.
     */
    private boolean hideTitle;
    /**
     * The unit being shared; every bind method reads it without a null check, so the intent or
     * saved state must supply it.
     */
    private Unit unit;

    /**
     * Besides showing progress, this dialog acts as a flag: dismissProgress finishes the activity
     * only while it is showing.
     */
    private ProgressDialog progressDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_multi_pic);
        // Must follow setContentView, since the binder looks the ids up in the content view just
        // set.
        ButterKnife.bind(this);

        // A restored activity takes the unit from its own saved bundle, written by
        // onSaveInstanceState, rather than from the launching intent.
        if (savedInstanceState != null) {
            unit = (Unit) savedInstanceState.getSerializable("unit");
        } else {
            unit = (Unit) getIntent().getSerializableExtra("unit");
        }

        hideTitle = getIntent().getBooleanExtra("params1", false);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在跳转微信");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The show is posted to the scroll view, so it runs once the view is attached; onStart,
        // which runs before that, therefore finds no dialog showing and does not finish the
        // activity on first start.
        mScrollView.post(new Runnable() {
            @Override public void run() {
                progressDialog.show();
            }
        });

        bindUnitInfo();
    }

    /**
     * Stores the unit under the same "unit" key that onCreate reads back when restoring; a null
     * unit is simply not saved.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (unit != null) {
            outState.putSerializable("unit", unit);
        }
    }

    /**
     * Called only from the delayed runnable after the cover image loads, with the nickname of the
     * agent profile being shown.
     */
    private void loadPhotos(String agentName) {
        ArrayList<UnitPhoto> unitPhotoList =
                unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();

        // Each photo's url is replaced in place by the images host, the unit's agent id, the
        // stored relative path and a fixed suffix; a null or empty list skips this and is passed
        // to the exporter as it is.
        if (unitPhotoList != null && unitPhotoList.size() != 0) {
            for (UnitPhoto unitPhoto : unitPhotoList) {
                unitPhoto.setUrl("http://images.example/"
                        + unit.getAgentId()
                        + File.separator
                        + unitPhoto.getUrl()
                        + "@1080h_1080w_0e_70Q");
            }
        }

        String nameToShare = hideTitle ? "" : agentName;
        // The exporter renders images using the scroll view and the unit id, then calls back with
        // the files; sharing happens only in that callback.
        ImageShareUtils.exportWatermarkedPhotos(
                nameToShare,
                unitPhotoList,
                mScrollView,
                unit.get_id(),
                new ImageShareUtils.SharedImagesCallback() {
                    @Override public void onImagesReady(List<File> imageFiles) {
                        try {
                            // Any exception while handing the files to WeChat closes the dialog
                            // and the activity and shows a network error toast.
                            ImageShareUtils.shareImagesToWeChat(imageFiles, null,
                                    ShareMultiPicActivity.this);
                        } catch (Exception e) {
                            dismissProgress();
                            finish();
                            ToastUtils.showToast("网络错误，请稍后再试");
                        }
                    }
                });
        // Runs regardless of export progress: 5 seconds after export starts the dialog is
        // dismissed and, through dismissProgress, the activity finishes, whether or not sharing
        // has been reached.
        IApplicationLike.getHandler().postDelayed(new Runnable() {
            @Override public void run() {
                dismissProgress();
            }
        }, 5 * 1000);
    }

    /**
     * Fills the unit text views, then continues to bindAgentProfile either directly with a cached
     * profile or after fetchAgent succeeds.
     */
    private void bindUnitInfo() {
        mTvUnitName.setText(unit.getCommonProperty().getUnitCommonForVisitor().getCommuName());
        mTvLocate.setText(unit.getCommonProperty().getUnitCommonForVisitor().getAddress());

        // The count label is set only when the session holds a non-empty count; otherwise the
        // layout's own text stays.
        final String countStr = SessionManager.getSaleOrRentCount();
        if (!TextUtils.isEmpty(countStr)) {
            mTvCountView.setText(countStr + "在售在租");
        }

        UnitOwnedForVisitor visitor = unit.getOwnedProperty().getUnitOwnedForVisitor();

        if (visitor != null) {
            // A truephoto value above zero shows the real-shot label; zero or less hides it. Both
            // this and the type label are skipped when the visitor part is null.
            if (visitor.getTruephoto() > 0) {
                findViewById(R.id.tv_real_shot).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.tv_real_shot).setVisibility(View.GONE);
            }

            Integer unitTypeValue = visitor.getUnitType();

            // Type 1 labels the unit with the first text and type 2 with the second; 0, null or
            // any other value leaves the label as the layout defines it.
            if (unitTypeValue != null && unitTypeValue != 0) {
                if (unitTypeValue == 1) {
                    TextView tv = (TextView) findViewById(R.id.tv_rental_or_lease);
                    tv.setText("出租");
                    tv.setVisibility(View.VISIBLE);
                } else if (unitTypeValue == 2) {
                    TextView tv = (TextView) findViewById(R.id.tv_rental_or_lease);
                    tv.setText("租售");
                    tv.setVisibility(View.VISIBLE);
                }
            }
        }

        // A session with no profile, or a profile without the visitor view, forces a network
        // fetch; only a complete cached profile binds at once.
        if (SessionManager.getProfile() == null) {
            fetchAgent();
        } else {
            ProfileForVisitor profile = SessionManager.getProfile().getForVisitor();

            if (profile == null) {
                fetchAgent();
            } else {
                bindAgentProfile(profile);
            }
        }
    }

    private void fetchAgent() {
        // On success the agent is saved first, and the profile is then read back through
        // SessionManager rather than from the agent object, so binding uses what the session
        // stores.
        AgentManager.fetchAgentInfo(new ResultCallback<Agent>() {
            @Override public void onSuccess(Agent agent) {
                if (agent == null) {
                    return;
                }
                try {
                    SessionManager.saveAgent(agent);

                    if (agent.getProfile() != null) {
                        ProfileForVisitor profileForVisitor =
                                SessionManager.getProfile().getForVisitor();
                        if (profileForVisitor != null) {
                            bindAgentProfile(profileForVisitor);
                        }
                    }
                } catch (Exception ignore) {
                }
            }

            // A failed fetch shows a toast and closes the dialog, which also finishes the
            // activity.
            @Override public void onFailure(String message) {
                ToastUtils.showToast("分享多图失败，请稍后重试");
                IApplicationLike.getHandler().post(new Runnable() {
                    @Override public void run() {
                        dismissProgress();
                    }
                });
            }
        });
    }

    /**
     * Binds the cover, tags, layout and price labels, QR code and agent details; the cover load
     * result decides whether photos are exported at all.
     */
    private void bindAgentProfile(final ProfileForVisitor profile) {
        Glide.with(IApplicationLike.getContext())
                .load(unit.getCommonProperty().getUnitCommonForVisitor().getCommuPic())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate().error(R.drawable.ic_placeholder_default).fitCenter()
                .into(new SimpleTarget<GlideDrawable>() {

                    @Override public void onResourceReady(GlideDrawable resource,
                            GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // mIv is null once onDestroy has unbound the views, so a late callback
                        // does nothing instead of failing.
                        if (resource != null && mIv != null) {
                            mIv.setImageDrawable(resource);
                            // Give the layout time to draw the cover before exporting the photos
                            mScrollView.postDelayed(new Runnable() {
                                @Override public void run() {
                                    loadPhotos(profile.getNickName());
                                }
                            }, 300);
                        }
                    }

                    // A failed cover load closes the dialog, and with it the activity, so the
                    // photos are never shared. The close is posted after the show, so a load that
                    // fails at once (no picture) closes the dialog once it is up.
                    @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        ToastUtils.showToast("网络太差,获取图片失败");
                        mScrollView.post(new Runnable() {
                            @Override public void run() {
                                dismissProgress();
                            }
                        });
                    }
                });

        bindUnitTags(unit.getOwnedProperty().getUnitOwnedForVisitor().getFeatureTags());
        UnitHelper.setLayoutLabels(unit.getCommonProperty().getUnitCommonForVisitor().getRawLayout(),
                mTvStruct1, mTvStruct2);
        UnitHelper.setSummaryViews(unit,
                mTvArea, mTvTip, mTvTotalPrice, mTvUnitPrice, mTvTotleRental, mTvUnitRental);
        Integer unitType = unit.getOwnedProperty().getUnitOwnedForVisitor().getUnitType();
        // Null type hides the rental row; 1 hides the unit price row; 0 hides the rental row; any
        // other value keeps both rows visible.
        if (unitType == null) {
            mLlUnitRental.setVisibility(View.GONE);
        } else {
            switch (unitType) {
                case 1:
                    mLlUnitPrice.setVisibility(View.GONE);
                    break;
                case 0:
                    mLlUnitRental.setVisibility(View.GONE);
                    break;
            }
        }

        final UnitShareInfo shareInfo = unit.getShareInfo();

        // The QR code encodes the share info url when the unit has one, otherwise a url built from
        // the unit; if no bitmap is produced the view keeps its previous image.
        if (shareInfo != null) {
            Bitmap bitmap = QrCodeUtils.createQrCode(shareInfo.getUrl());
            if (mIvZxing != null && bitmap != null) {
                mIvZxing.setImageBitmap(bitmap);
            }
        } else {
            Bitmap bitmap = QrCodeUtils.createQrCode(UnitHelper.buildShareUrl(unit));

            if (mIvZxing != null && bitmap != null) {
                mIvZxing.setImageBitmap(bitmap);
            }
        }

        String url = profile.getHeadPhoto();

        // A relative head photo path becomes an absolute url on the images host under the
        // session's agent id; an empty value or one already starting with http is loaded as it is.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http://images.example/"
                    + SessionManager.getAgentId()
                    + File.separator
                    + profile.getHeadPhoto()
                    + "@160h_160w_0e_60Q";
        }

        Glide.with(IApplicationLike.getContext()).load(url).asBitmap().dontAnimate()
                .placeholder(R.drawable.ic_placeholder_avatar)
                .into(new BitmapImageViewTarget(mIvAvatar) {
                    @Override protected void setResource(Bitmap resource) {
                        // Overrides the default setter to skip the bitmap when the avatar view has
                        // been unbound or the load returned nothing.
                        if (mIvAvatar != null && resource != null) {
                            mIvAvatar.setImageBitmap(resource);
                        }
                    }
                });

        final String nickName = profile.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            try {
                // GB2312 counts each Chinese character as two bytes and ASCII as one, so 6 Chinese
                // characters give 12 bytes and a 16sp size; 8 bytes or fewer keep the layout's
                // size. If the encoding call throws, the size stays and the name is still set.
                final int charLength = nickName.getBytes("GB2312").length;
                if (charLength > 8 && charLength < 14) {
                    mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else if (charLength >= 14 && charLength < 20) {
                    mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else if (charLength >= 20 && charLength < 24) {
                    mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                } else if (charLength >= 24) {
                    mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
            } catch (Exception e) {
            }
            mTvName.setText(nickName);
        }

        // phone2 is preferred over phone1. The placeholder is used only when both are empty.
        final String phone;

        if (!TextUtils.isEmpty(profile.getPhone2())) {
            phone = profile.getPhone2();
        } else if (!TextUtils.isEmpty(profile.getPhone1())) {
            phone = profile.getPhone1();
        } else {
            phone = "暂无";
        }

        mTvPhone.setText(phone);
        // The phone row is shown only when at least one of the two numbers is non-empty.
        boolean hasPhone =
                profile.getPhone1() != null && !TextUtils.isEmpty(profile.getPhone1()) ||
                        profile.getPhone2() != null && !TextUtils.isEmpty(profile.getPhone2());
        mTvPhone.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        // The rank view shows the saved account from the session, not a field of the profile.
        mTvRank.setText(SessionManager.getSavedAccount());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Clears all bound views, so callbacks that arrive after this see null fields.
        ButterKnife.unbind(this);
    }

    /**
     * When the user returns from WeChat the dialog is still showing, so this closes it and
     * finishes the activity.
     */
    @Override protected void onStart() {
        super.onStart();
        dismissProgress();
    }

    /**
     * Finishing is tied to the dialog being visible, so repeated calls after the first do nothing.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            finish();
        }
    }

    /**
     * Lays tags out in centred rows of four fixed-width labels, with a shorter last row for the
     * rest; null or empty hides the container.
     */
    private void bindUnitTags(List<String> tags) {
        if (tags == null || tags.isEmpty()) {
            mTagsLayout.setVisibility(View.GONE);
        } else {
            mTagsLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = DisplayUtils.dpToPxRounded(5);
            int padding = DisplayUtils.dpToPxRounded(4);
            int parentPadding = DisplayUtils.dpToPxRounded(20);
            // Each label gets a quarter of the screen after four labels' left and right margins
            // and the parent's padding on both sides; if these come to 15 and 60 px on a 1080 px
            // screen, width is (1080 - 120 - 120) / 4 = 210 px.
            int width = (DisplayUtils.getScreenWidth(IApplicationLike.getContext())
                    - 2 * margin * 4
                    - 2 * parentPadding) / 4;

            // One LayoutParams object is shared by every label, so the same margins apply to all
            // of them.
            params.setMargins(margin, margin, margin, margin);
            // For 10 tags this gives 2 full rows and a remainder of 2, producing rows of 4, 4 and
            // 2 labels.
            int fullRows = tags.size() / 4;
            int remainder = tags.size() % 4;
            // Old rows are removed first, so calling this again replaces the tags instead of
            // appending to them.
            mTagsLayout.removeAllViews();
            for (int i = 0; i < fullRows; i++) {
                LinearLayout layout = new LinearLayout(IApplicationLike.getContext());
                layout.setGravity(Gravity.CENTER);
                for (int j = 0; j < 4; j++) {
                    String text = tags.get(i * 4 + j);
                    TextView tv = new TextView(IApplicationLike.getContext());
                    tv.setText(text);
                    tv.setWidth(width);
                    tv.setLayoutParams(params);
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(0, padding, 0, padding);
                    tv.setTextSize(14);
                    tv.setTextColor(Color.parseColor("#767676"));
                    tv.setBackgroundResource(R.drawable.shape_oval_solid_gray);
                    layout.addView(tv);
                }
                mTagsLayout.addView(layout);
            }

            if (remainder > 0) {
                LinearLayout layout = new LinearLayout(IApplicationLike.getContext());
                layout.setGravity(Gravity.CENTER);
                for (int i = 0; i < remainder; i++) {
                    // Remainder labels start right after the last full row, at index fullRows * 4.
                    String text = tags.get(fullRows * 4 + i);
                    TextView tv = new TextView(IApplicationLike.getContext());
                    tv.setText(text);
                    tv.setWidth(width);
                    tv.setLayoutParams(params);
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(0, padding, 0, padding);
                    tv.setTextSize(14);
                    tv.setTextColor(Color.parseColor("#767676"));
                    tv.setBackgroundResource(R.drawable.shape_oval_solid_gray);
                    layout.addView(tv);
                }
                mTagsLayout.addView(layout);
            }
        }
    }

    /**
     * Each call overwrites the resources' configuration with default values, so settings such as
     * the user's font scale do not change text sizes on this screen.
     */
    @Override public Resources getResources() {
        Resources res = super.getResources();
        Configuration conf = new Configuration();
        conf.setToDefaults();
        res.updateConfiguration(conf, res.getDisplayMetrics());
        return res;
    }
}
