/*
 * Image helpers built on Android's Bitmap APIs: they re-encode images as JPEG to cut their size
 * and dimensions, download a bitmap over HTTP, write one to disk, and build a small circular
 * avatar from a file. compressAndScale first samples the image down and then hands it to
 * compressToLimit for quality steps. loadRoundAvatar chains decodeSampledBitmap, readExifRotation,
 * rotateBitmap and toCircle in that order. Several helpers catch their failures and return null,
 * an empty path, 0 or the input unchanged instead of throwing.
 */
package com.zennevex.agent.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {
    /**
     * The image is encoded as JPEG at quality 100 and re-encoded at quality 50 if that exceeds
     * 1024 KB. A whole-number sample size is then taken from the longer side, e.g. 3000x2000 with
     * ww 1000 gives (int)(3000/1000) = 3. Square images, and images within the bounds, keep a
     * sample size of 1. The sizes come from a bounds-only decode, so the first pass allocates no
     * pixels.
     */
    public static Bitmap compressAndScale(Bitmap bitmap, float ww, float hh) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) { // 判断如果图片大于1M,进行压缩
            baos.reset(); // 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 只读取图片尺寸
        newOpts.inJustDecodeBounds = true;
        Bitmap bitMap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int outWidth = newOpts.outWidth;
        int outHeight = newOpts.outHeight;
        int sampleSize = 1;// 为等比缩放计算采样率
        if (outWidth > outHeight && outWidth > ww) {
            sampleSize = (int) (newOpts.outWidth / ww);
        } else if (outWidth < outHeight && outHeight > hh) {
            sampleSize = (int) (newOpts.outHeight / hh);
        }
        // Clamps the value to 1 so that a non-positive ratio, such as one from a negative bound,
        // never reaches the decoder.
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        newOpts.inSampleSize = sampleSize;// 设置inSampleSize是缩放比。
        // A fresh stream is needed because the bounds-only decode has already consumed the first
        // one.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitMap = BitmapFactory.decodeStream(isBm, null, newOpts);
        IOUtils.safeClose(baos);
        // The sampled bitmap still goes through the quality loop, so the result is limited in both
        // dimensions and encoded size.
        return compressToLimit(bitMap);// 压缩好比例大小后再进行质量压缩
    }

    /**
     * The image is re-encoded at quality 100, 90, 80 … 0 until the JPEG is at most 100 KB or the
     * quality falls below zero, and the last encoding is decoded. The first pass repeats quality
     * 100, because the size check runs on the initial encode. The returned bitmap carries that
     * encoding's lossy artefacts, but not its byte size.
     */
    public static Bitmap compressToLimit(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        while ( baos.toByteArray().length / 1024 > 100 && quality >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        IOUtils.safeClose(baos);
        return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
    }

    /*
    * 通过URL加载图片
    * */
    public static Bitmap loadBitmapFromUrl(String url){
        Bitmap bitmap = null;
        HttpURLConnection httpConn = null;
        InputStream is = null;
        // Any exception here, such as a malformed URL, a connect timeout after 6000 ms, an HTTP
        // error status or an I/O error, is printed and leaves bitmap null.
        try {
            URL imageUrl = new URL(url);
            httpConn = (HttpURLConnection) imageUrl.openConnection();
            httpConn.setConnectTimeout(6000);
            httpConn.setDoInput(true);
            httpConn.setUseCaches(false);
            is = httpConn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return bitmap;
    }

    /*
    * 保存Bitmap到指定目录
    * */
    public static String saveBitmap(Bitmap bitmap, String path, String imgName) {
        Log.d("bitmap", "path:" + path);
        // mkdir creates only the last path segment, so the parent directory must already exist.
        File dirPath = new File(path);
        if (!dirPath.exists()) {
            dirPath.mkdir();
        }
        File myCaptureFile = new File(path, imgName);
        // An existing file with the same name is deleted first, so the call overwrites it.
        if(myCaptureFile.exists())
            myCaptureFile.delete();
        try {
            FileOutputStream out = new FileOutputStream(myCaptureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            Log.d("bitmap", "sava success");
            // Returns the absolute path on success and an empty string on any exception, so
            // callers must test for an empty string rather than null.
            return myCaptureFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("bitmap", e.toString());
            return "";
        }
    }

    /*
    * bitmap解码
    * */
    public static Bitmap decodeBitmapSafe(String photoFile) {
        Bitmap bmp = null;
        try {
            // A null or empty path skips decoding and returns null. Exceptions from decoding are
            // logged and also give null.
            if(!TextUtils.isEmpty(photoFile)){
                bmp = BitmapFactory.decodeFile(photoFile);
            }
        } catch (Exception e) {
            Logger.e(e, "Error");
        }
        return bmp;
    }

    /**
     * The file is decoded sampled toward a square whose side is DisplayUtils.dpToPxRounded(28.0f),
     * turned by its EXIF angle, and then cut to a circle.
     */
    public static Bitmap loadRoundAvatar(String uri) {
        Bitmap bmp;
        Bitmap rotated = null;

        int dp28 = DisplayUtils.dpToPxRounded(28.0f);

        bmp = decodeSampledBitmap(uri, dp28, dp28);
        int rotation = readExifRotation(uri);
        if (rotation != 0) {
            rotated = rotateBitmap(bmp, rotation);
            bmp = rotated;
        }

        // This null check guards only the circle step.
        if (bmp != null) {
            rotated = toCircle(bmp);
            bmp = rotated;
        }

        return bmp;
    }

    /**
     * Draws the centred square of the bitmap as a filled rounded rect whose corner radius is half
     * its side, which makes a circle. It then draws the source with SRC_IN so the image shows only
     * inside that circle. Example: 400x300 gives left 50 and right 350, a rect of 50..350 by
     * 0..300, and radius 150. The output keeps the full input size, with transparent pixels
     * outside the circle.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        int left = 0;
        int top = 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The integer division runs before the float conversion, so an odd side loses its half
        // pixel.
        float roundPx = height / 2;
        if (width > height) {
            left = (width - height) / 2;
            top = 0;
            // From here on, width and height hold the rect's right and bottom edges, not sizes.
            width = left + height;
        } else if (height > width) {
            left = 0;
            top = (height - width) / 2;
            height = top + width;
            roundPx = width / 2;
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(left, top, width, height);
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);

        // Clearing to fully transparent keeps the area outside the circle see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // With SRC_IN, the source is kept only where the circle was already drawn, so the paint
        // colour itself never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Reads the dimensions first, then chooses a power-of-two sample size from whichever side is
     * further from its requested size. Example: a 1200x900 image requested at 56x56 has a height
     * difference of 844 and a width difference of 1144, so width is used. 1200/56 = 21 in integer
     * division, the floor of log2(21) is 4, and the sample size is 16.
     */
    public static Bitmap decodeSampledBitmap(String url, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);

        Boolean scaleByHeight = Math.abs(options.outHeight - reqHeight) >= Math
                .abs(options.outWidth - reqWidth);

        // Below this pixel-count threshold no sample size is set, so the decoder's default
        // applies.
        if (options.outHeight * options.outWidth * 2 >= 1638) {
            double sampleSize = scaleByHeight
                    ? options.outHeight / reqHeight
                    : options.outWidth / reqWidth;
            // When the side is smaller than requested, the integer ratio is 0, the log is negative
            // infinity and the result is 0, which BitmapFactory treats the same as 1.
            options.inSampleSize = (int) Math.pow(
                    2d,
                    Math.floor(Math.log(sampleSize) / Math.log(2d)));
        }

        // Do the actual decoding
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[128];
        // Each failed attempt, including an OutOfMemoryError, doubles the sample size and tries
        // again. The loop ends only through the return, and that return can also be null when
        // decodeFile cannot read the path.
        while (true) {
            try {
                return BitmapFactory.decodeFile(url, options);
            } catch (Exception | OutOfMemoryError e) {
                // retry with a doubled sample size
                options.inSampleSize = Math.max(1, options.inSampleSize) * 2;
            }
        }
    }

    /**
     * Maps the EXIF orientation tag to a rotation of 90, 180 or 270 degrees. Mirrored or
     * transposed orientations, a missing tag and read errors all give 0.
     */
    public static int readExifRotation(String filePath) {
        int rotationAngle = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotationAngle;

    }

    /**
     * Returns a rotated, filtered copy. If that allocation runs out of memory, the input bitmap is
     * returned unrotated, so callers cannot tell the two cases apart by checking for null.
     */
    public static Bitmap rotateBitmap(Bitmap bmp, int rotation) {
        Bitmap result = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        try {
            result = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                    bmp.getHeight(), matrix, true);

        } catch (OutOfMemoryError e) {

        }
        if (result == null) {
            result = bmp;
        }
        return result;
    }
}
