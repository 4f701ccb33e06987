/*
 * Drives the house edit screen. onBackPressed starts compressing the view's photos into a shared
 * observable. onStart subscribes to that stream to report progress, and on completion it decides
 * whether to save the unit locally or upload it. compressStarted stops onStart from attaching
 * again until a run finishes or fails, and onSaveClicked tears the stream down. Before any save or
 * upload, each photo's EXIF data sets the photo and unit truephoto flags.
 */
package com.zennevex.agent.activity.houseedit

import android.content.Context
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.bean.UnitPhoto
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.mvp.BasePresenter
import com.zennevex.agent.ui.compress.PhotoCompressor
import com.zennevex.agent.ui.scheduler.RxSchedulerProvider
import com.zennevex.agent.ui.scheduler.SubscriptionHolder
import com.zennevex.agent.utils.NetworkUtils
import com.orhanobut.logger.Logger
import rx.Observable
import rx.Subscription

class HouseEditPresenter(context: Context, mView: HouseEditContract.View)
    : BasePresenter<HouseEditContract.Model, HouseEditContract.View>(HouseEditModel(PhotoCompressor(context.applicationContext, RxSchedulerProvider() as SubscriptionHolder)), mView), HouseEditContract.Presenter {

    /**
     * Holds the bare subscriber that keeps the shared compression running even when no progress
     * listener is attached.
     */
    private var compressSubscription: Subscription? = null
    private var compressObservable: Observable<Pair<UnitPhoto, Long>>? = null

    private var compressStarted = false
    /**
     * Only onSaveClicked sets this, and nothing here clears it, so every later onStart restarts
     * compression.
     */
    private var unsubscribed = false

    override fun onStart() {
        if (!compressStarted) {
            compressStarted = true

            // With no live compression run, onBackPressed starts one first. That must happen
            // before the let below, which attaches only when compressObservable is set.
            if (this.compressSubscription == null || this.compressSubscription!!.isUnsubscribed || unsubscribed) {
                Logger.d("图片压缩已完成")
                onBackPressed()
            } else {
                Logger.d("图片尚未压缩完成：显示压缩进度")
            }

            compressObservable?.let {
                addSubscription(it
                        .observeOn(observeScheduler)
                        .subscribe({
                            Logger.d("${this::class.java.simpleName}:二次订阅压缩进度：${it.second}")
                            view2.onSaved(it.second)
                        }, {
                            it.printStackTrace()
                            view2.showResult(it)
                            compressStarted = false
                        }, {
                            val unit = view2.getUnit()
                            view2.showUnit(unit)

                            if (!model.isLoggedIn()) {
                                Logger.d("用户未登录")
                                saveUnitLocally(unit)
                            } else if (!NetworkUtils.isNetworkAvailable()) {
                                Logger.d("暂无网络连接")
                                view2.showResult("当前网络不可用")
                                saveUnitLocally(unit)
                            } else if (NetworkUtils.isWifiConnected()) {
                                Logger.d("用户网络：wifi")
                                uploadUnit(unit)
                            } else {
                                val firstTimeDetect = unit._id.contains(getLocalTag())

                                // On mobile data, with use-flow on and an id containing the local
                                // tag, use-flow is turned off, progress is shown and the callback
                                // returns early, skipping hideProgress and the compressStarted
                                // reset. Otherwise a mobile connection uploads, and any other
                                // connection type does nothing.
                                if (NetworkUtils.isMobileConnected() && SessionManager.isUseFlow() && firstTimeDetect) {
                                    SessionManager.setUseFlow(false)
                                    view2.showProgress()
                                    return@subscribe
                                } else if (NetworkUtils.isMobileConnected()) {
                                    uploadUnit(unit)
                                }
                            }

                            view2.hideProgress()
                            compressStarted = false
                        })
                )
            }
        }
    }

    override fun onSaveClicked() {
        unsubscribed = true
        compressSubscription?.unsubscribe()
        compressObservable = null
    }

    private fun uploadUnit(unit: Unit) {
        updateTruePhotoFlag(unit)

        model.uploadUnit(unit)
    }

    private fun saveUnitLocally(unit: Unit) {
        updateTruePhotoFlag(unit)
        model.saveUnit(unit)
    }

    override fun onBackPressed() {
        compressSubscription?.unsubscribe()
        // Cancels any earlier run and shares one compression stream. The immediate bare subscribe
        // starts the work, and onStart's subscriber joins it later. With no photos, an empty
        // stream completes at once.
        compressObservable = (view2.getUnitPhotos()?.let {
            model.compressImage(it).share()
                    .apply {
                        compressSubscription = subscribe()
                    }
        } ?: Observable.empty())
        compressSubscription?.let { addSubscription(it) }
    }

    /**
     * 根据照片数量更新部分照片属性
     */
    private fun updateTruePhotoFlag(unit: Unit) {
        val visitor = unit.ownedProperty.unitOwnedForVisitor
        val photos = visitor.photos
        if (photos != null && photos.isNotEmpty()) {
            var withGps = 0
            photos.forEach { photo ->
                photo.photoExif?.let {
                    if (it.photoGPS != null && it.photoTiff != null) {
                        // 同时带有 GPS 和 TIFF 信息的照片
                        withGps++
                    }

                    // Photos without TIFF data keep whatever truePhoto value they already had.
                    if (it.photoTiff != null) {
                        // 可信照片：能读到基本的照片信息
                        photo.truePhoto = 1
                    }
                }
            }

            // At least half of the photos must carry both GPS and TIFF data. For example, 2 of 4
            // gives 0.5 and sets 1, while 1 of 3 gives 0.33 and sets 0.
            if (photos.isNotEmpty() && withGps * 1f / photos.size >= 0.5f) {
                visitor.truephoto = 1
            } else {
                visitor.truephoto = 0
            }
        } else {
            visitor.truephoto = 0
        }
    }

    companion object {
        private var sourceTag = "local"

        fun getLocalTag() = sourceTag
    }
}
