/*
 * Uploads one local image file to object storage under a key built from a root directory and a
 * name computed from the file, optionally showing a blocking progress dialog. The manager is a
 * lazily created singleton; each uploadImage call creates a fresh uploader for the given root
 * directory, registers a listener on it and starts the upload. Upload results are moved to the
 * main thread, where the caller's OssCallback is told the outcome and that call's dialog is
 * dismissed.
 */
package com.zennevex.agent.manager;

import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.callback.OssCallback;
import com.zennevex.agent.callback.UploadResultCallback;
import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.oss.OssClientFactory;
import com.zennevex.agent.oss.OssUploader;
import com.zennevex.agent.utils.ContextUtils;
import com.orhanobut.logger.Logger;

import java.io.File;

public class ImageUploadManager {

    /**
     * Replaced by a new uploader for the requested root directory on every uploadImage call, so
     * the listener set there belongs to that call's upload.
     */
    private       OssUploader     ossClient;
    /**
     * The dialog of the most recent call that showed one; the result handlers clear it only if it
     * still points to their own dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * The holder class is initialised on first use, so the instance is built on the first
     * getInstance call.
     */
    public static ImageUploadManager getInstance() {
        return ImageUploadManagerHolder.INSTANCE;
    }

    private ImageUploadManager() {
        if (ossClient == null) {
            ossClient = OssClientFactory.create();
        }
    }

    /**
     * The dialog appears only when context is non-null and isShow is true; callback may be null,
     * in which case only the dialog is handled.
     */
    public void uploadImage(String rootDir, String path, final Context context, boolean isShow, final OssCallback callback) {
        Logger.d("uploadSingleImg:" + path);
        ossClient = OssClientFactory.createFor(rootDir);
        progressDialog = null;
        if (context != null && isShow) {
            progressDialog = ProgressDialog.show(context, "", "请稍候…", true);
        }
        // Captured per call so a result dismisses the dialog shown for its own upload, even if a
        // later call has already replaced progressDialog.
        final ProgressDialog dialog = progressDialog;
        final String fileName = StringUtils.fileMd5(path);
        // For example, rootDir "avatar" and a computed name "abc" give the object key "avatar/abc"
        // with the Android separator.
        final String objectKey = rootDir + File.separator + fileName;
        Logger.d("objectKey:" + objectKey);
        // The uploader reports on its own terms; both handlers post to the main thread because
        // they dismiss a dialog and notify UI-facing callbacks.
        ossClient.setUploadListener(new UploadResultCallback() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result, Unit unit, String picPath) {
                ContextUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // The caller receives the computed file name rather than the local
                            // path, which lets it rebuild the object key.
                            callback.onSuccess(request, result, fileName);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                            // Clears the shared field only when no newer call has shown another
                            // dialog since.
                            if (progressDialog == dialog) progressDialog = null;
                        }
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final String error, Unit unit, String picPath) {
                ContextUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(request, error);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                            if (progressDialog == dialog) progressDialog = null;
                        }
                    }
                });
            }
        });
        ossClient.upload(objectKey, path, null);
    }

    private static class ImageUploadManagerHolder {
        final static ImageUploadManager INSTANCE = new ImageUploadManager();
    }
}
