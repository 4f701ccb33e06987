/*
 * Shows a scrollable diary picture and lets the user save it to the gallery or share it to WeChat
 * chat or Moments. Both actions capture the whole ScrollView into one shared screenshot bitmap and
 * reuse it. Saving runs through an RxJava Observable and reports the result with a toast. Sharing
 * writes a JPEG copy to a fixed file on a background thread and launches the WeChat activity whose
 * class name matches the target. A missing storage permission triggers a request whose code (0, 1
 * or 2) records which action to repeat once permission is granted. onDestroy deletes the file and
 * recycles the bitmap.
 */
package com.zennevex.agent.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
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

import com.zennevex.agent.R;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.utils.click.ClickGuard;
import com.zennevex.agent.utils.FileUtils;
import com.zennevex.agent.utils.ImageShareUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class HouseDiaryActivity extends BaseActivity {
	@Bind(R.id.activity_house_diary_pic_scroll)
	protected ScrollView mScrollView;
	@Bind(R.id.activity_house_diary_pic_iv_save)
	protected ImageView  mIvSave;
	@Bind(R.id.activity_house_diary_pic_iv_share_wechat)
	protected ImageView  mIvShareWechat;
	@Bind(R.id.activity_house_diary_pic_iv_share_wechatmoments)
	protected ImageView  mIvShareMoments;
	@Bind(R.id.activity_house_diary_pic_tv_cancel)
	protected TextView   mTvCancel;
	/**
	 * The fixed share file, DCIM/cache.jpg under external storage. Every share overwrites it, and
	 * onDestroy deletes it.
	 */
	private File imageFile;
	/**
	 * Captured on first use. A successful save recycles this same object, and shareImageTo
	 * captures it again when it finds it recycled.
	 */
	private Bitmap screenshot;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_diary);
		ButterKnife.bind(this);

		// The user cannot cancel this dialog. It is dismissed in onResume after returning from the
		// share screen, or when WeChat is not installed or the share file cannot be written.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在跳转微信...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);

		bindClickListeners();
	}

	/**
	 * Each action logs a MobclickAgent event before it runs. The two share actions differ only in
	 * the WeChat activity class name passed on.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.activity_house_diary_pic_iv_save:
				MobclickAgent.onEvent(this,"detail_image_save");
				saveImage();
				break;
			case R.id.activity_house_diary_pic_iv_share_wechat:
				MobclickAgent.onEvent(this,"detail_image_wechatfriends");
				shareToWechat("com.tencent.mm.ui.tools.ShareImgUI");
				break;
			case R.id.activity_house_diary_pic_iv_share_wechatmoments:
				MobclickAgent.onEvent(this,"detail_image_wechatmoments");
				shareToWechat("com.tencent.mm.ui.tools.ShareToTimeLineUI");
				break;
			case R.id.activity_house_diary_pic_tv_cancel:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * The view binder attaches no listeners, so these four calls are what route taps into onClick.
	 * The scroll view gets no listener.
	 */
	private void bindClickListeners() {
		mTvCancel.setOnClickListener(this);
		mIvSave.setOnClickListener(this);
		mIvShareWechat.setOnClickListener(this);
		mIvShareMoments.setOnClickListener(this);
	}

	/**
	 * Does nothing while ClickGuard.isThrottled returns true. The capture happens only when
	 * screenshot is null. Without permission, the request uses code 0, and
	 * onRequestPermissionsResult then calls saveImage again.
	 */
	private void saveImage() {
		if (!ClickGuard.isThrottled(1, 1500L)) {
			if (screenshot == null) {
				screenshot = ImageShareUtils.captureScrollView(mScrollView);
			}
			if (hasStoragePermission()) {
				saveBitmapToAlbum(screenshot);
			} else {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
			}
		}
	}

	/**
	 * The save runs inside the Observable's call method. onNext or onError follows depending on
	 * whether FileUtils.saveImageToGallery throws.
	 */
	private void saveBitmapToAlbum(final Bitmap bitmap) {
		Observable.create(new Observable.OnSubscribe() {
			public void saveAndNotify(Subscriber<? super Bitmap> subscriber){
				FileUtils.saveImageToGallery(HouseDiaryActivity.this, bitmap);
				subscriber.onNext(bitmap);
				subscriber.onCompleted();
			}

			@Override public void call(Object subscriber) {
				saveAndNotify((Subscriber<? super Bitmap>) subscriber);
			}
		}).compose(RxHelper.ioToMain()).subscribe(new Subscriber() {
			@Override public void onCompleted() {

			}

			// After one successful save, the screenshot is recycled but not null. A second save
			// therefore fails with this recycled-bitmap message, which is reported as "already
			// saved". Any other error is reported as a save failure.
			@Override public void onError(Throwable throwable) {
				if(throwable.toString().contains("Can't compress a recycled bitmap")){
					ToastUtils.showToast("您已经保存到相册");
				}else{
					ToastUtils.showToast("图片保存失败");
				}
			}

			// The bitmap here is the screenshot field itself, so recycling it forces a fresh
			// capture the next time a share needs it.
			public void onSaveSuccess(Bitmap bitmap){
				ToastUtils.showToast("图片已保存至相册");
				if(!bitmap.isRecycled()){
					bitmap.recycle();
				}
			}

			@Override public void onNext(Object bitmap) {
				onSaveSuccess((Bitmap)bitmap);
			}
		});
	}

	/**
	 * 分享图片到微信，shareName 为微信目标界面的类名
	 */
	public void shareToWechat(String shareName) {
		if (hasStoragePermission()) {
			progressDialog.show();
			shareImageTo(shareName);
		} else {
			// Request code 1 stands for the chat share and 2 for any other class name, which in
			// onClick means Moments. onRequestPermissionsResult maps these codes back to the same
			// class names.
			int requestCode = "com.tencent.mm.ui.tools.ShareImgUI".equals(shareName) ? 1 : 2;
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
		}
	}

	/**
	 * Callers show progressDialog before calling. Every early exit here (WeChat not installed, or
	 * an IOException) dismisses it again. FileOutputStream truncates an existing cache.jpg, so
	 * each share replaces the previous image.
	 */
	private void shareImageTo(final String shareName) {
		//如果没有安装微信，就提示
		if (!AppSetup.getInstance().getWxApi().isWXAppInstalled()) {
			progressDialog.dismiss();
			showMessage("没有安装微信，无法分享");
			return;
		}
		if (screenshot == null || screenshot.isRecycled()) {
			screenshot = ImageShareUtils.captureScrollView(mScrollView);
		}
		File rootDir = Environment.getExternalStorageDirectory();
		try {
			imageFile = new File(rootDir.getCanonicalPath() + "/DCIM", "cache.jpg");
			if (!imageFile.exists()) {
				imageFile.createNewFile();
			}
			final FileOutputStream fos = new FileOutputStream(imageFile);
			// The thread below works on its own copy, so the capture may be recycled meanwhile.
			final Bitmap shareBitmap = screenshot.copy(screenshot.getConfig(), false);
			new Thread(new Runnable() {
				@Override public void run() {
					// Writes the copy as a JPEG at quality 80, then frees the copy.
					shareBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);// 把位图的压缩信息写入到字节流中
					shareBitmap.recycle();
					List<ResolveInfo> shareTargets = ImageShareUtils.queryShareTargets(HouseDiaryActivity.this);
					Iterator iterator = shareTargets.iterator();

					// Goes through every resolved share target and launches each one whose
					// activity class name equals shareName. If none match, nothing is launched.
					while (iterator.hasNext()) {
						ResolveInfo target = (ResolveInfo) iterator.next();
						if (target.activityInfo.name.equals(shareName)) {
							ImageShareUtils.shareImageTo(imageFile, target, HouseDiaryActivity.this);
						}
					}
					// 关闭字节流
					com.alibaba.sdk.android.oss.common.utils.IOUtils.safeClose(fos);
				}
			}).start();
		} catch (IOException e) {
			e.printStackTrace();
			progressDialog.dismiss();
			showMessage("分享失败");
		}
	}

	public boolean hasStoragePermission() {
		return ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Only the first grant result is checked, because each request asks for a single permission.
	 * Codes 1 and 2 show the dialog before sharing, as shareToWechat does. A denied or empty
	 * result shows the no-permission toast.
	 */
	@Override public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			switch (requestCode) {
				case 0:
					saveImage();
					break;
				case 1:
					progressDialog.show();
					shareImageTo("com.tencent.mm.ui.tools.ShareImgUI");
					break;
				case 2:
					progressDialog.show();
					shareImageTo("com.tencent.mm.ui.tools.ShareToTimeLineUI");
					break;
				default:
					break;
			}
		} else {
			ToastUtils.showToast("没有权限,无法保存或分享");
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Runs on every resume, including the first start, when the dialog is not yet showing.
	 */
	@Override protected void onResume() {
		super.onResume();
		progressDialog.dismiss();
	}

	/**
	 * Deletes the share file, recycles the screenshot and drops the dialog reference. After this,
	 * the screenshot can no longer be used.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		if (imageFile != null && imageFile.exists()) {
			imageFile.delete();
		}
		//回收bitmap
		if (screenshot != null) {
			screenshot.recycle();
			screenshot = null;
		}
		progressDialog = null;
	}

}
