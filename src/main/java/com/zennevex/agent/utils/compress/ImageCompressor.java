package com.zennevex.agent.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo to fit the maximum size and writes it in the chosen format and quality into the
 * cache folder.
 */
public class ImageCompressor {

    private final float maxWidth;
    private final float maxHeight;
    private final int quality;
    private final Bitmap.CompressFormat format;
    private final String cacheDir;

    private ImageCompressor(Builder builder) {
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        quality = builder.quality;
        format = builder.format;
        cacheDir = builder.cacheDir;
    }

    /** The compressed copy; a file that is not there when the photo cannot be read or written. */
    public File compress(File image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        float scale = Math.min(1f, Math.min(maxWidth / Math.max(1, options.outWidth), maxHeight / Math.max(1, options.outHeight)));
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, (int) (1 / scale));
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + image.getName());
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        if (bitmap == null) return out;
        int width = Math.max(1, Math.round(srcWidth * scale));
        int height = Math.max(1, Math.round(srcHeight * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        new File(cacheDir).mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(format, quality, stream);
            return out;
        } catch (IOException e) {
            return out;
        }
    }

    public static class Builder {
        private float maxWidth = 1920;
        private float maxHeight = 1920;
        private int quality = 80;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String cacheDir;

        public Builder(Context context) {
            cacheDir = context.getCacheDir().getAbsolutePath();
        }

        public Builder maxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder maxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder quality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder format(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder cacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public ImageCompressor build() {
            return new ImageCompressor(this);
        }
    }
}
