package io.swagger.client.model;

import java.io.Serializable;

public class PhotoGPS implements Serializable {
    private String GPSAltitude;
    private String GPSAltitudeRef;
    private String GPSDateStamp;
    private String GPSDestBearing;
    private String GPSDestBearingRef;
    private String GPSHPositioningError;
    private String GPSImgDirection;
    private String GPSImgDirectionRef;
    private String GPSLatitude;
    private String GPSLatitudeRef;
    private String GPSLongitude;
    private String GPSLongitudeRef;
    private String GPSSpeed;
    private String GPSSpeedRef;
    private String GPSTimeStamp;
    public String getGPSAltitude() { return GPSAltitude; }
    public String getGPSAltitudeRef() { return GPSAltitudeRef; }
    public String getGPSDateStamp() { return GPSDateStamp; }
    public String getGPSDestBearing() { return GPSDestBearing; }
    public String getGPSDestBearingRef() { return GPSDestBearingRef; }
    public String getGPSHPositioningError() { return GPSHPositioningError; }
    public String getGPSImgDirection() { return GPSImgDirection; }
    public String getGPSImgDirectionRef() { return GPSImgDirectionRef; }
    public String getGPSLatitude() { return GPSLatitude; }
    public String getGPSLatitudeRef() { return GPSLatitudeRef; }
    public String getGPSLongitude() { return GPSLongitude; }
    public String getGPSLongitudeRef() { return GPSLongitudeRef; }
    public String getGPSSpeed() { return GPSSpeed; }
    public String getGPSSpeedRef() { return GPSSpeedRef; }
    public String getGPSTimeStamp() { return GPSTimeStamp; }
}
