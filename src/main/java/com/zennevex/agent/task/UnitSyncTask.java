/*
 * Saves a Unit locally and then sends it to the server. If a result listener is set, it marks the
 * unit as uploading, checks whether Realm already holds it, saves it and reports that. It then
 * uploads each photo to OSS one at a time, blocking until each finishes. Once every photo counts
 * as succeeded, it posts a new unit (id starting with "local") or puts an existing one. Progress,
 * speed and error codes go to the two listeners, and cancelUploads cancels the tasks still
 * tracked. successCount and failCount are only ever incremented.
 */
package com.zennevex.agent.task;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.callback.UnitCallback;
import com.zennevex.agent.callback.UploadProgressCallback;
import com.zennevex.agent.callback.UploadResultCallback;
import com.zennevex.agent.callback.UploadStatusCallback;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.dao.UnitDbHelper;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.model.UnitModel;
import com.zennevex.agent.model.UnitSaveModel;
import com.zennevex.agent.oss.OssClientFactory;
import com.zennevex.agent.oss.OssUploader;
import com.zennevex.agent.presenter.UnitDetailView2;
import com.zennevex.agent.presenter.UnitView;
import com.orhanobut.logger.Logger;

import io.realm.Realm;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class UnitSyncTask {

    /*
     * 图片上传状态回调
     */
    private UploadStatusCallback progressListener;

    /**
     * 房源实体类操作：上传成功，是否保存成功
     */
    private UnitCallback resultListener;

    /**
     * Writes the unit into the local Realm store before any upload starts.
     */
    private UnitDbHelper dbHelper;

    /**
     * Upload tasks still in flight, keyed by photo url. Access is synchronized on the map itself
     * because the upload callbacks remove entries while cancelUploads iterates over them.
     */
    private HashMap<String, OSSAsyncTask> uploadTasks = new HashMap<>();

    /**
     * System.nanoTime value taken at the first progress callback of the current photo; 0 means
     * timing has not started. It is cleared after each success.
     */
    private long startTime;

    /**
     * Photos counted as done, including ones that have neither a cached file nor a localPath. When
     * this reaches the photo count, the unit itself is saved.
     */
    private int successCount;
    /**
     * Any failure makes the photo loop stop before dispatching the next photo.
     */
    private int failCount;

    public UnitSyncTask() {
        dbHelper = new UnitDbHelper();
    }

    public void syncUnit(final Unit unit) {
        Logger.d("SyncUnitTask run");
        // 开始上传时先执行保存
        if (resultListener != null) {
            // 进入上传状态
            unit.localState = 2;

            Logger.d("SyncUnitTask saveUnitToRm");
            // 本地数据库中是否已有该房源
            boolean isEditHouse = false;
            // The transaction exists only to look up the _id. Any exception is logged and leaves
            // isEditHouse false. The finally block cancels a transaction that is still open before
            // closing the instance.
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                UnitRm unitRm = realm.where(UnitRm.class).equalTo("_id", unit.get_id()).findFirst();
                if(unitRm != null){
                    isEditHouse = true;
                }
                realm.commitTransaction();
            } catch (Exception e) {
                Logger.e(e.toString());
            } finally {
                if (realm != null) {
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                    realm.close();
                }
            }
            // 更新到localRealm数据库
            dbHelper.saveUnitToRm(unit);
            // Tells the listener whether the unit already existed locally, which distinguishes an
            // edit from a new unit.
            resultListener.onUnitSaved(unit, isEditHouse);
            Logger.d("SyncUnitTask onStart");
        }

        // A null or empty photo list skips uploading and saves the unit immediately.
        ArrayList<UnitPhoto> unitPhotos = unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();

        if (unitPhotos == null || unitPhotos.isEmpty()) {
            saveUnit(unit);
        } else {
            final OssUploader ossClient = OssClientFactory.create();
            ossClient.setProgressListener(new UploadProgressCallback() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize, String filePath) {
                    // Speed is the bytes sent so far divided by the seconds since this photo's
                    // first progress callback. For example, 2,097,152 bytes after 2e9 ns gives
                    // 1,048,576 B/s, which is shown as 1.00MB/s.
                    if (startTime == 0) {
                        startTime = System.nanoTime();
                    }
                    long diff = System.nanoTime() - startTime;
                    String speedText = "";
                    if (diff > 0) {
                        // 字节/秒
                        double speed = currentSize / (diff / 1000000000.0);
                        if (speed < 0) {
                            speed = 0;
                        }
                        speedText = formatSpeed(speed);
                    }
                    //index
                    int index = -1;
                    // Progress is reported only when filePath equals some photo's url; the index
                    // sent is that photo's 1-based position in the list.
                    ArrayList<UnitPhoto> unitPhotos = unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();
                    for (UnitPhoto unitPhoto : unitPhotos) {
                        if (TextUtils.equals(unitPhoto.getUrl(), filePath)) {
                            index = unitPhotos.indexOf(unitPhoto) + 1;
                            break;
                        }
                    }

                    if (index != -1 && progressListener != null) {
                        Logger.d(filePath + "--uploadSpeed: " + speedText);
                        progressListener.onStatus(unit.get_id(), currentSize, totalSize, index, speedText);
                    }
                }
            });

            ossClient.setUploadListener(new UploadResultCallback() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result, Unit uploadedUnit, String filePath) {
                    // Resets timing so the next photo's speed is measured from its own first
                    // callback.
                    startTime = 0;
                    successCount++;
                    synchronized (uploadTasks) {
                        if (uploadTasks.containsKey(filePath)) {
                            uploadTasks.remove(filePath);
                        }
                    }
                    Logger.i(filePath + " success , successCount:" + successCount);

                    ArrayList<UnitPhoto> unitPhotos = unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();
                    // The unit is saved only once the number of successes equals the number of
                    // photos.
                    if (successCount == unitPhotos.size()) {
                        saveUnit(unit);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, String msg, Unit unit, String filePath) {
                    // 上传失败或已取消，提示后需要停止执行派发下一个任务
                    failCount++;
                    Logger.d("图片上传失败" + msg);
                    synchronized (uploadTasks) {
                        if (uploadTasks.containsKey(filePath)) {
                            uploadTasks.remove(filePath);
                        }
                    }

                    if (resultListener != null) {
                        int error;
                        // Picks the error code. A null request carrying the Wi-Fi-only message
                        // gives 205; any other null request gives 203 with a missing-photo
                        // message; a real request gives 202. The last argument tells the listener
                        // whether the unit is still local-only.
                        if (request == null) {
                            if (msg.equals("仅WIFI可上传")) {
                                error = 205; // wifi提醒
                            } else {
                                error = 203; // 本地无图
                                msg = "图片不存在,请检查后重试";
                            }
                        } else {
                            error = 202; // OSS上传失败
                        }
                        resultListener.onError2(unit.get_id(), error, msg, unit.get_id().startsWith("local"));
                    }
                }
            });

            for (UnitPhoto photo : unitPhotos) {
                Logger.d("start------photo:" + photo.getUrl());
                // Stops dispatching after any failure; successes already counted stay counted.
                if (failCount > 0) {
                    return;
                }

                String url = photo.getUrl();
                // An empty url is reported as a missing photo and ends the loop.
                if (TextUtils.isEmpty(url)) {
                    ossClient.getUploadListener().onFailure(null, "图片不存在,请检查后重试", unit, url);
                    return;
                }

                // The object key is the agent id, a separator and the url; for example, agent 12
                // with url a.jpg gives 12/a.jpg.
                String objectKey = unit.getAgentId() + File.separator + url;

                // 优先从缓存下查找本地文件
                String photoPath = AppConstants.CACHE_DIR + File.separator + url;
                File cachedFile = new File(AppConstants.CACHE_DIR, url);
                // Uses the cached copy unless it is missing or empty. In that case it falls back
                // to localPath, and with no localPath the photo is counted as succeeded without
                // being uploaded.
                if (!cachedFile.exists() || cachedFile.length() <= 0) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("照片").append(photo.getUrl());
                    if (cachedFile.exists()) {
                        sb.append("存在。");
                        sb.append("长度为：").append(cachedFile.length());
                    } else {
                        sb.append("不存在");
                    }
                    Logger.d(sb);

                    // 若缓存下不存在，从localPath下查找
                    String localPath = photo.getLocalPath();
                    if (TextUtils.isEmpty(localPath)) {
                        ossClient.getUploadListener().onSuccess(null, null, unit, url);
                        continue;
                    } else {
                        photoPath = localPath;
                    }
                }

                // A null task is treated as the Wi-Fi-only refusal. Otherwise the task is tracked
                // for cancellation and waited on, so photos upload one after another on the
                // calling thread.
                OSSAsyncTask uploadTask = ossClient.upload(objectKey, photoPath, unit);
                if (uploadTask != null) {
                    synchronized (uploadTasks) {
                        uploadTasks.put(url, uploadTask);
                    }
                    uploadTask.waitUntilFinished();
                } else {
                    ossClient.getUploadListener().onFailure(null, "仅WIFI可上传", unit, url);
                    return;
                }

                Logger.d("end------photo:" + photo.getUrl());
            }
        }
    }

    private void saveUnit(Unit unit) {
        // An id starting with "local" marks a unit never sent to the server, so it is posted; any
        // other id is updated in place.
        if (unit.get_id().startsWith("local")) {
            postUnit(unit);
        } else {
            putUnit(unit);
        }
    }

    /**
     * @param unit 提交本地新建的房源
     */
    private void postUnit(final Unit unit) {
        Logger.i("SyncUnitTask doPostUnit");
        // On success, reports onUnitUploaded with true, marking a newly created unit. On failure,
        // reports code 201 with the id of the unit that was submitted.
        UnitSaveModel unitPostModel = new UnitSaveModel(null, new UnitView() {

            @Override
            public void showUnit(Unit unit) {
                Logger.i("SyncUnitTask onPostUnit success");

                if (resultListener != null) {
                    resultListener.onUnitUploaded(unit, true);
                }
            }

            @Override
            public void onMessage(String msg) {
                Logger.e("SyncUnitTask onPostUnit Failure " + msg);

                if (resultListener != null) {
                    resultListener.onError2(unit.get_id(), 201, msg, true);
                }
            }
        });

        unitPostModel.submitUnit(unit);
    }

    /**
     * @param unit 修改已上传的房源
     */
    private void putUnit(final Unit unit) {
        Logger.i("SyncUnitTask doPutUnit");
        // Same reporting as postUnit, but with false to mark an update of an existing unit.
        UnitDetailView2 detailView = new UnitDetailView2() {
            @Override
            public void showUnitDetail(Unit unit) {
                Logger.i("SyncUnitTask doPutUnit success");

                if (resultListener != null) {
                    resultListener.onUnitUploaded(unit, false);
                }
            }

            @Override
            public void onMessage(String errorMsg) {
                Logger.e("SyncUnitTask doPutUnit Failure " + errorMsg);

                if (resultListener != null) {
                    resultListener.onError2(unit.get_id(), 201, errorMsg, false);
                }
            }
        };

        UnitModel unitPutModel = new UnitModel(null, detailView);
        unitPutModel.updateUnit(unit.get_id(), unit);
    }

    public void cancelUploads() {
        // Cancels every task still in the map; tasks that have already finished were removed by
        // the callbacks.
        synchronized (uploadTasks) {
            for (OSSAsyncTask task : uploadTasks.values()) {
                task.cancel();
            }
        }
    }

    public void setProgressListener(UploadStatusCallback progressListener) {
        this.progressListener = progressListener;
    }

    public void setResultListener(UnitCallback resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * 根据速度，智能转化为MB/KB/GB/TB/B
     */
    private String formatSpeed(double speedValue) {
        // Divides by 1024 until the value falls below 1024, then prints two decimals, rounded half
        // up, followed by B/s, KB/s, MB/s or GB/s. For example, 1536 gives 1.50KB/s.
        String speedText = "";
        double kbUnit = 1024;
        double kb = speedValue / kbUnit;
        if (kb < 1) {
            //B
            speedText = new BigDecimal(Double.toString(speedValue)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "B/s";
        } else {
            double mb = kb / kbUnit;
            if (mb < 1) {
                //KB
                speedText = new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "KB/s";
            } else {
                double gb = mb / kbUnit;
                if (gb < 1) {
                    //MB
                    speedText = new BigDecimal(Double.toString(mb)).setScale(2, BigDecimal.ROUND_HALF_UP)
                            .toPlainString() + "MB/s";
                } else {
                    // At 1024 GB/s or more, the value is printed in TB without any further
                    // scaling.
                    double tb = gb / kbUnit;
                    if (tb < 1) {
                        //G
                        speedText = new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP)
                                .toPlainString() + "GB/s";
                    } else {
                        //T
                        speedText = new BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP)
                                .toPlainString() + "TB/s";
                    }
                }
            }
        }
        return speedText;
    }

}
