/*
 * Shows the agent's QR code picture and lets the agent replace it. onCreate binds the views, and
 * loadProfileQrcode builds the picture address from the session profile and loads it with Glide.
 * Either button opens a single-photo picker. onActivityResult checks the chosen file's size, and
 * uploadQrcodeFile posts it as a multipart body. On success, saveQrcode stores the returned file
 * name in the session profile, saves it with ProfileModel, reloads the picture from the local file
 * and posts a ResetPayload. One ProgressDialog is shared by loading, uploading and saving.
 */
package com.zennevex.agent.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zennevex.agent.R;
import com.zennevex.agent.event.ResetPayload;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.bean.ProfileResponse;
import com.zennevex.agent.presenter.ProfileView;
import com.zennevex.agent.intent.PhotoPickerIntent;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.SelectModel;
import com.zennevex.agent.model.ProfileModel;
import com.zennevex.agent.retrofit.ServerException;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.helper.DialogSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.FileUtils;
import com.zennevex.agent.widget.dialog.DialogHelper;

import io.swagger.client.model.Profile;
import io.swagger.client.model.ProfileForVisitor;
import io.swagger.client.model.QrcodePicInfo;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyRQCodeActivity extends BaseTitleActivity {

    /**
     * These five public fields are filled by the view binder when ButterKnife.bind runs in
     * onCreate.
     */
    @Bind(R.id.im_rqcode_photo)
    public ImageView mImageView;
    @Bind(R.id.bt_rqxode_activity_photo)
    public Button mButton;
    @Bind(R.id.ll_rqxode_activity)
    public LinearLayout linearLayout;
    @Bind(R.id.ll_rqxode_activity_bt_upload_again)
    public LinearLayout mllUploadAgain;
    @Bind(R.id.tv_rqxode_activity_bt_upload_again)
    public TextView mTvUpload_again;

    /**
     * Read from the session agent at start and replaced by the server's copy after a successful
     * profile update.
     */
    private ProfileForVisitor profileForVisitor;
    private ProgressDialog progressDialog;
    /**
     * Agent id, used as the directory segment in buildQrcodeUrl.
     */
    private String uploadDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rqcode);
        // Must come before the calls below, since they all use the bound fields.
        ButterKnife.bind(this);

        initViews();
        loadProfileQrcode();
        setupClickListeners();
    }

    private void initViews() {
        setBackButtonVisible(true);
        setTitleText(getResources().getString(R.string.my_rqcode_activity));

        // Cannot be dismissed by the user; each load, upload and save callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    private void setupClickListeners() {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });
        mTvUpload_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });
    }

    /**
     * With no profile or an empty picture name, the layout's initial state stays, showing the
     * placeholder and the first upload button.
     */
    private void loadProfileQrcode() {
        uploadDir = SessionManager.getAgentId();
        profileForVisitor = SessionManager.getAgent().getProfile().getForVisitor();
        if (profileForVisitor != null) {
            String qrCode = profileForVisitor.getWechatCodePicUrl();
            if (!TextUtils.isEmpty(qrCode)) {
                if (mImageView.getVisibility() != View.VISIBLE) {
                    mImageView.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                }
                loadQrcodeImage(buildQrcodeUrl(qrCode));
                showUploadButton(false);
            }
        }
    }

    /**
     * true shows the first-time upload button, false shows the "upload again" row; exactly one of
     * the two is visible.
     */
    private void showUploadButton(boolean showUpload) {
        if (showUpload) {
            mllUploadAgain.setVisibility(View.GONE);
            mButton.setVisibility(View.VISIBLE);
        } else {
            mllUploadAgain.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.GONE);
        }
    }

    private void loadQrcodeImage(String url) {
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 375, context.getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 375, context.getResources().getDisplayMetrics());
        // On success the image replaces the placeholder layout. The same loader is used for the
        // server address and, after upload, for a local file path.
        Glide.with(this).load(url).centerCrop().dontAnimate().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mImageView.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                mImageView.setImageDrawable(drawable);
                progressDialog.dismiss();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                mImageView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                ToastUtils.showToast("图片加载失败！");
            }
        });
    }

    private void openPhotoPicker() {
        PhotoPickerIntent intent = new PhotoPickerIntent(MyRQCodeActivity.this);
        intent.setSelectCountMode(SelectModel.SINGLE);
        intent.setShowCamera(true);
        intent.setMaxSelectCount(1);
        // Request code 14 is the one onActivityResult handles.
        startActivityForResult(intent, 14);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 14: {
                    // The picker returns paths under "select_result"; only the first is used,
                    // matching the single-select mode.
                    ArrayList<String> picList = data.getStringArrayListExtra("select_result");
                    if (picList != null && picList.size() > 0) {
                        if (isImageSizeValid(picList.get(0))) {
                            uploadQrcodeFile(picList.get(0));
                        } else {
                            DialogHelper.getInstance().showAlert(this, "提示", "图片太大请重新上传");
                        }
                    } else {
                        ToastUtils.showToast("选择相片错误,请重新选择！");
                    }
                }
                break;

            }
        }
    }

    //图片大小需小于上传上限
    private boolean isImageSizeValid(String path) {
        // The check passes only when FileUtils.getFileSize, called with mode 3, returns a value
        // below 1.
        return FileUtils.getFileSize(path, 3) < 1;
    }

    private void uploadQrcodeFile(final String path) {
        progressDialog.setMessage("上传中...");
        progressDialog.show();
        // Sends the whole file as the request body.
        RequestBody qrCode = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));
        ApiManager.getInstance().getAgentApi().uploadQrcode(qrCode)
                .compose(RxHelper.<QrcodePicInfo>handleHttpResult())
                .subscribe(new DialogSubscriber<QrcodePicInfo>() {
                    @Override
                    protected void onFailure(String message) {
                    }

                    @Override
                    protected void onErrorWithCode(int code, Throwable e) {
                        progressDialog.dismiss();
                        // Code 0 is handled as a server error carrying its own error code. Only
                        // 701 picks the alternate message. Every other server code and every
                        // non-zero code shows the same dialog.
                        if (code == 0) {
                            switch (((ServerException) e).getError_code()) {
                                case 700:
                                    showUploadFailDialog(R.string.dialog_wechat_upload_rq_code_fial, R.string.dialog_wechat_fial_message_tow);
                                    break;
                                case 701:
                                    showUploadFailDialog(R.string.dialog_wechat_upload_rq_code_fial, R.string.dialog_wechat_fial_message);
                                    break;
                                case 303:
                                    showUploadFailDialog(R.string.dialog_wechat_upload_rq_code_fial, R.string.dialog_wechat_fial_message_tow);
                                    break;
                                case 201:
                                    showUploadFailDialog(R.string.dialog_wechat_upload_rq_code_fial, R.string.dialog_wechat_fial_message_tow);
                                    break;
                                default:
                                    showUploadFailDialog(R.string.dialog_wechat_upload_rq_code_fial, R.string.dialog_wechat_fial_message_tow);
                                    break;
                            }
                        } else {
                            showUploadFailDialog(R.string.dialog_wechat_upload_rq_code_fial, R.string.dialog_wechat_fial_message_tow);
                        }
                    }


                    @Override
                    protected void onBind(QrcodePicInfo qrcodePicInfo) {
                        // Passes the server's file name for the profile and the local path for
                        // redisplay.
                        saveQrcode(qrcodePicInfo.getFileName(), path);
                    }
                });

    }

    /**
     * The positive button reopens the photo picker so the user can retry; the negative listener
     * does nothing.
     */
    private void showUploadFailDialog(int titleRes, int messageRes) {
        DialogHelper.getInstance().showConfirmRes(this, titleRes, messageRes, R.string.dialog_wechat_fial_bt_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openPhotoPicker();
            }
        }, R.string.dialog_bt_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }


    /**
     * Stores the server file name, not a full URL. Creates a visitor profile if none was loaded.
     */
    private void saveQrcode(final String qrcode, final String path) {
        // The session Profile is changed in place and then sent whole to updateProfile.
        Profile profile = SessionManager.getProfile();
        if (profileForVisitor == null) {
            profileForVisitor = new ProfileForVisitor();
        }

        profileForVisitor.setWechatCodePicUrl(qrcode);
        profile.setForVisitor(profileForVisitor);
        new ProfileModel(this, new ProfileView() {
            @Override
            public void showProfile(ProfileResponse profileResponse) {
                progressDialog.dismiss();
                profileForVisitor = profileResponse.getForVisitor();
                String url = profileForVisitor.getWechatCodePicUrl();
                // Shows the local file instead of fetching from the server; this call also shows
                // the progress dialog again with the loading message.
                loadQrcodeImage(path);
                showUploadButton(false);
                // A ResetPayload is posted on the event bus once the profile save has succeeded.
                EventBusHelper.post(new ResetPayload());
                ToastUtils.showToast("二维码图片上传成功");

            }

            @Override
            public void onMessage(String errorMsg) {
                progressDialog.dismiss();
                ToastUtils.showToast("网络原因，上传失败，请重新上传");
            }
        }).updateProfile(profile);
    }


    public String buildQrcodeUrl(String filename) {
        // Joins the fixed host prefix, the agent id and the file name; for example, uploadDir "42"
        // and "a.png" give the prefix followed by "42/a.png", since File.separator is "/" on
        // Android.
        return "http://img.example/" + uploadDir + File.separator + filename;
    }


}
