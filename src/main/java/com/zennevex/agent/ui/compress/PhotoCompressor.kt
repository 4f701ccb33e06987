/*
 * Compresses local photos into a cache directory and emits each one paired with a countdown value.
 * compressImages keeps only local paths, keys each photo through PhotoKeyMapper, and collects the
 * results. It then compresses each photo or reuses its cached file, and rewrites the photo's url
 * to its key. Results are zipped with countdown, so the i-th photo of n carries n minus i, and
 * errors at either level end in empty completion.
 */
package com.zennevex.agent.ui.compress

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.zennevex.agent.bean.UnitPhoto
import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.ui.scheduler.SubscriptionHolder
import com.zennevex.agent.utils.compress.ImageCompressor
import com.orhanobut.logger.Logger
import rx.Observable
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class PhotoCompressor(private val context: Context, val mScheduler: SubscriptionHolder) {

    /**
     * 压缩图片
     */
    fun compressImages(images: ArrayList<UnitPhoto>): Observable<Pair<UnitPhoto, Long>> {
        // An empty input completes at once with no items, and no compressor is built.
        if (images.isEmpty()) {
            return Observable.empty()
        }
        val imageCompressor = ImageCompressor.Builder(context)
                .maxWidth(1920f) //最大宽度像素
                .maxHeight(1920f) //最大高度像素
                .quality(80) //压缩质量
                //压缩后的图片格式
                .format(Bitmap.CompressFormat.WEBP)
                .cacheDir(AppConstants.CACHE_DIR)
                .build()
        // The copy shields the stream from later changes to the caller's list, but the UnitPhoto
        // objects are shared and are mutated below.
        val imagesSource = CopyOnWriteArrayList(images)
        return Observable//将图片列表遍历
                .defer(ImagesSourceFunc(imagesSource))
                //过滤掉不需要压缩的图片，即url不是以/开头的本地路径
                .filter(LocalPathFilter)
                //将图片url的md5作为图片上传的key
                .map(PhotoKeyMapper)
                //转为列表
                .toList()
                //使用compressor进行图片压缩
                .flatMap { photoList ->
                    val pair = Observable.from(photoList).map { (md5, photo) ->
                        val curTime = System.currentTimeMillis()
                        //得到压缩文件的file对象
                        var name = md5
                        // A photo's own md5 takes priority over the computed key, so the cache
                        // file name matches it.
                        if (!TextUtils.isEmpty(photo.md5)) {
                            name = photo.md5 ?: md5
                        }
                        // The cache file named by the key also serves as a marker: if it already
                        // exists, compression is skipped.
                        val dir = File(AppConstants.CACHE_DIR, name)
                        //如果本地有压缩过的图片则不再压缩
                        if (!dir.exists()) {
                            Logger.d("文件:${photo.url}没有压缩")
                            //如果没有就进行压缩,并得到压缩文件key值，因为要缓存，所以需要把文件改成需要上传的文件名
                            val compressedFile = imageCompressor.compress(File(photo.url))
                            // Renaming moves the compressed output to the key name. localPath
                            // keeps the original path in both outcomes, and only a successful
                            // rename fills a missing size from the file length.
                            val renameTo = compressedFile.renameTo(dir)
                            photo.localPath = photo.url
                            if (renameTo) {
                                photo.url = name
                                if (photo.size <= 0) {
                                    photo.size = dir.length().toInt()
                                }
                            } else {
                                photo.url = name
                            }
                            Logger.d("fileName:${photo.url},time:${System.currentTimeMillis() - curTime}")
                        } else {
                            Logger.d("文件:${photo.url}已压缩过")
                            photo.url = name
                            if (photo.size <= 0) {
                                photo.size = dir.length().toInt()
                            }
                        }
                        // If the url still looks like a local path and an md5 is known, the md5
                        // replaces it.
                        if (photo.url.startsWith("/") && !TextUtils.isEmpty(photo.md5)) {
                            photo.url = photo.md5
                        }
                        photo
                    }
                    // Zip pairs photo k with tick k, so three photos give (p1,3), (p2,2) and
                    // (p3,1), and after the first these arrive no faster than one per second.
                    Observable.zip(pair, countdown(photoList.size), PhotoTimeZip)
                            .subscribeOn(mScheduler.computationScheduler)
                            .observeOn(mScheduler.computationScheduler)
                            .onErrorResumeNext(TimeErrorToEmpty)
                }
                .subscribeOn(mScheduler.computationScheduler)
                .observeOn(mScheduler.computationScheduler)
                .onErrorResumeNext(ErrorToEmpty)
    }

    /**
     * Emits max, max-1, down to 1 at one-second intervals, starting immediately, and then
     * completes.
     */
    private fun countdown(max: Int): Observable<Long> {
        return Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .takeWhile(CountdownFilter(max))
                .map(CountdownMapper(max))
                .subscribeOn(mScheduler.computationScheduler)
    }

}
