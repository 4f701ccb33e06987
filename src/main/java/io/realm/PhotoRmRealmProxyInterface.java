package io.realm;

import com.zennevex.agent.dao.PhotoExifRm;

public interface PhotoRmRealmProxyInterface {

    public Long realmGet$lastModifyTime();

    public void realmSet$lastModifyTime(Long value);

    public Long realmGet$createTime();

    public void realmSet$createTime(Long value);

    public String realmGet$tag();

    public void realmSet$tag(String value);

    /**
     * Primitive int, so unlike the boxed fields, truePhoto cannot be null.
     */
    public int realmGet$truePhoto();

    public void realmSet$truePhoto(int value);

    public String realmGet$localPath();

    public void realmSet$localPath(String value);

    public String realmGet$url();

    public void realmSet$url(String value);

    public Long realmGet$size();

    public void realmSet$size(Long value);

    public String realmGet$exif();

    public void realmSet$exif(String value);

    /**
     * A link to another PhotoExifRm rather than a plain value.
     */
    public PhotoExifRm realmGet$photoExif();

    public void realmSet$photoExif(PhotoExifRm value);
}
