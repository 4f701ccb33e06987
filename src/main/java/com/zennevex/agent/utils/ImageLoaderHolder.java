package com.zennevex.agent.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads agents' pictures into image views.
 */
public class ImageLoaderHolder {

    private static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();

    public static ImageLoaderHolder getInstance() {
        return INSTANCE;
    }

    /** An agent's head photo from the agent's folder of the image storage. */
    public void loadFromBucket(ImageView view, String agentId, String headPhoto) {
        ImageLoader.getInstance().displayImage(view, AgentImageUtils.buildImageUrl(agentId, headPhoto));
    }

    public static class ImageLoader {

        private static final ImageLoader INSTANCE = new ImageLoader();

        public static ImageLoader getInstance() {
            return INSTANCE;
        }

        public void displayImage(ImageView view, String url) {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }
}
