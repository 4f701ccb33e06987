package io.swagger.client.model;

import org.joda.time.DateTime;
import java.io.Serializable;

public class UnitPhoto implements Serializable {
    private DateTime createTime;
    private String exif;
    private DateTime lastModifyTime;
    private PhotoExifInfo photoExif;
    private Long size;
    private String tag;
    private Integer truePhoto;
    private String url;
    public DateTime getCreateTime() { return createTime; }
    public String getExif() { return exif; }
    public DateTime getLastModifyTime() { return lastModifyTime; }
    public PhotoExifInfo getPhotoExif() { return photoExif; }
    public Long getSize() { return size; }
    public String getTag() { return tag; }
    public Integer getTruePhoto() { return truePhoto; }
    public String getUrl() { return url; }
}
