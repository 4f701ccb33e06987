package io.swagger.client.model;

import org.joda.time.DateTime;
import java.io.Serializable;

public class PhotoIfd implements Serializable {
    private DateTime dateTimeOriginal;
    private String lensMake;
    private String lensModel;
    private Integer pixelXDimension;
    private Integer pixelYDimension;
    public DateTime getDateTimeOriginal() { return dateTimeOriginal; }
    public String getLensMake() { return lensMake; }
    public String getLensModel() { return lensModel; }
    public Integer getPixelXDimension() { return pixelXDimension; }
    public Integer getPixelYDimension() { return pixelYDimension; }
}
