/*
 * Loads a photo and stamps it with an agent name near the bottom left, a company name near the top
 * right, each on a filled backing rectangle, and a logo centred on the bottom edge. It also writes
 * bitmaps out as JPEG. The static scale field links the steps: decodeBitmapFile sets it according
 * to which decode succeeded, and addWatermark, drawWatermark and drawTextBackground multiply text
 * size, offsets and padding by it. Because scale is a single static field that starts at 1,
 * addWatermark uses whatever value the most recent decodeBitmapFile call left.
 */
package com.zennevex.agent.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.zennevex.agent.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WatermarkUtils {
    private static int scale = 1;

    /**
     * A full-resolution decode is tried first with scale 2. Only if it throws, including with
     * OutOfMemoryError, does it decode at half size with scale 1, so later text is sized for the
     * image actually decoded. A failure in the second attempt propagates to the caller.
     */
    public static Bitmap decodeBitmapFile(String imagePath) {
        Bitmap bitmap = null;
        BitmapFactory.Options options;
        try {
            scale = 2;
            options = buildDecodeOptions(1);
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (Exception | OutOfMemoryError e) {
            scale = 1;
            options = buildDecodeOptions(2);
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        }
        return bitmap;
    }

    public static BitmapFactory.Options buildDecodeOptions(int scale) {
        // System.gc() only requests a collection before the decode; it does not guarantee that
        // memory is freed.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = scale;
        return options;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 and returns the same File whether or not the write
     * succeeded; an IOException is only printed.
     */
    public static File saveBitmapToFile(Bitmap bitmap, File newfile) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(newfile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 将图片压缩到流中
            bos.flush();// 输出
            bos.close();// 关闭
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return newfile;
    }

    /**
     * Layout is computed before drawing: offset is multiplied by scale, then passed through
     * DisplayUtils.dpToPx, as is the text size of 6 × scale. With scale 2 and offset 10, the agent
     * baseline sits dpToPx(20) above the bottom, and the company text ends dpToPx(20) from the
     * right edge. Both names must be non-null, because their lengths are read here before
     * drawWatermark checks for empty strings.
     */
    public static Bitmap addWatermark(Context realContext, Bitmap rawBitmap, String agentName, String companyName, int offset) {
        offset = scale * offset;
        Paint agentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        agentPaint.setColor(realContext.getResources().getColor(R.color.white));
        agentPaint.setTextSize(DisplayUtils.dpToPx(realContext, 6 * scale));
        Rect agentRect = new Rect();
        agentPaint.getTextBounds(agentName, 0, agentName.length(), agentRect);
        Paint companyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        companyPaint.setColor(realContext.getResources().getColor(R.color.white));
        companyPaint.setTextSize(DisplayUtils.dpToPx(realContext, 6 * scale));
        Rect companyRect = new Rect();
        companyPaint.getTextBounds(companyName, 0, companyName.length(), companyRect);
        int companyX = (int) (rawBitmap.getWidth() - companyRect.width() - DisplayUtils.dpToPx(realContext, offset));
        int companyY = (int) (DisplayUtils.dpToPx(realContext, scale) + companyRect.height());
        int logoX = rawBitmap.getWidth() / 2;
        int logoY = rawBitmap.getHeight();
        int agentX = (int) DisplayUtils.dpToPx(realContext, scale);
        int agentY = (int) (rawBitmap.getHeight() - DisplayUtils.dpToPx(realContext, offset));

        return drawWatermark(rawBitmap, agentName, companyName, agentPaint, agentRect, companyPaint, companyRect,
                agentX, agentY, companyX, companyY, logoX, logoY);
    }

    private static Bitmap drawWatermark(Bitmap rawBitmap, String agentName, String companyName, Paint agentPaint, Rect agentRect, Paint companyPaint,
            Rect companyRect, int agentX, int agentY, int companyX, int companyY, int logoX, int logoY) {

        Bitmap newBitmap = null;
        Bitmap icWatermarkLogoBitmap = null;
        Bitmap.Config bitmapConfig = rawBitmap.getConfig();
        agentPaint.setDither(true); // 获取更清晰的图像采样
        agentPaint.setFilterBitmap(true);// 过滤一些
        companyPaint.setDither(true); // 获取更清晰的图像采样
        companyPaint.setFilterBitmap(true);// 过滤一些
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // Draws into a mutable copy with the source's config, or ARGB_8888 when that config is
        // null, so rawBitmap is left unchanged.
        newBitmap = rawBitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(newBitmap);
        // agent
        if (!TextUtils.isEmpty(agentName)) {
            // 底部文字背景
            drawTextBackground(canvas, agentRect, agentX + scale * 2, agentY);
            // The agent text moves right by 2 × scale px, the same x that is passed to its
            // background.
            canvas.drawText(agentName, agentX + scale * 2, agentY, agentPaint);
        }
        // company
        if (!TextUtils.isEmpty(companyName)) {
            // 顶部文字背景
            drawTextBackground(canvas, companyRect, companyX, companyY + scale * 2);
            canvas.drawText(companyName, companyX, companyY + scale * 2, companyPaint);
        }
        // 中间logo
        Resources resources = ContextUtils.getResources();
        // The logo is decoded from resources on every call. It is centred horizontally, with its
        // bottom edge scale px above the image's bottom.
        icWatermarkLogoBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_watermark_logo);
        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(icWatermarkLogoBitmap, logoX - icWatermarkLogoBitmap.getWidth() / 2, logoY - icWatermarkLogoBitmap.getHeight() - scale,
                bitmapPaint);
        return newBitmap;
    }

    /**
     * Pads the text bounds by 3 × scale px on the left, 2 × scale above the text top, 4 × scale on
     * the right and 6 × scale below the baseline. Example with scale 2, text 100x20 at (50, 400):
     * the rect runs from (44, 376) to (158, 412).
     */
    private static void drawTextBackground(Canvas canvas, Rect textRect, int textX, int textY) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextUtils.getResources().getColor(R.color.transparent_black));
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(textX - scale * 3, textY - textRect.height() - scale * 2, textRect.width() + textX + scale * 4,
                textY + scale * 6, textPaint);
    }
}
