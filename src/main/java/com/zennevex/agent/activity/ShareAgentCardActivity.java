/*
 * Builds a shareable agent card from the logged-in agent's session profile and the AgentShowTags
 * passed in the intent under "data", then lets the user save the card or send it to one of two
 * share activities of a messaging app. onCreate must run loadIntentData, initData and
 * initListeners in that order: initData reads agentShowTags, and it also binds the views that
 * initListeners attaches to. The card image is captured once from the scroll view and cached in
 * cardBitmap, which saving and sharing both use. Sharing writes the image to a cache file that
 * onDestroy deletes, and jumpDialog stays on screen from the share tap until onResume.
 */
package com.zennevex.agent.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.zennevex.agent.R;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.ImageShareUtils;
import com.zennevex.agent.utils.QrCodeUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.CircleImageView;
import com.zennevex.agent.widget.showingsdataview.ShowingsDataView;

import io.swagger.client.model.AgentShowTags;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 分享经纪人卡片
 */

public class ShareAgentCardActivity extends BaseActivity {

    @Bind(R.id.activity_share_agent_card_scv)
    protected ScrollView mScrollView;
    @Bind(R.id.activity_share_agent_card_iv_avatar)
    protected CircleImageView mIvAvatar;
    @Bind(R.id.activity_share_agent_card_tv_name)
    protected TextView mTvName;
    @Bind(R.id.activity_share_agent_card_tv_count)
    protected TextView mTvCount;
    @Bind(R.id.activity_share_agent_card_sdv)
    protected ShowingsDataView mShowingsDataView;
    @Bind(R.id.activity_share_agent_card_iv_save)
    protected ImageView mIvSave;
    @Bind(R.id.activity_share_agent_card_iv_share_wechat)
    protected ImageView mIvShareWechat;
    @Bind(R.id.activity_share_agent_card_iv_share_wemoments)
    protected ImageView mIvShareMoments;
    @Bind(R.id.activity_share_agent_card_iv_zxing)
    protected ImageView mIvZxing;
    @Bind(R.id.activity_share_agent_card_tv_cancel)
    protected TextView mTvCancel;

    /**
     * Stats supplied by the caller; initData reads its 7-day and 30-day upload tags and the first
     * of its unit stat values, so the extra must be present and that values list non-empty.
     */
    private AgentShowTags agentShowTags;
    /**
     * Screenshot of the whole scroll view, taken by the first save or share and reused afterwards,
     * so later changes to the views do not reach it.
     */
    private Bitmap cardBitmap;
    /**
     * Cache JPEG written for sharing; kept as a field so onDestroy can delete it.
     */
    private File cardFile;
    /**
     * Non-cancelable dialog shown while the avatar loads; each branch of the avatar loading
     * dismisses it.
     */
    protected ProgressDialog loadingDialog;
    /**
     * Shown just before handing off to the share target, and dismissed in onResume or at once when
     * sharing cannot start.
     */
    protected ProgressDialog jumpDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_agent_card);
        loadIntentData();
        initData();
        initListeners();
    }

    /**
     * Listeners
     */
    private void initListeners() {
        mIvSave.setOnClickListener(this);
        mIvShareMoments.setOnClickListener(this);
        mIvShareWechat.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    private void loadIntentData() {
        // The cast expects an AgentShowTags stored under "data"; a missing extra leaves null here,
        // which initData then dereferences.
        agentShowTags = (AgentShowTags) getIntent().getSerializableExtra("data");

    }

    /**
     * Binds the views, shows the loading dialog, then fills the card: name and avatar from
     * SessionManager, the upload chart and running total from agentShowTags, and a QR code of the
     * agent link.
     */
    private void initData() {
        ButterKnife.bind(this);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("正在生成经纪人卡片...");
        loadingDialog.show();
        jumpDialog = new ProgressDialog(this);
        jumpDialog.setCanceledOnTouchOutside(false);
        jumpDialog.setCancelable(false);
        jumpDialog.setMessage("正在跳转微信...");

        mTvName.setText(SessionManager.getAgent().getProfile().getForVisitor().getNickName());
        String headPhoto = SessionManager.getAgent().getProfile().getForVisitor().getHeadPhoto();
        String agentId = SessionManager.getAgent().getId();
        // 加载经纪人头像
        if (!StringUtils.isBlank(headPhoto)) {
            // A relative path is expanded into a full image URL built from the agent id, the file
            // name and a fixed suffix; a value already starting with "http" is used unchanged.
            if (!headPhoto.startsWith("http")) {
                headPhoto = "http://images.example/" + agentId + File.separator + headPhoto + "@1080h_1080w_0e_70Q";
            }
            // Loading into a SimpleTarget, not straight into the view, lets the callbacks dismiss
            // the dialog; a failed load closes the screen and shows a network-error toast.
            Glide.with(this)
                    .load(headPhoto)
                    .asBitmap()
                    .placeholder(R.drawable.ic_placeholder_avatar)
                    .dontAnimate()
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                            mIvAvatar.setImageBitmap(bitmap);
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            loadingDialog.dismiss();
                            finish();
                            ToastUtils.showToast("网络错误,生成图片失败");
                        }
                    });
        } else {
            loadingDialog.dismiss();
        }
        // The chart receives both the 7-day and the 30-day upload tag sets.
        mShowingsDataView.setData(agentShowTags.getUpLoads7daysTags(), agentShowTags.getUpLoads30daysTags(), false);
        // Only the first unit stat value is shown, placed after the "total created" label.
        String count = agentShowTags.getUnitStatTags().getValues().get(0);
        mTvCount.setText("累计创建" + count);
        String agentIdForQr = SessionManager.getAgent().getId();
        // The QR code encodes AGENTS_URL with the agent id appended, so an id "a1" gives
        // AGENTS_URL + "a1".
        Bitmap bitmap = QrCodeUtils.createQrCode(AppConstants.AGENTS_URL + agentIdForQr);
        mIvZxing.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_share_agent_card_tv_cancel:
                this.finish();
                break;
            case R.id.activity_share_agent_card_iv_save:
                saveCard();
                break;
            case R.id.activity_share_agent_card_iv_share_wechat:
                jumpDialog.show();
                shareToApp("com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case R.id.activity_share_agent_card_iv_share_wemoments:
                jumpDialog.show();
                shareToApp("com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
        }
    }

    /**
     * Captures the card on first use and saves it asynchronously when write permission is held.
     * Without it, the method requests WRITE_EXTERNAL_STORAGE with code 0, and
     * onRequestPermissionsResult calls saveCard again once the permission is granted.
     */
    private void saveCard() {
        if (cardBitmap == null) {
            cardBitmap = ImageShareUtils.captureScrollView(mScrollView);
        }
        if (hasStoragePermission()) {
            ImageShareUtils.saveBitmapAsync(cardBitmap);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /**
     * True only while WRITE_EXTERNAL_STORAGE is granted at the moment of the check.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns early with a message when getWxApi reports that the app is not installed. Otherwise
     * it captures the card if needed, writes it as a JPEG to a fixed file in the DCIM folder, and
     * hands that file to the resolved activity whose class name equals targetActivity.
     */
    private void shareToApp(final String targetActivity) {
        if (!AppSetup.getInstance().getWxApi().isWXAppInstalled()) {
            loadingDialog.dismiss();
            jumpDialog.dismiss();
            showMessage("没有安装微信，无法分享");
            return;
        }

        if (cardBitmap == null) {
            cardBitmap = ImageShareUtils.captureScrollView(mScrollView);
        }
        File sdcardPath = Environment.getExternalStorageDirectory();
        try {
            // The file name is fixed, so each share overwrites the previous cache file.
            cardFile = new File(sdcardPath
                    .getCanonicalPath() + "/" + Environment.DIRECTORY_DCIM,
                    "agent_card_cache.jpg");
            if (!cardFile.exists()) {
                cardFile.createNewFile();
            }
            // The stream is opened here on the calling thread, so an IOException from creating or
            // opening the file reaches the catch below; the background thread closes it.
            final FileOutputStream outputStream = new FileOutputStream(cardFile);
            // 在后台线程写入缓存图片并交给目标分享页面
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Compression at JPEG quality 80 and the share-target lookup run off the main
                    // thread; compress finishes writing the file before any share call in the
                    // loop.
                    cardBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    List<ResolveInfo> shareImageTargets = ImageShareUtils.queryShareTargets(ShareAgentCardActivity.this);
                    // Every resolved target whose activity class name equals targetActivity
                    // receives the file; if no name matches, nothing is sent.
                    for (ResolveInfo queryIntentActivity : shareImageTargets) {
                        if (queryIntentActivity.activityInfo.name.equals(targetActivity)) {
                            ImageShareUtils.shareImageTo(cardFile, queryIntentActivity, ShareAgentCardActivity.this);
                        }
                    }
                    // The stream is closed after the loop, whether or not a target matched.
                    com.alibaba.sdk.android.oss.common.utils.IOUtils.safeClose(outputStream);
                }
            }).start();
        } catch (IOException e) {
            e.printStackTrace();
            jumpDialog.dismiss();
            showMessage("生成分享图片失败");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 0:
                    saveCard();
                    break;
                case 1:
                    jumpDialog.show();
                    shareToApp("com.tencent.mm.ui.tools.ShareImgUI");
                    break;
                case 2:
                    jumpDialog.show();
                    shareToApp("com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    break;
            }
        } else {
            ToastUtils.showToast("没有权限,无法保存或分享");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cardFile != null && cardFile.exists()) {
            cardFile.delete();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        jumpDialog.dismiss();
    }
}
