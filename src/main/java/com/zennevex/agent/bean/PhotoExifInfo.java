/*
 * Carries photo EXIF metadata split into three groups: TIFF camera fields, IFD lens and pixel-size
 * fields, and GPS fields kept as text. The outer class only holds and returns the three nested
 * beans. Each bean is Serializable, so the whole tree can be serialized together. Nothing here
 * reads an image or converts values.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

/**
 * Any of the three groups may be null; for example, a photo with no location data can leave
 * photoGPS unset.
 */
public class PhotoExifInfo implements Serializable {
    private PhotoTiffBean photoTiff;
    private PhotoIfdBean photoIfd;
    private PhotoGPSBean photoGPS;


    /**
     * Leaves all three groups null, so callers need to check each getter's result before reading
     * its fields.
     */
    public PhotoExifInfo() {
    }

    /**
     * Stores the three group references as given, without copying them.
     */
    public PhotoExifInfo(PhotoTiffBean photoTiff, PhotoIfdBean photoIfd, PhotoGPSBean photoGPS) {
        this.photoTiff = photoTiff;
        this.photoIfd = photoIfd;
        this.photoGPS = photoGPS;
    }

    public PhotoTiffBean getPhotoTiff() {
        return photoTiff;
    }

    public void setPhotoTiff(PhotoTiffBean photoTiff) {
        this.photoTiff = photoTiff;
    }

    public PhotoIfdBean getPhotoIfd() {
        return photoIfd;
    }

    public void setPhotoIfd(PhotoIfdBean photoIfd) {
        this.photoIfd = photoIfd;
    }

    public PhotoGPSBean getPhotoGPS() {
        return photoGPS;
    }

    public void setPhotoGPS(PhotoGPSBean photoGPS) {
        this.photoGPS = photoGPS;
    }


    /**
     * Camera-level TIFF fields: maker, model, orientation, software and a timestamp.
     */
    public static class PhotoTiffBean implements Serializable {
        private String make;
        private String model;
        /**
         * Primitive int, so an unset orientation reads as 0; the class does not check it against
         * any range.
         */
        private int orientation;
        private String software;
        /**
         * Boxed Long, so a missing timestamp stays null; this class does not fix its unit.
         */
        private Long dateTime;

        public String getMake() {
            return make;
        }

        public void setMake(String make) {
            this.make = make;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getOrientation() {
            return orientation;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public String getSoftware() {
            return software;
        }

        public void setSoftware(String software) {
            this.software = software;
        }

        public Long getDateTime() {
            return dateTime;
        }

        public void setDateTime(Long dateTime) {
            this.dateTime = dateTime;
        }
    }

    /**
     * Lens and image-size fields from the EXIF IFD.
     */
    public static class PhotoIfdBean implements Serializable {
        private String lensMake;
        private String lensModel;
        /**
         * Pixel width and height are ints that read 0 when unset; a 4000 by 3000 photo stores 4000
         * here and 3000 in pixelYDimension.
         */
        private int pixelXDimension;
        private int pixelYDimension;
        /**
         * Boxed Long like dateTime, and null when the original capture time is absent.
         */
        private Long dateTimeOriginal;

        public String getLensMake() {
            return lensMake;
        }

        public void setLensMake(String lensMake) {
            this.lensMake = lensMake;
        }

        public String getLensModel() {
            return lensModel;
        }

        public void setLensModel(String lensModel) {
            this.lensModel = lensModel;
        }

        public int getPixelXDimension() {
            return pixelXDimension;
        }

        public void setPixelXDimension(int pixelXDimension) {
            this.pixelXDimension = pixelXDimension;
        }

        public int getPixelYDimension() {
            return pixelYDimension;
        }

        public void setPixelYDimension(int pixelYDimension) {
            this.pixelYDimension = pixelYDimension;
        }

        public Long getDateTimeOriginal() {
            return dateTimeOriginal;
        }

        public void setDateTimeOriginal(Long dateTimeOriginal) {
            this.dateTimeOriginal = dateTimeOriginal;
        }
    }

    /* gPSAltitude (string, optional): GPS高度数据，浮点数
     * gPSLatitudeRef (string, optional): GPS纬度参考值，理应为N(北纬)，如果是S（南纬）应将其转换成负数
     * gPSLongitude (string, optional): GPS经度参考值，浮点数
     * gPSLongitudeRef (string, optional): GPS经度参考值，正负
     * gPSAltitudeRef (string, optional): GPS高度框架参考值，理应为0（地球上方），如果是1（地球下方）应将其转换成负数
     * gPSTimeStamp (string, optional): GPS卫星接收机定位数据的时间（UTC时间）
     * gPSSpeedRef (string, optional): GPS卫星接收机的移动速度单位（km/h）
     * gPSSpeed (string, optional): GPS卫星接收机的移动速度
     * gPSImgDirectionRef (string, optional): 图像运动更新方向参考值，理应为T（真方向）M（磁方向）
     * gPSImgDirection (string, optional): 图像运动更新方向角度
     * gPSDestBearingRef (string): 拍摄地所在方向角度参考值，理应为T（真方向）M（磁方向）
     * gPSDestBearing (string): 拍摄地所在方向角度
     * gPSDateStamp (string, optional): GPS卫星数据的日期
     * gPSHPositioningError (string, optional): GPS水平定位精度，浮点数（米）
     */
    public static class PhotoGPSBean implements Serializable {
        /**
         * Every GPS field is a String, so numbers, reference letters and stamps keep the exact
         * text they were given, and any parsing is left to the caller.
         */
        private String gPSAltitude;
        private String gPSLatitude;
        private String gPSLatitudeRef;
        private String gPSLongitude;
        private String gPSLongitudeRef;
        private String gPSAltitudeRef;
        private String gPSTimeStamp;
        private String gPSSpeedRef;
        private String gPSSpeed;
        private String gPSImgDirectionRef;
        private String gPSImgDirection;
        private String gPSDestBearingRef;
        private String gPSDestBearing;
        private String gPSDateStamp;
        private String gPSHPositioningError;

        /**
         * Getter names start with GPS while the fields start with gPS. Under the JavaBeans
         * decapitalize rule the property name stays GPSLatitudeRef, so tools that read getters and
         * tools that read fields see different names.
         */
        public String getGPSLatitudeRef() {
            return gPSLatitudeRef;
        }

        public void setGPSLatitudeRef(String gPSLatitudeRef) {
            this.gPSLatitudeRef = gPSLatitudeRef;
        }

        /**
         * Returns the latitude text as stored; this class never combines it with gPSLatitudeRef to
         * produce a signed value.
         */
        public String getGPSLatitude() {
            return gPSLatitude;
        }

        public void setGPSLatitude(String gPSLatitude) {
            this.gPSLatitude = gPSLatitude;
        }

        public String getGPSLongitudeRef() {
            return gPSLongitudeRef;
        }

        public void setGPSLongitudeRef(String gPSLongitudeRef) {
            this.gPSLongitudeRef = gPSLongitudeRef;
        }

        /**
         * Returns the longitude text as stored, with gPSLongitudeRef kept separately.
         */
        public String getGPSLongitude() {
            return gPSLongitude;
        }

        public void setGPSLongitude(String gPSLongitude) {
            this.gPSLongitude = gPSLongitude;
        }

        public String getGPSAltitudeRef() {
            return gPSAltitudeRef;
        }

        public void setGPSAltitudeRef(String gPSAltitudeRef) {
            this.gPSAltitudeRef = gPSAltitudeRef;
        }

        /**
         * Altitude and gPSAltitudeRef are stored apart, and nothing here applies the reference to
         * the sign.
         */
        public String getGPSAltitude() {
            return gPSAltitude;
        }

        public void setGPSAltitude(String gPSAltitude) {
            this.gPSAltitude = gPSAltitude;
        }

        /**
         * The time and date of the fix sit in two separate strings, gPSTimeStamp and gPSDateStamp,
         * and are not merged here.
         */
        public String getGPSTimeStamp() {
            return gPSTimeStamp;
        }

        public void setGPSTimeStamp(String gPSTimeStamp) {
            this.gPSTimeStamp = gPSTimeStamp;
        }

        public String getGPSSpeedRef() {
            return gPSSpeedRef;
        }

        public void setGPSSpeedRef(String gPSSpeedRef) {
            this.gPSSpeedRef = gPSSpeedRef;
        }

        public String getGPSSpeed() {
            return gPSSpeed;
        }

        public void setGPSSpeed(String gPSSpeed) {
            this.gPSSpeed = gPSSpeed;
        }

        public String getGPSImgDirectionRef() {
            return gPSImgDirectionRef;
        }

        public void setGPSImgDirectionRef(String gPSImgDirectionRef) {
            this.gPSImgDirectionRef = gPSImgDirectionRef;
        }

        public String getGPSImgDirection() {
            return gPSImgDirection;
        }

        public void setGPSImgDirection(String gPSImgDirection) {
            this.gPSImgDirection = gPSImgDirection;
        }

        public String getGPSDestBearingRef() {
            return gPSDestBearingRef;
        }

        public void setGPSDestBearingRef(String gPSDestBearingRef) {
            this.gPSDestBearingRef = gPSDestBearingRef;
        }

        public String getGPSDestBearing() {
            return gPSDestBearing;
        }

        public void setGPSDestBearing(String gPSDestBearing) {
            this.gPSDestBearing = gPSDestBearing;
        }

        public String getGPSDateStamp() {
            return gPSDateStamp;
        }

        public void setGPSDateStamp(String gPSDateStamp) {
            this.gPSDateStamp = gPSDateStamp;
        }

        /**
         * The horizontal error is kept as text, so a caller that needs a number must parse it.
         */
        public String getGPSHPositioningError() {
            return gPSHPositioningError;
        }

        public void setGPSHPositioningError(String gPSHPositioningError) {
            this.gPSHPositioningError = gPSHPositioningError;
        }
    }
}
