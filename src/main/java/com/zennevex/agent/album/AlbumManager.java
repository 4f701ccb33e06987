package com.zennevex.agent.album;

import android.content.Context;

import com.zennevex.agent.album.bean.ImageItem;

import java.util.ArrayList;

/**
 * The album's shared state: the photos picked for a unit (selectedImages, which the album screen
 * reads as tempList) and the bitmap cache their items use.
 */
public class AlbumManager {

    public static ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public static ArrayList<ImageItem> tempList = selectedImages;
    private static final AlbumManager INSTANCE = new AlbumManager();
    private BitmapMemoryCache bitmapCache;

    public static AlbumManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (bitmapCache == null) bitmapCache = new BitmapMemoryCache();
    }

    public BitmapMemoryCache getBitmapCache() {
        return bitmapCache;
    }

    public static void addToSelected(ImageItem item) {
        if (!selectedImages.contains(item)) selectedImages.add(item);
    }
}
