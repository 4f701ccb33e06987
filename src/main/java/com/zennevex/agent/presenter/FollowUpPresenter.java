/*
 * Submits a customer follow-up note with an optional photo. submitFollowUp shows upload progress,
 * rotates a photo whose stored rotation is nonzero, uploads it and then saves the follow-up with
 * the returned image URL; without a photo it saves directly. The save result reaches
 * FollowUpSubscriber, which hides the progress and, on a result, closes the screen and posts a
 * ReportPayload. setView must come before submitFollowUp because progress is shown first.
 */
package com.zennevex.agent.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zennevex.agent.callback.OssCallback;
import com.zennevex.agent.callback2.LoadingView;
import com.zennevex.agent.event.ReportPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.ImageUploadManager;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.CustomerFollowUpModel;
import com.zennevex.agent.utils.BitmapUtils;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import io.swagger.client.HttpResult;
import io.swagger.client.model.CustomerFollowUp;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class FollowUpPresenter {

    private LoadingView view;
    private CustomerFollowUpModel followUpModel;

    public FollowUpPresenter() {
        this.followUpModel = new CustomerFollowUpModel();
    }

    public void setView(LoadingView view) {
        this.view = view;
    }

    /**
     * Returns the input path when the rotation read for the image is 0. Otherwise it decodes the
     * image, rotates it by that angle and saves a copy in the cache directory named by the current
     * time in milliseconds, returning the path saveBitmap gives.
     */
    private String rotateUpright(String image) {
        int exifDegree = BitmapUtils.readExifRotation(image);//获取图片的旋转角度
        if (exifDegree != 0) {
            Bitmap bitmap = BitmapUtils.decodeBitmapSafe(image);
            Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, exifDegree);
            return BitmapUtils.saveBitmap(rotatedBitmap, ContextUtils.getContext().getCacheDir().getPath(), System.currentTimeMillis() + "");
        } else {
            return image;
        }
    }

    public void submitFollowUp(Context context, String customerId, String text, String photo) {
        view.showUploadProgress();
        if (TextUtils.isEmpty(photo)) {
            // photo is empty or null here, so saveFollowUp attaches no photo list.
            saveFollowUp(customerId, text, photo);
        } else {
            // The rotated copy, if one was made, is what gets uploaded, so the stored image has
            // the rotation applied.
            photo = rotateUpright(photo);
            ImageUploadManager.getInstance().uploadImage(SessionManager.getAgentId(), photo, context, false,
                    new OssCallback() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result, String imageUrl) {
                            // The URL from the upload, not the local path, is saved, and progress
                            // stays visible until the save finishes.
                            saveFollowUp(customerId, text, imageUrl);
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, String errorMsg) {
                            // An upload failure ends the flow here, and no follow-up is saved.
                            view.hideUploadProgress();
                            ToastUtils.showToast("上传图片失败,请稍后再试");
                        }
                    });
        }
    }

    public void saveFollowUp(String customerId, String text, String imageUrl) {
        CustomerFollowUp followUp = new CustomerFollowUp();
        followUp.setContent(text);
        // Photos are set only for a non-empty URL, so a text-only note carries no photos list.
        if (!TextUtils.isEmpty(imageUrl)) {
            List<String> photos = new ArrayList();
            photos.add(imageUrl);
            followUp.setPhotos(photos);
        }
        followUpModel.addCustomerFollowUp2(customerId, followUp)
                .subscribe(new FollowUpSubscriber());
    }

    /**
     * Receives the save response. onError hides the upload progress and shows a toast.
     */
    private final class FollowUpSubscriber extends Subscriber<HttpResult<CustomerFollowUp>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            view.hideUploadProgress();
            ToastUtils.showToast("跟进更新失败，请稍后再试");
        }

        @Override
        public void onNext(HttpResult<CustomerFollowUp> result) {
            handleResult(result);
        }

        public void handleResult(HttpResult<CustomerFollowUp> result) {
            view.hideUploadProgress();
            // Any received result counts as success: the screen closes and a ReportPayload is
            // posted without checking the result's content.
            view.closeScreen();
            EventBusHelper.post(new ReportPayload());

            Logger.e(result.toString());
        }
    }
}
