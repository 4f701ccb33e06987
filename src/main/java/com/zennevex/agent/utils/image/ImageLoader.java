/*
 * Builds image URLs and passes them to Glide, with one shared loader from getInstance. Both URL
 * builders first swap an empty path for the placeholder avatar, then hand the URL to displayImage,
 * which checks again before it starts a bitmap load into the view.
 */
package com.zennevex.agent.utils.image;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;

import java.io.File;

public class ImageLoader {

    private ImageLoader() {

    }

    /**
     * The instance is created when SingletonHolder is first initialized, which happens on the
     * first call here.
     */
    public static ImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void loadWithPrefix(ImageView iv, @Nullable String prefix, @NonNull String filePath) {
        if (showPlaceholderIfEmpty(iv, filePath)) return;
        String url;
        // A path starting with "http", including "https", is used unchanged. Other paths go under
        // the fixed bucket host: prefix "avatar" with "a.png" gives host + "avatar/a.png", and an
        // empty prefix adds no separator.
        if (!filePath.startsWith("http")) {
            url = "http://image-bucket.example/" + (TextUtils.isEmpty(prefix) ? "" : prefix + File.separator) + filePath;
        } else {
            url = filePath;
        }
        displayImage(iv, url);
    }

    private boolean showPlaceholderIfEmpty(ImageView iv, @NonNull String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            iv.setImageResource(R.drawable.ic_placeholder_avatar);
            return true;
        }
        return false;
    }

    public void loadFromBucket(ImageView iv, @NonNull String bucket, @NonNull String filePath) {
        if (showPlaceholderIfEmpty(iv, filePath)) return;
        String url = "http://image-bucket.example/" + bucket + File.separator + filePath;
        displayImage(iv, url);
    }

    /**
     * A null view is ignored, and an empty URL shows the placeholder without calling Glide.
     */
    public void displayImage(ImageView iv, @NonNull String url) {
        if (iv == null) return;
        if (showPlaceholderIfEmpty(iv, url)) return;
        Glide.with(iv.getContext())
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.ic_placeholder_avatar)
                .dontAnimate()
                .into(iv);
    }

    private static class SingletonHolder {
        private static ImageLoader INSTANCE = new ImageLoader();
    }

}
