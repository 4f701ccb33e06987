/*
 * Builds one long picture of a property listing from the Unit passed as the "data" extra, then
 * saves it or hands it to the share screens of a chat app. onCreate binds the views and calls
 * populateViews. populateViews fills the header and price rows and appends tag, photo, QR-code and
 * agent sections to mRootContainer, while a progress dialog waits for the community image and up
 * to five photos to load. The click handlers capture the scroll view once into a shared bitmap and
 * ask for storage permission when it is missing. Work then resumes in onRequestPermissionsResult,
 * which uses request code 0 for saving and 1 or 2 for the two share targets. onDestroy deletes the
 * temporary JPEG and recycles the bitmap.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zennevex.agent.R;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.event.LogoutPayload;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.holder.SharePicAgentHolder;
import com.zennevex.agent.holder.SharePicPhotoItemHolder;
import com.zennevex.agent.holder.SharePicTagsHolder;
import com.zennevex.agent.holder.SharePicZXingHolder;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.utils.ImageShareUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享房源
 *
 */
public class SharePicActivity extends BaseActivity {

    @Bind(R.id.activity_share_pic_iv)
    protected ImageView mIv;
    @Bind(R.id.activity_share_pic_iv_save)
    protected ImageView mIvSave;
    @Bind(R.id.activity_share_pic_iv_share_wechat)
    protected ImageView mIvShareWechat;
    @Bind(R.id.activity_share_pic_iv_share_wechatmoments)
    protected ImageView mIvShareMoments;
    @Bind(R.id.activity_share_pic_tv_cancel)
    protected TextView mTvCancel;
    @Bind(R.id.activity_share_pic_tv_locate)
    protected TextView mTvLocate;
    @Bind(R.id.activity_share_pic_tv_unit_name)
    protected TextView mTvUnitName;
    @Bind(R.id.activity_share_pic_ll_container)
    protected LinearLayout mRootContainer;
    @Bind(R.id.activity_share_pic_scroll)
    protected ScrollView mScrollView;

    @Bind(R.id.tv_area_name)
    TextView mTvAreaName;
    @Bind(R.id.tv_area_tip)
    TextView mTvAreaTip;
    @Bind(R.id.tv_struct_1)
    TextView mTvStruct1;
    @Bind(R.id.tv_struct_2)
    TextView mTvStruct2;
    @Bind(R.id.tv_totle_price)
    TextView mTvTotlePrice;
    @Bind(R.id.tv_unit_price)
    TextView mTvUnitPrice;
    @Bind(R.id.ll_unit_price)
    LinearLayout mLlUnitPrice;
    @Bind(R.id.tv_totle_rental)
    TextView mTvTotleRental;
    @Bind(R.id.tv_unit_rental)
    TextView mTvUnitRental;
    @Bind(R.id.ll_unit_rental)
    LinearLayout mLlUnitRental;


    /**
     * Read from the intent in onCreate and dereferenced throughout populateViews and bindUnitInfo,
     * so the "data" extra must be present.
     */
    private Unit unit;
    /**
     * Captured from mScrollView on the first save or share and reused after that, so later changes
     * to the views do not reach the saved or shared image; recycled in onDestroy.
     */
    private Bitmap bitmap;
    /**
     * Shown before a share starts. It is dismissed on the early failure paths, or in onResume when
     * the user returns from the share app.
     */
    private ProgressDialog shareProgressDialog;
    /**
     * Shown at the start of populateViews and dismissed once the expected number of image loads
     * has succeeded, or on the first failure.
     */
    private ProgressDialog generateProgressDialog;
    /**
     * The DCIM/cache.jpg file written by each share; onDestroy deletes it if it exists.
     */
    private File imageFile;

    private List loadResults;//加载结果，成功记为1
    private boolean loadFailed;//加载失败，无论1，2加载都只显示一次失败提示


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_pic);
        // Binding must follow setContentView so the ids can be found, and it must precede
        // populateViews, which writes into the bound fields.
        ButterKnife.bind(this);

        // Created before populateViews starts any load, because the image callbacks append to this
        // list.
        loadResults = new ArrayList();
        // If the extra is missing, unit is null and populateViews fails on its first access.
        unit = (Unit) getIntent().getSerializableExtra("data");

        shareProgressDialog = new ProgressDialog(this);
        shareProgressDialog.setMessage("正在跳转微信...");
        shareProgressDialog.setCanceledOnTouchOutside(false);
        // Neither touch nor back can close this dialog, so only the code paths that call dismiss
        // remove it.
        shareProgressDialog.setCancelable(false);
        generateProgressDialog = new ProgressDialog(this);
        generateProgressDialog.setMessage("正在生成长图...");
        generateProgressDialog.setCancelable(false);
        generateProgressDialog.setCanceledOnTouchOutside(false);

        populateViews();
        setClickListeners();
    }

    private void setClickListeners() {
        // All four listeners are the activity itself; onClick tells them apart by view id.
        mTvCancel.setOnClickListener(this);
        mIvSave.setOnClickListener(this);
        mIvShareWechat.setOnClickListener(this);
        mIvShareMoments.setOnClickListener(this);
    }

    private void populateViews() {

        // May be null; both the counting in the callbacks and the photo loop below treat null as
        // zero photos.
        final ArrayList<UnitPhoto> photos = unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();
        generateProgressDialog.show();

        //1.图片,名称,地址
        mTvUnitName.setText(unit.getCommonProperty().getUnitCommonForVisitor().getCommuName());
        // The location line is the area and the address joined by a single space.
        mTvLocate.setText(unit.getCommonProperty().getUnitCommonForVisitor().getCommuArea() + " "
                + unit.getCommonProperty().getUnitCommonForVisitor().getAddress());
        // Glide is given this activity, so the load is cleared when it is destroyed and no late
        // callback reaches the views that onDestroy lets go.
        Glide.with(this)
                .load(unit.getCommonProperty().getUnitCommonForVisitor().getCommuPic())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_placeholder_default)
                .crossFade(200)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Once any image has failed, the activity is already finishing, so later
                        // successes are ignored.
                        if (loadFailed)
                            return;
                        mIv.setImageDrawable(resource);
                        loadResults.add(1);
                        // Expected count is the community image plus at most five photos, matching
                        // the cap in the photo loop. With 3 photos, total is 4 and the fourth
                        // success closes the dialog; with 8 photos, total is 9, capped to 6. This
                        // target and the photo callbacks share loadResults, so whichever success
                        // arrives last closes the dialog.
                        int total = 1 + (photos == null ? 0 : photos.size());// 图数量,1 为小区图
                        if (loadResults.size() == (total > 5 ? 1 + 5 : total)) {//5图，1小区图
                            if (loadResults.contains(2)) {
                                EventBusHelper.post(new LogoutPayload());
                                finish();
                                ToastUtils.showToast("网络错误,生成长图失败");
                            }
                            generateProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {//失败
                        if (loadFailed)
                            return;
                        // The order here is: post the event, dismiss the dialog, finish, toast, then
                        // set the flag so the remaining image callbacks do nothing.
                        EventBusHelper.post(new LogoutPayload());
                        generateProgressDialog.dismiss();
                        finish();
                        ToastUtils.showToast("网络错误,生成长图失败");
                        loadFailed = true;
                    }
                });

        //3.特点标签 optional
        ArrayList<String> tags = unit.getOwnedProperty().getUnitOwnedForVisitor().getFeatureTags();
        // Added only when there is at least one tag. The order of the addView calls in this method
        // sets the order of the sections in the container.
        if (tags != null && tags.size() > 0) {
            SharePicTagsHolder tagsHolder = new SharePicTagsHolder();
            tagsHolder.setData(tags);
            mRootContainer.addView(tagsHolder.getView());
        }

        //2.信息 optional
        bindUnitInfo(unit);


        //4.实景图
        if (photos != null && photos.size() > 0) {
            // The cap of 5 must match the cap in the expected-count check, or the count would
            // never be reached and the dialog would stay up.
            for (int i = 0; i < (photos.size() > 5 ? 5 : photos.size()); i++) {// 硬编码,最多5张,实景图
                SharePicPhotoItemHolder holder = new SharePicPhotoItemHolder();
                holder.setFolder(unit.getAgentId());
                holder.setData(photos.get(i));
                // These callbacks apply the same counting and the same first-failure handling as
                // the community-image target above.
                holder.setListener(new SharePicPhotoItemHolder.PhotoLoadCallback() {
                    @Override
                    public void onLoaded() {
                        if (loadFailed)
                            return;
                        loadResults.add(1);
                        int total = 1 + (photos == null ? 0 : photos.size());// 图数量,1 为小区图
                        if (loadResults.size() == (total > 5 ? 1 + 5 : total)) {//5图，1小区图
                            if (loadResults.contains(2)) {
                                EventBusHelper.post(new LogoutPayload());
                                finish();
                                ToastUtils.showToast("网络错误,生成长图失败");
                            }
                            generateProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailed() {
                        // One failed photo ends the whole screen just like a failed community
                        // image; loadFailed makes every later callback a no-op.
                        if (loadFailed)
                            return;
                        EventBusHelper.post(new LogoutPayload());
                        generateProgressDialog.dismiss();
                        finish();
                        ToastUtils.showToast("网络错误,生成长图失败");
                        loadFailed = true;
                    }
                });
                mRootContainer.addView(holder.getView());
            }
        }

        // 5.二维码
        SharePicZXingHolder zXingHolder = new SharePicZXingHolder();
        // The QR section encodes the share URL that UnitHelper builds from the unit.
        zXingHolder.setData(UnitHelper.buildShareUrl(unit));
        mRootContainer.addView(zXingHolder.getView());

        //6 经纪人信息
        SharePicAgentHolder agentHolder = new SharePicAgentHolder();
        agentHolder.setData("");
        mRootContainer.addView(agentHolder.getView());

    }

    /**
     * Fills the layout text and the area and price views through UnitHelper, then hides the price
     * row that does not apply. A null type or type 0 hides the rental row, type 1 hides the sale
     * price row, and any other value leaves both rows visible.
     */
    private void bindUnitInfo(Unit unit) {
        //1.layout
        UnitHelper.setLayoutText(unit.getCommonProperty().getUnitCommonForVisitor().getRawLayout(), mTvStruct1, mTvStruct2);

        //2 面积，房源类型，租金
        UnitHelper.setInfoViews(unit, mTvAreaName, mTvAreaTip,
                mTvTotlePrice, mTvUnitPrice, mTvTotleRental, mTvUnitRental);
        //3.隐藏不需要的价格行
        Integer unitType = unit.getOwnedProperty().getUnitOwnedForVisitor().getUnitType();
        // A missing unit type is handled like a sale, showing only the price row.
        if (null == unitType) {
            mLlUnitRental.setVisibility(View.GONE);
        } else {
            switch (unitType) {
                case 0://出售
                    mLlUnitRental.setVisibility(View.GONE);
                    break;
                case 1://出租
                    mLlUnitPrice.setVisibility(View.GONE);
                    break;
            }
        }



    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch handles the four ids bound in
        // setClickListeners.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_share_pic_iv_share_wechat:// 分享到微信
                MobclickAgent.onEvent(this, "detail_image_wechatfriends");
                // Each share button passes the class name of the target share activity, and
                // shareToActivity and onRequestPermissionsResult route on that name.
                shareToActivity("com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case R.id.activity_share_pic_iv_share_wechatmoments:// 朋友圈
                MobclickAgent.onEvent(this, "detail_image_wechatmoments");
                shareToActivity("com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
            case R.id.activity_share_pic_tv_cancel:
                finish();
                break;
            case R.id.activity_share_pic_iv_save:
                MobclickAgent.onEvent(this, "detail_image_save");
                saveImage();
                break;
        }
    }

    private void saveImage() {
        // The capture happens before the permission check, so a retry after the grant reuses the
        // same bitmap.
        if (bitmap == null) {
            bitmap = ImageShareUtils.captureScrollView(mScrollView);
        }
        // 有权限，保存
        if (hasStoragePermission()) {
            ImageShareUtils.saveBitmapAsync(bitmap);
        } else {// 没权限，弹系统框，结果回调onRequestPermissionsResult()
            // Request code 0 makes onRequestPermissionsResult call saveImage again once permission
            // is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /**
     * 分享至微信、朋友圈
     */
    public void shareToActivity(String targetClassName) {
        // 有权限，保存至本地，分享至微信
        if (hasStoragePermission()) {
            // The dialog stays up until onResume or a failure path in saveAndShareToActivity
            // dismisses it.
            shareProgressDialog.show();
            saveAndShareToActivity(targetClassName);
        } else {// 没权限，弹系统框，结果回调onRequestPermissionsResult()
            // ShareImgUI maps to request code 1 and any other name maps to 2, which
            // onRequestPermissionsResult replays as the ShareToTimeLineUI target.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    "com.tencent.mm.ui.tools.ShareImgUI".equals(targetClassName) ? 1 : 2);
        }
    }

    private void saveAndShareToActivity(final String targetClassName) {
        // Without the app installed there is nothing to share to, so the dialog shown by the
        // caller is closed here before returning.
        if (!AppSetup.getInstance().getWxApi().isWXAppInstalled()) {
            shareProgressDialog.dismiss();
            showToast("没有安装微信，无法分享");
            return;
        }
        if (bitmap == null) {
            bitmap = ImageShareUtils.captureScrollView(mScrollView);
        }
        File mediaDir = Environment.getExternalStorageDirectory();
        try {
            // A fixed file name means each share overwrites the same cache.jpg; getCanonicalPath
            // can throw the IOException caught below.
            imageFile = new File(mediaDir.getCanonicalPath() + "/DCIM", "cache.jpg");
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            // The stream is opened on the calling thread so an opening failure reaches the catch
            // below, while compression and sharing run on a new thread.
            final FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // JPEG at quality 80 is written before the share targets are queried, so the
                    // file already holds the image when it is handed over.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                    List<ResolveInfo> shareTargets = ImageShareUtils.queryShareTargets(SharePicActivity.this);
                    for (ResolveInfo resolveInfo : shareTargets) {
                        // Only the resolved activities whose class name equals the requested
                        // target receive the image.
                        if (resolveInfo.activityInfo.name.equals(targetClassName)) {
                            ImageShareUtils.shareImageTo(imageFile, resolveInfo, SharePicActivity.this);
                        }
                    }
                    // Closes the stream after the share calls.
                    com.alibaba.sdk.android.oss.common.utils.IOUtils.safeClose(fileOutputStream);
                }
            }).start();
        } catch (IOException e) {
            // This catch covers only the file steps before the thread starts; it closes the dialog
            // and reports the failure.
            e.printStackTrace();
            shareProgressDialog.dismiss();
            ToastUtils.showToast("分享失败");
        }
    }

    /**
     * 检查应用权限,返回true为有权限
     */
    public boolean hasStoragePermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked, the same permission that saving and sharing both
        // request.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array is handled like a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 重新保存,分享
            switch (requestCode) {
                case 0:
                    saveImage();
                    break;
                case 1:
                    // shareToActivity skipped showing the dialog when permission was missing, so
                    // it is shown here before the share work starts.
                    shareProgressDialog.show();
                    saveAndShareToActivity("com.tencent.mm.ui.tools.ShareImgUI");
                    break;
                case 2:
                    shareProgressDialog.show();
                    saveAndShareToActivity("com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    break;
            }
        } else {
            ToastUtils.showToast("没有权限,无法保存或分享");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the share app lands here, which closes the dialog left up by the share
        // path; dismissing a dialog that is not showing has no effect.
        shareProgressDialog.dismiss();//分享时弹出的对话框
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the cache.jpg written for sharing, so the file does not outlive the screen.
        if (imageFile != null && imageFile.exists()) {
            imageFile.delete();
        }
        if (bitmap != null) {
            // Frees the captured pixels; setting the field to null keeps a recycled bitmap from
            // being used again.
            bitmap.recycle();
            bitmap = null;
        }
        shareProgressDialog = null;
        mIv = null;
    }

}
