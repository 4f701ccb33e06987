/*
 * Describes one album image, local or remote, with its paths, tag, EXIF details and selection
 * state, and gets its bitmap through a BitmapMemoryCache keyed by imagePath. getBitmap looks in
 * the cache first, then decodes a sampled bitmap from imagePath and caches it. setBitmap stores a
 * bitmap under imagePath, making up a time-based key when the path is null. Equality compares
 * imagePath only.
 */
package com.zennevex.agent.album.bean;

import android.graphics.Bitmap;

import com.zennevex.agent.album.AlbumUtils;
import com.zennevex.agent.album.BitmapMemoryCache;
import com.zennevex.agent.bean.PhotoExifInfo;

import java.io.IOException;
import java.io.Serializable;

public class ImageItem implements Serializable {

    public static final int TYPE_NET = 1;
    public static final int TYPE_LOCAL = 2;
    public String imagePath;     //原图URL
    public String thumbnailPath; //缩略图URL
    public String imageId;
    public String tagId;     //图片标签
    public long headerId;
    public int photoType;
    public String tag;
    public String addTime;
    public String imageName;
    public PhotoExifInfo photoExifInfo;  //图片详细信息
    public int size;         //图片大小
    public int isSelected = 0;      //是否选中
    public boolean isCover;         //是否设为封面
    public int truePhoto;
    private String[] TAGS = new String[]{"客厅", "餐厅", "卧室", "厨房", "卫生间", "阳台", "入户", "书房", "外景", "户型图"};
    private String bitmapPath;
    private Bitmap bitmap;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    /**
     * The cache must not be null, because getBitmap and setBitmap call it without checking.
     */
    public ImageItem(BitmapMemoryCache cacheManager) {
        mImageCacheManager = cacheManager;
    }

    BitmapMemoryCache mImageCacheManager;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    public int getSelected() {
        return isSelected;
    }

    public void setSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Returns null when imagePath is null, when the decode throws an IOException, or when the
     * loader returns null. Only a non-null bitmap is written to the cache, so a failed load is
     * retried on the next call.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = null;
        if (null == imagePath)
            return null;
        bitmap = mImageCacheManager.getBitmap(imagePath);
        if (null == bitmap) {
            try {
                bitmap = AlbumUtils.loadSampledBitmap(imagePath);
                if (null != bitmap) {
                    mImageCacheManager.cacheBitmap(imagePath, bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * A null imagePath is replaced by the current millisecond count as text. This changes the
     * item's path, and later getBitmap calls look up that new key.
     */
    public void setBitmap(Bitmap bitmap) {
        if (null == imagePath) {
            imagePath = System.currentTimeMillis() + "";
        }
        mImageCacheManager.cacheBitmap(imagePath, bitmap);
    }

    /**
     * Only imagePath is compared, so two items that differ in tag, selection or any other field
     * are still equal. Two items whose paths are both null also count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageItem) {
            ImageItem image = (ImageItem) o;
            if (imagePath == null ? image.getImagePath() == null : imagePath.equals(image.getImagePath()))
                return true;
        }
        return false;
    }

    /**
     * Returns tagId, the same field that setTagId writes.
     */
    public String getTagText() {
        return tagId;
    }

    public void setTagId(String uploadTag) {
        this.tagId = uploadTag;
    }
}
