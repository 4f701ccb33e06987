/*
 * Uploads one local file to an OSS bucket as an asynchronous put and reports progress, success and
 * failure to optional listeners. upload first checks the logged-in agent's Wi-Fi-only setting, and
 * it returns null without starting anything when that setting applies and Wi-Fi is off. Progress
 * goes straight to the progress listener, while success and failure are posted through
 * ContextUtils.runOnCrossActivityThread before reaching the result listener. Listeners are read
 * when the callbacks fire, so a listener set after upload is called still takes effect.
 */
package com.zennevex.agent.oss;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.callback.UploadProgressCallback;
import com.zennevex.agent.callback.UploadResultCallback;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.NetworkUtils;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Session;

import java.util.HashMap;

public class OssUploader {
    private OSS oss;
    private String bucket;
    private OssCache cache;

    private UploadProgressCallback progressListener;
    private UploadResultCallback uploadListener;

    private String callbackUrl;//阿里云上传回调地址

    public OssUploader(OSS oss, String bucketName) {
        this.oss = oss;
        this.bucket = bucketName;
        // The part size is 1024 * 256 = 262144 bytes.
        this.cache = new OssCache(oss, bucket, 1024 * 256);
    }

    public UploadResultCallback getUploadListener() {
        return uploadListener;
    }

    public void setUploadListener(UploadResultCallback uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void setProgressListener(UploadProgressCallback progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Returns the SDK task handle, or null when the Wi-Fi rule blocks the upload. objectKey must
     * contain a slash, because every callback reads split("/")[1]. For example, the key
     * "units/42/a.jpg" gives the id "42", and a key with no slash throws inside the callback.
     */
    public OSSAsyncTask upload(final String objectKey, final String filePath, final Unit unit) {
        Session session = SessionManager.getSession();
        if (session != null) {
            Agent agent = session.getAgent();
            // A setting of "1" means upload only on Wi-Fi. Without a session or an agent, the
            // check is skipped and the upload goes ahead.
            if (agent != null && TextUtils.equals("1",agent.getSettings().getUploadOnlyWhenWifi()) && !NetworkUtils.isWifiConnected()) {
                return null;
            }
        }

        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);
        if (callbackUrl != null) {
            // The ${object} placeholder is an OSS callback variable that the service fills in with
            // the uploaded object key before calling callbackUrl.
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", callbackUrl);
                    put("callbackBody", "filename=${object}");
                }
            });
        }

        // 异步上传时可以设置进度回调
        OSSAsyncTask task = null;
        // Progress is reported on whatever thread the SDK uses for it, unlike success and failure,
        // which are posted through ContextUtils.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                reportProgress(request, currentSize, totalSize);
            }

            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (progressListener != null) {
                    String[] ids = objectKey.split("/");
                    progressListener.onProgress(request, currentSize, totalSize, ids[1]);
                }
            }
        });

        // The upload starts here, and its callbacks may fire after upload has already returned the
        // task.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                reportSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                reportFailure(request, clientException, serviceException);
            }

            public void reportSuccess(final PutObjectRequest request, final PutObjectResult result) {
                Logger.d("PutObject", "OSSAsyncTask UploadSuccess");
                Logger.d("ETag", result.getETag());
                Logger.d("RequestId", result.getRequestId());
                if (uploadListener != null) {
                    ContextUtils.runOnCrossActivityThread(new Runnable() {
                        @Override
                        public void run() {
                            String[] ids = objectKey.split("/");
                            uploadListener.onSuccess(request, result, unit, ids[1]);
                        }
                    });
                }
            }

            public void reportFailure(final PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                String errorText = "";
                // If both exceptions are present, the service exception's text wins because it is
                // assigned second. If neither is present, the listener gets an empty string.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    errorText = clientException.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    errorText = serviceException.toString();
                }

                if (uploadListener != null) {
                    // errorText is reassigned above, so it is copied into a final local that the
                    // anonymous Runnable can capture.
                    final String failureMessage = errorText;
                    ContextUtils.runOnCrossActivityThread(new Runnable() {
                        @Override
                        public void run() {
                            String[] ids = objectKey.split("/");
                            uploadListener.onFailure(request, failureMessage, unit, ids[1]);
                        }
                    });
                }
            }
        });

        return task;
    }

}
